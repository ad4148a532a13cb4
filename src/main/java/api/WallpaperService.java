package api;

import apk.studio.soccer.wallpaper.model.AppConfig;
import apk.studio.soccer.wallpaper.model.Category;
import apk.studio.soccer.wallpaper.model.Wallp;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The wallpaper server's endpoints; pages count from 0.
 */
public interface WallpaperService {
    /**
     * The paths are relative and resolve against baseUrl, which Retrofit requires to end with a
     * slash.
     */
    @GET("config")
    Call<AppConfig> fetchConfig();

    /**
     * page goes out as a query: page 2 requests categories?page=2.
     */
    @GET("categories")
    Call<List<Category>> getCategoryList(@Query("page") int page);

    @GET("categories/grid")
    Call<List<Category>> getCategoryGrid(@Query("page") int page);

    @GET("top")
    Call<List<Wallp>> getTopWallpapers(@Query("page") int page);

    /** Every category at once, for the search screen. */
    @GET("categories/all")
    Call<List<Category>> listCategories();

    /** A category's wallpapers; url is the category's url, resolved against the base url. */
    @GET
    Call<List<Wallp>> listWallpapers(@Url String url, @Query("page") int page);

    /** Streamed, so a large image is not held in memory. */
    @Streaming
    @GET
    Call<ResponseBody> downloadWallpaper(@Url String url);
}

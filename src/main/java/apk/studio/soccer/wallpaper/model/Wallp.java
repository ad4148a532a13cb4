/*
 * Carries one wallpaper both as Gson parses it from the server's JSON and as a row of the
 * favorites table that WallpDao reads and writes. The SerializedName annotations map the JSON
 * keys, and the public fields with their getters and setters serve both paths. The full
 * constructor takes the values in the table's column order.
 */
package apk.studio.soccer.wallpaper.model;

import com.google.gson.annotations.SerializedName;

/**
 * Entity mapped to table "Wallpaper": a wallpaper from the server, also stored as a favorite.
 */
public class Wallp {
    /**
     * Null until insert; WallpDao fills it from the generated row id.
     */
    private Long id;
    @SerializedName("image")
    public String image;
    @SerializedName("image_m")
    public String image_m;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("status")
    public String status;
    /**
     * JSON key is_last; stored in a non-null 0 or 1 column, and it stays false when the key is
     * missing from the JSON.
     */
    @SerializedName("is_last")
    public boolean isLast;

    public Wallp() {
    }

    public Wallp(Long id, String image, String image_m, String thumb, String status, boolean isLast) {
        this.id = id;
        this.image = image;
        this.image_m = image_m;
        this.thumb = thumb;
        this.status = status;
        this.isLast = isLast;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_m() {
        return image_m;
    }

    public void setImage_m(String image_m) {
        this.image_m = image_m;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
}

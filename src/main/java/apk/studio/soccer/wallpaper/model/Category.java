/*
 * Category entity for the category table. Gson fills it from JSON through the @SerializedName
 * keys, and CategoryDao reads and writes it. The nested TagsConverter turns a list of strings into
 * JSON text and back; CategoryDao uses it for tags and AppConfigDao for images.
 */
package apk.studio.soccer.wallpaper.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table "category".
 */
public class Category {
    private Long id;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("url")
    public String url;
    @SerializedName("status")
    public String status;
    @SerializedName("tags")
    public List<String> tags;
    public String liked;

    /**
     * Stored as 1 or 0 in the NOT NULL is_last column.
     */
    @SerializedName("is_last")
    public boolean isLast;


    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", status='" + status + '\'' +
                ", tags=" + tags +
                ", liked='" + liked + '\'' +
                ", isLast=" + isLast +
                '}';
    }

    public Category() {
    }

    public Category(Long id, String title, String image, String url, String status, List<String> tags, String liked, boolean isLast) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.url = url;
        this.status = status;
        this.tags = tags;
        this.liked = liked;
        this.isLast = isLast;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    /**
     * The isLast/setLast pair and the getIsLast/setIsLast pair read and write the same field;
     * CategoryDao uses getIsLast and setIsLast.
     */
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean last) {
        isLast = last;
    }

    public static class TagsConverter {
        /**
         * Parses with the raw List.class, so Gson picks its default element types. The later cast
         * to String works only for JSON string elements; a number such as 3 comes back as a Double
         * and the cast throws ClassCastException.
         */
        public synchronized List<String> convertToEntityProperty(String databaseValue) {

            Gson gson = new Gson();
            List list = gson.fromJson(databaseValue,
                    List.class);

            // Copies the elements into a new ArrayList<String>. Example: ["a","b"] yields a
            // two-element list a, b.
            List<String> strings = new ArrayList<>();
            for (Object item : list) {
                strings.add((String) item);
            }

            return strings;
        }


        /**
         * Example: the list [a, b] becomes ["a","b"]. Both DAOs skip null lists before calling
         * this.
         */
        public synchronized String convertToDatabaseValue(List<String> entityProperty) {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }



}

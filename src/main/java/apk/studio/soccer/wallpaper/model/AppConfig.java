/*
 * Holds ad unit identifiers and a list of image strings. Gson fills them from the JSON keys named
 * in @SerializedName, and AppConfigDao stores them as one row per adsId. The fields are public and
 * also exposed through getters and setters, which the DAO uses to bind and read columns.
 */
package apk.studio.soccer.wallpaper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {
    /**
     * Also the primary key of the config table in AppConfigDao, so a config with a null adsId has
     * no key.
     */
    @SerializedName("ads_id")
    public String adsId;
    @SerializedName("banner_id")
    public String bannerId;
    @SerializedName("native_id")
    public String nativeId;
    @SerializedName("native_wall_id")
    public String nativeWallId;

    @SerializedName("video_id")
    public String videoId;

    @SerializedName("interstitial_id")
    public String interstitialId;
    /**
     * The JSON key is rewarded_interstitial_id even though the field name ends in Ad; the DAO
     * column uses the same key.
     */
    @SerializedName("rewarded_interstitial_id")
    public String rewardedInterstitialAd;
    /**
     * Gson fills this from a JSON array. AppConfigDao stores it as a single JSON text column
     * through Category.TagsConverter.
     */
    @SerializedName("images")
    public List<String> image;

    @Override
    public String toString() {
        // Prints every field, including the image list through List.toString, so null values
        // appear as the word null.
        return "AppConfig{" +
                "adsId='" + adsId + '\'' +
                ", bannerId='" + bannerId + '\'' +
                ", nativeId='" + nativeId + '\'' +
                ", nativeWallId='" + nativeWallId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", interstitialId='" + interstitialId + '\'' +
                ", rewardedInterstitialAd='" + rewardedInterstitialAd + '\'' +
                ", image=" + image +
                '}';
    }

    /**
     * Gson uses a no-argument constructor when one is present; the DAO instead uses the full
     * constructor.
     */
    public AppConfig() {
    }

    /**
     * The argument order matches cursor columns offset+0 to offset+7 in AppConfigDao.readEntity,
     * so reordering parameters breaks reading.
     */
    public AppConfig(String adsId, String bannerId, String nativeId, String nativeWallId, String videoId, String interstitialId, String rewardedInterstitialAd, List<String> image) {
        this.adsId = adsId;
        this.bannerId = bannerId;
        this.nativeId = nativeId;
        this.nativeWallId = nativeWallId;
        this.videoId = videoId;
        this.interstitialId = interstitialId;
        this.rewardedInterstitialAd = rewardedInterstitialAd;
        this.image = image;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public String getNativeWallId() {
        return nativeWallId;
    }

    public void setNativeWallId(String nativeWallId) {
        this.nativeWallId = nativeWallId;
    }

    public String getRewardedInterstitialAd() {
        return rewardedInterstitialAd;
    }

    public void setRewardedInterstitialAd(String rewardedInterstitialAd) {
        this.rewardedInterstitialAd = rewardedInterstitialAd;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}

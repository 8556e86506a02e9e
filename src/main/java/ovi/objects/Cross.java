/*
 * Plain holder of five string settings: an app id, a URL, and full, banner and native ad entries.
 * Each has a getter and a setter, and each is null until it is set.
 */
package ovi.objects;

public class Cross {
    private String appId;

    private String fullAd;

    private String bannerAd;

    private String url;

    private String nativeAd;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getFullAd() {
        return fullAd;
    }

    public void setFullAd(String fullAd) {
        this.fullAd = fullAd;
    }

    public String getBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(String bannerAd) {
        this.bannerAd = bannerAd;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(String nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Prints every field under a ClassPojo label, with unset fields showing as null, for logging.
     */
    @Override
    public String toString() {
        return "ClassPojo [appId = " + appId + ", fullAd = " + fullAd + ", bannerAd = " + bannerAd + ", url = " + url + ", nativeAd = " + nativeAd + "]";
    }
}

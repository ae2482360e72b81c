/*
 * Ad operations that game code calls through a single handle.
 */
package app.ludo;

public interface AdHandler {
    void setBannersVisible(boolean top, boolean bottom);
    void showInterstitial();
    void releaseAds();
}

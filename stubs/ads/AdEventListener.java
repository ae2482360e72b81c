package ads;

/** Stand-in for the ad service (no network): what an ad reports. */
public interface AdEventListener {
    void onLoaded();

    void onFailedToLoad(int cause);

    void onClosed();
}

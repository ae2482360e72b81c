package ads;

import android.app.Activity;

/**
 * Stand-in for the ad service (no network): an interstitial. A load succeeds at once; showing a
 * loaded ad counts it, uses it up and reports it closed.
 */
public class FullScreenAd {
    /** How many ads were shown. */
    public int shown;
    private String unitId;
    private AdEventListener listener;
    private boolean loaded;

    public FullScreenAd(Activity activity) {
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void load(AdQuery query) {
        loaded = true;
        if (listener != null) listener.onLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shown++;
        if (listener != null) listener.onClosed();
    }
}

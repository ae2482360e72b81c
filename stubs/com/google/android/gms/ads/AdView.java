package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import ads.AdEventListener;
import ads.AdQuery;

/** Stand-in for the ad service (no network): a banner view, which keeps whether it is loaded and paused. */
public class AdView extends View {
    public boolean loaded, paused;
    private AdEventListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** Loads an ad; here it succeeds at once. */
    public void loadAd(AdQuery query) {
        // Ignores the query; the real AdView loads over the network, later.
        loaded = true;
        if (listener != null) listener.onLoaded();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }
}

/*
 * Builds the game screen as a RelativeLayout with a banner pinned to the top and one to the
 * bottom, and the game view inserted beneath them. The layout goes to an AdBannerManager, which
 * the game object also receives. Pause and resume forward to that manager, so the banners stop
 * while the Activity is not in front.
 */
package app.ludo;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.omgclub.ludoclassic.R;

import core.AndroidHost;

/**
 * Launcher: the game view with a banner at the top and one at the bottom; the banners pause and
 * resume with the Activity.
 */
public class LudoActivity extends AndroidHost {
    /**
     * Set in onCreate, so onPause and onResume rely on onCreate having run first; MenuTest reads
     * it through the Activity to reach the interstitial.
     */
    AdBannerManager ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(banner(R.id.adViewTop, RelativeLayout.ALIGN_PARENT_TOP));
        layout.addView(banner(R.id.adViewBottom, RelativeLayout.ALIGN_PARENT_BOTTOM));
        // Created after both banners are in the layout and before the game view, because LudoApp
        // takes the manager in its constructor.
        ads = new AdBannerManager(this, layout);
        // Index 0 puts the game view first among the children, so it is drawn under both banners.
        layout.addView(initializeForView(new LudoApp(ads)), 0);
        setContentView(layout);
    }

    /**
     * The banner spans the parent's width, wraps its height and takes one RelativeLayout rule,
     * ALIGN_PARENT_TOP or ALIGN_PARENT_BOTTOM.
     */
    private AdView banner(int id, int alignment) {
        AdView banner = new AdView(this);
        banner.setId(id);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(alignment);
        banner.setLayoutParams(params);
        return banner;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ads.releaseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads.resumeBanners();
    }
}

/*
 * Controls two banner ads and one full-screen ad for the game. The constructor reads both unit ids
 * from string resources, finds the banners in the given layout, starts their loads, then creates
 * the full-screen ad and starts its first load. Game code reaches it through the AdHandler
 * methods. setBannersVisible and showInterstitial post their work to the UI thread, so callers on
 * other threads can use them. Each close of the full-screen ad starts the next load.
 */
package app.ludo;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import ads.AdEventListener;
import ads.AdQuery;
import ads.FullScreenAd;
import com.google.android.gms.ads.AdView;
import com.omgclub.ludoclassic.R;

public class AdBannerManager implements AdHandler {
    private AdView topBanner;
    private AdView bottomBanner;
    private Activity activity;
    private RelativeLayout layout;

    private FullScreenAd interstitial;
    private String testDeviceId;
    private String interstitialId;
    private String bannerId;

    public AdBannerManager(Activity act, RelativeLayout l){
        activity = act;
        layout = l;
        bannerId = act.getString(R.string.app_banner_id);
        interstitialId = act.getString(R.string.app_interstitial_id);
        // Order matters here: setupInterstitial creates the object that requestInterstitial loads,
        // so swapping the two calls would use a null field.
        setupBanners();
        setupInterstitial();
        requestInterstitial();
    }

    private void requestInterstitial() {
        AdQuery build = new AdQuery.Builder().build();
        interstitial.load(build);
    }

    public void setupInterstitial(){
        interstitial = new FullScreenAd(activity);
        interstitial.setUnitId(interstitialId);
        interstitial.setListener(new AdEventListener() {
            @Override
            public void onLoaded() {	}
            @Override
            public void onFailedToLoad(int cause) {
            }
            @Override
            public void onClosed() {
                // Load the next interstitial.
                requestInterstitial();
            }



        });
    }

    public void setupBanners() {
        // Both views must exist in the layout under these ids; setup ends with the top banner
        // hidden and the bottom one shown.
        topBanner = layout.findViewById(R.id.adViewTop);
        bottomBanner = layout.findViewById(R.id.adViewBottom);

        AdQuery.Builder adRequestBuilder = new AdQuery.Builder();
        adRequestBuilder.addTestDevice(testDeviceId);
        topBanner.loadAd(adRequestBuilder.build());

        adRequestBuilder = new AdQuery.Builder();
        adRequestBuilder.addTestDevice(testDeviceId);
        bottomBanner.loadAd(adRequestBuilder.build());


        // Raises both banners above their sibling views in the RelativeLayout so game views drawn
        // there do not cover them.
        topBanner.bringToFront();
        bottomBanner.bringToFront();

        bottomBanner.setAdListener(new AdEventListener() {
            @Override
            public void onLoaded() {
            }
            @Override
            public void onFailedToLoad(int cause) {
            }
            @Override
            public void onClosed() {
            }

        });
        setBannersVisible(false, true);
    }

    /**
     * Only pauses the banners, and resumeBanners undoes it; the null checks skip a banner that was
     * not found.
     */
    public void releaseAds(){
        if(topBanner != null){
            topBanner.pause();
        }
        if(bottomBanner != null){
            bottomBanner.pause();
        }
    }

    public void resumeBanners(){
        if(topBanner != null){
            topBanner.resume();
        }
        if(bottomBanner != null){
            bottomBanner.resume();
        }
    }

    public void showInterstitial(){
        activity.runOnUiThread(new Runnable() {
            public void run() {

                // If no ad is ready, nothing shows on this call; a load starts instead so a later
                // call can show one.
                if(interstitial.isLoaded()){
                    interstitial.show();
                }
                else {
                    requestInterstitial();
                }
            }
        });
    }

    public void setBannersVisible(final boolean top,final boolean bottom){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if(top){
                    topBanner.setVisibility(View.VISIBLE);
                }
                else{
                    // INVISIBLE rather than GONE keeps the banner's space in the layout.
                    topBanner.setVisibility(View.INVISIBLE);
                }
                if(bottom){
                    bottomBanner.setVisibility(View.VISIBLE);
                }
                else{
                    bottomBanner.setVisibility(View.INVISIBLE);
                }
            }
        });

    }
}

/*
 * Builds Google ad units from the app's string resources and attaches them to a caller's
 * LinearLayout. The banner and native methods share hideOnFailure as their listener. An
 * interstitial from createInterstitial has already started loading when it is returned, and
 * loadInterstitialRequest asks for the next one on the same object.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;

/**
 * Google ads for the screens: the ad view goes into the screen's slot and loads; a slot whose
 * ad fails to load is hidden. Interstitials are created and loaded here for the screens to show.
 */
public class GoogleAds {

    public static void showUnifiedNativeAd(Context context, LinearLayout layout, boolean show) {
        // With show false the method returns before touching the layout, so the slot keeps
        // whatever it already holds and stays visible.
        if (!show) {
            return;
        }
        layout.addView(new UnifiedNativeAdView(context));
        new AdLoader.Builder(context, context.getString(R.string.native_google))
                .withAdListener(hideOnFailure(layout)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void showBannerAd(Context context, LinearLayout layout, boolean show) {
        if (!show) {
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.banner_google));
        adView.setAdListener(hideOnFailure(layout));
        // The unit id is set before loadAd because the load needs it, and the view is attached
        // first so it is already in the slot when an ad arrives.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static InterstitialAd createInterstitial(Context context) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_google));
        loadInterstitialRequest(interstitialAd);
        return interstitialAd;
    }

    public static void loadInterstitialRequest(InterstitialAd interstitialAd) {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each call gives a new listener bound to one layout. Only a failed load acts: it hides the
     * whole slot with GONE so it takes no space, and nothing here makes it visible again.
     */
    private static AdListener hideOnFailure(final LinearLayout layout) {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                layout.setVisibility(View.GONE);
            }
        };
    }
}

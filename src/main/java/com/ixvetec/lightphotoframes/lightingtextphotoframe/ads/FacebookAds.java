package com.ixvetec.lightphotoframes.lightingtextphotoframe.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;

/** Facebook banner for the screens: the ad view goes into the slot and loads; the slot is hidden if it fails. */
public class FacebookAds {

    /**
     * With show false nothing is added. A failed load hides the whole slot, including any views it
     * already held.
     */
    public static void showBannerAd(Context context, final LinearLayout layout, boolean show) {
        if (!show) {
            return;
        }
        // The placement id comes from the banner_fb string resource.
        AdView adView = new AdView(context, context.getString(R.string.banner_fb));
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                layout.setVisibility(View.GONE);
            }
        });
        layout.addView(adView);
        adView.loadAd();
    }
}

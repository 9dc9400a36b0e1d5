// Stand-in for com.facebook.ads.AdView (banner) of the Facebook Audience Network SDK (not served by any registry here).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/** A banner slot. Its loads never fill: the listener hears the failure on the main thread. */
public class AdView extends RelativeLayout implements Ad {
    private AbstractAdListener listener;

    public AdView(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always NO_FILL; the real SDK fetches an ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }
}

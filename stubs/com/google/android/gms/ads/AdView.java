// Stand-in for the Google Mobile Ads SDK's banner view (no ads SDK is served here): a plain ad
// service that fills each request with a placeholder box with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper after this call returns, as the real service does. */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "Banner request with network extras " + request.networkExtras);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always fills, never calling onAdFailedToLoad, as the SDK's banner can when no ad
                // comes.
                setText("Ad");
                if (listener != null) listener.onAdLoaded();
            }
        });
    }
}

// Stand-in for the ad network's SDK (not the real one): a shown splash is a plain green panel put
// under whatever the container holds; it dismisses itself after a five-second countdown on the
// main looper.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {

    public static final long COUNTDOWN_MILLIS = 5000;

    private final String placementId;
    private final ATSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATAdInfo info;
    private boolean ready;
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            Log.i("ATSplashAd", "countdown over " + placementId);
            listener.onAdDismiss(info);
        }
    };

    /**
     * requestInfo and fetchTimeout are ignored here because a load ends at once; the SDK's class
     * uses fetchTimeout to bound the wait for a fill.
     */
    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener, int fetchTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.info = new ATAdInfo(placementId);
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Object config) {
        Log.i("ATSplashAd", "checkSplashDefaultConfigList " + placementId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        Log.i("ATSplashAd", "setLocalExtra " + localExtra);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        Log.i("ATSplashAd", "loadAd " + placementId);
        AdError error = ATSDK.loadError();
        if (error != null) {
            listener.onNoAdError(error);
            return;
        }
        ready = true;
        listener.onAdLoaded();
    }

    public void show(Activity activity, ViewGroup container) {
        Log.i("ATSplashAd", "show " + placementId);
        ready = false;
        TextView ad = new TextView(activity);
        ad.setText("SPLASH AD");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(20, 120, 60));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ATSplashAd", "clicked " + placementId);
                listener.onAdClick(info);
            }
        });
        container.addView(ad, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(info);
        handler.postDelayed(dismiss, COUNTDOWN_MILLIS);
    }

    public void onDestory() {
        Log.i("ATSplashAd", "onDestory " + placementId);
        handler.removeCallbacks(dismiss);
    }
}

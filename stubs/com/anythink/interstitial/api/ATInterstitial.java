// Stand-in for the ad network's SDK (not the real one): a load fills at once; a show runs what a
// viewer who watches to the end and closes would cause.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {

    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        Log.i("ATInterstitial", "load " + placementId);
        AdError error = ATSDK.loadError();
        if (error != null) {
            listener.onInterstitialAdLoadFail(error);
            return;
        }
        ready = true;
        listener.onInterstitialAdLoaded();
    }

    public void show(Activity activity) {
        Log.i("ATInterstitial", "show " + placementId);
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        listener.onInterstitialAdVideoEnd(info);
        listener.onInterstitialAdClose(info);
    }
}

// Stand-in for the ad network's SDK (not the real one): a load fills at once; a show runs what a
// viewer who watches to the end, earns the reward and closes would cause.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        Log.i("ATRewardVideoAd", "load " + placementId);
        AdError error = ATSDK.loadError();
        if (error != null) {
            listener.onRewardedVideoAdFailed(error);
            return;
        }
        ready = true;
        listener.onRewardedVideoAdLoaded();
    }

    public void show(Activity activity) {
        Log.i("ATRewardVideoAd", "show " + placementId);
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}

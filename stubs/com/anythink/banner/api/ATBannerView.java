// Stand-in for the ad network's SDK (not the real one): a loaded banner is a plain blue bar with a
// close control; a click on the bar reports clicked, one on the close control reports closed.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub, loadAd calls back synchronously before it returns, and it reports loaded and
     * then shown in the same call. The real SDK instead fetches the ad over the network and calls
     * back later.
     */
    public void loadAd() {
        Log.i("ATBannerView", "loadAd " + placementId);
        AdError error = ATSDK.loadError();
        if (error != null) {
            listener.onBannerFailed(error);
            return;
        }
        final ATAdInfo info = new ATAdInfo(placementId);
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(30, 90, 200));
        ad.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ATBannerView", "clicked " + placementId);
                listener.onBannerClicked(info);
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(getContext());
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.rgb(180, 30, 30));
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ATBannerView", "closed " + placementId);
                listener.onBannerClose(info);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        listener.onBannerLoaded();
        listener.onBannerShow(info);
    }
}

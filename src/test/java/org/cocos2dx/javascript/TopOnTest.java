package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.bkb.zzds.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {

    private AppActivity activity = Robolectric.setupActivity(AppActivity.class);

    @After
    public void reset() {
        ATSDK.loadErrorCode = null;
        TopOn.IS_BaiBao = false;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The banner container, the first view TopOn adds to the content. */
    private FrameLayout bannerContainer() {
        return (FrameLayout) content().getChildAt(0);
    }

    /** The splash container, inflated from topon_splash. */
    private FrameLayout splashContainer() {
        return (FrameLayout) content().getChildAt(1);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchLoadsEveryAdAndShowsTheSplash() {
        assertNotNull(activity.topOn);
        assertTrue(logs("ATSDK").contains("init appId=YOUR_TOPON_APP_ID appKey=YOUR_TOPON_APP_KEY"));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(bannerContainer().getChildAt(0) instanceof ATBannerView);
        assertEquals(2, ((ViewGroup) bannerContainer().getChildAt(0)).getChildCount());
        assertTrue(logs("ATInterstitial").contains("load b618b295f8e5ed"));
        assertTrue(logs("ATRewardVideoAd").contains("load b618b2960083b2"));
        TextView skip = splashContainer().findViewById(R.id.toponTextView);
        assertEquals(2, splashContainer().getChildCount());
        assertEquals(skip, splashContainer().getChildAt(1));
        assertTrue(logs("ATSplashAd").contains("show b618b2961694a4"));
    }
}

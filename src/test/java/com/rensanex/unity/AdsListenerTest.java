/*
 * Tests the Unity Ads listener. A zone shows only after the network reports an ad ready and only
 * when its name is listed, and finished videos reach the game through VideoAdsJNI. Each test
 * clears the static ready flag and the recorded native calls before starting a fresh activity.
 */
package com.rensanex.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rensanex.cookingfood.MyNativeActivity;
import com.rensanex.game.ShadowVideoAdsJNI;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsListenerTest {
    private AdsListener listener;

    @Before
    public void startWithNoAdReady() throws Exception {
        // ready is a private static flag, so without this reset a ready ad would carry over from
        // one test into the next.
        Field ready = AdsListener.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(null, false);
        ShadowVideoAdsJNI.calls.clear();
        listener = Robolectric.buildActivity(MyNativeActivity.class).setup().get().unityadslistener;
    }

    @Test
    public void aFinishedVideoTellsTheGame() {
        listener.onUnityAdsReady("doubler");
        assertTrue(listener.showZone("doubler"));
        // showZone has already recorded an unskipped finish; this skipped finish adds
        // videoCompleted(true).
        listener.onUnityAdsFinish("doubler", UnityAds.FinishState.SKIPPED);

        assertEquals(List.of("videoCompleted(false)", "videoCompleted(true)"), ShadowVideoAdsJNI.calls);
    }

    @Test
    public void zonesShowOnlyWhenReadyAndListed() {
        assertFalse(listener.canShowZone("doubler"));
        assertFalse(listener.show());

        listener.onUnityAdsReady("rewardedVideoZone");
        assertFalse(listener.canShowZone("unlisted"));
        assertFalse(listener.showZone("unlisted"));
        // Once rewardedVideoZone is ready, an empty zone name counts as listed.
        assertTrue(listener.canShowZone(""));
        assertTrue(listener.showZone(""));
        assertEquals(List.of("videoCompleted(false)"), ShadowVideoAdsJNI.calls);
    }
}

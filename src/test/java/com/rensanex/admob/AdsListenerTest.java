/*
 * Tests the AdMob listener. Placements load after init once the main looper runs. A shown ad earns
 * its reward, tells the game through VideoAdsJNI and is replaced by a new load. A failed load, a
 * failed show or a close without reward loads the placement again. Each test starts a fresh
 * activity after clearing the static init flags and the recorded native calls.
 */
package com.rensanex.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.rensanex.cookingfood.MyNativeActivity;
import com.rensanex.game.ShadowVideoAdsJNI;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsListenerTest {
    private AdsListener listener;

    @Before
    public void startBeforeMobileAdsInit() {
        // Both flags are static and outlive the activity, so resetting them keeps one test's init
        // from affecting the next.
        AdsListener.mobileAdsInitStarted = false;
        AdsListener.mobileAdsInitialized = false;
        ShadowVideoAdsJNI.calls.clear();
        listener = Robolectric.buildActivity(MyNativeActivity.class).setup().get().admobadslistener;
    }

    private static void loadsFinish() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEarnedRewardTellsTheGameAndLoadsAnew() throws InterruptedException {
        listener.init();
        loadsFinish();
        RewardedAd shown = listener.ads.get(AdmobConfig.placement_ids.get(0));
        List<Boolean> answers = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 2; ++i) {
            // Each showZone runs on a thread other than the main one, and join keeps the two calls
            // in sequence. The second call gets false because the first took the ready ad and its
            // new load stays posted until the looper runs.
            Thread gameThread = new Thread(() -> answers.add(listener.showZone("coins")));
            gameThread.start();
            gameThread.join();
        }
        assertEquals(List.of(true, false), answers);

        loadsFinish();
        assertEquals(List.of("videoCompleted(false)"), ShadowVideoAdsJNI.calls);
        // The reward replaced the shown ad object with a new one for the same placement id.
        assertNotSame(shown, listener.ads.get(AdmobConfig.placement_ids.get(0)));
        assertTrue(listener.canShowZone("coins"));
        assertEquals(AdmobConfig.placement_ids.size(), listener.readyAds.size());
    }

    @Test
    public void aFailedLoadAFailedShowOrACloseWithoutRewardLoadsThePlacementAnew() {
        listener.init();
        loadsFinish();
        // The first ad's load fails; the others leave readyAds as showZone takes them.
        for (String id : AdmobConfig.placement_ids)
            listener.readyAds.remove(listener.ads.get(id));
        new AdLoadCallback(listener, listener.ads.get(AdmobConfig.placement_ids.get(0))).onRewardedAdFailedToLoad(2);
        new RewardCallback(listener, AdmobConfig.placement_ids.get(1)).onRewardedAdFailedToShow(0);
        RewardCallback closed = new RewardCallback(listener, AdmobConfig.placement_ids.get(2));
        closed.onRewardedAdOpened();
        closed.onRewardedAdClosed();
        loadsFinish();

        for (String name : AdmobConfig.placement_names)
            assertTrue(name, listener.canShowZone(name));
        // None of the three paths reports a video to the game.
        assertEquals(List.of(), ShadowVideoAdsJNI.calls);
    }

    @Test
    public void onlyLoadedAdsOfKnownPlacementsShow() {
        listener.init();
        // Before the main looper runs, the posted loads have not finished, so nothing can show.
        assertFalse(listener.canShowZone("coins"));
        assertFalse(listener.showZone("coins"));
        // A second init before the loads finish must not add extra ready ads; the count checked
        // below still equals the number of placements.
        listener.init();
        loadsFinish();

        assertEquals(AdmobConfig.placement_ids.size(), listener.readyAds.size());
        for (String name : AdmobConfig.placement_names)
            assertTrue(name, listener.canShowZone(name));
        assertFalse(listener.canShowZone("unknown"));
        assertFalse(listener.showZone("unknown"));
    }
}

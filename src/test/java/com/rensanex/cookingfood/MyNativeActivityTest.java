/*
 * Tests MyNativeActivity under Robolectric: lifecycle forwarding to observers, the store, mail and
 * link helpers with and without an app that handles the intent, the advertising id fetched after
 * resume, and reporting an uncaught exception to native code before the earlier handler gets it.
 * Started intents are read back through the shadow activity, and native calls through the list the
 * VideoAdsJNI shadow records.
 */
package com.rensanex.cookingfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.rensanex.common.ActivityCallbacks;
import com.rensanex.common.ActivityObserver;
import com.rensanex.game.ShadowVideoAdsJNI;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyNativeActivityTest {
    /**
     * The store intents must carry exactly these flags, compared as a whole, so one added or
     * missing flag fails the test.
     */
    private static final int STORE_FLAGS = Intent.FLAG_ACTIVITY_NO_HISTORY
            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

    @Before
    public void clearNativeCalls() {
        ShadowVideoAdsJNI.calls.clear();
    }

    private static MyNativeActivity start() {
        return Robolectric.buildActivity(MyNativeActivity.class).setup().get();
    }

    @Test
    public void everyLifecycleCallReachesTheListeners() throws Exception {
        // Resets static Unity state: after this initialize with a null listener, isReady is false,
        // so the assert after setup passes only if onCreate initialized Unity again.
        UnityAds.initialize(null, null, null, false);
        List<String> seen = new ArrayList<>();
        ActivityController<MyNativeActivity> controller = Robolectric.buildActivity(MyNativeActivity.class);
        // activityCallbacks is private, so reflection subscribes the observer before setup runs
        // onCreate; an observer subscribed later would miss create.
        Field callbacks = MyNativeActivity.class.getDeclaredField("activityCallbacks");
        callbacks.setAccessible(true);
        ((ActivityCallbacks) callbacks.get(controller.get())).subscribe(new ActivityObserver() {
            @Override public void onCreate(Activity activity) { seen.add("create"); }
            @Override public void onStart(Activity activity) { seen.add("start"); }
            @Override public void onResume(Activity activity) { seen.add("resume"); }
            @Override public void onPause(Activity activity) { seen.add("pause"); }
            @Override public void onStop(Activity activity) { seen.add("stop"); }
            @Override public void onDestroy(Activity activity) { seen.add("destroy"); }
            @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
                seen.add("result " + requestCode + " " + resultCode);
            }
        });

        controller.setup();
        assertTrue("Unity initialized by onCreate", UnityAds.isReady("doubler"));
        MyNativeActivity activity = controller.get();
        Intent request = new Intent(Intent.ACTION_VIEW);
        activity.startActivityForResult(request, 7);
        // Delivers a result for request code 7; the observer records Activity.RESULT_OK as -1.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();

        // The order shows each call was forwarded at its own lifecycle step, with the result
        // between resume and pause.
        assertEquals(List.of("create", "start", "resume", "result 7 -1", "pause", "stop", "destroy"), seen);
    }

    @Test
    public void rateOpensTheMarketPageOfThisApp() {
        MyNativeActivity activity = start();
        activity.rate();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.rensanex.cookingfood", intent.getDataString());
        assertEquals(STORE_FLAGS, intent.getFlags());

        // With checkActivities(true), starting an intent that no activity matches throws, as on a
        // device. The second rate finds no market app, so it starts nothing and must not throw.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.rate();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emailOffersAChooserAndIsQuietWithoutAMailApp() {
        MyNativeActivity activity = start();
        activity.email("a@b.c", "Subject", "Text");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("a@b.c", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity.getApplication()).checkActivities(true);
        activity.email("a@b.c", "Subject", "Text");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Registers a fake activity in the given package that handles https VIEW intents, so the
     * package manager resolves such links to it.
     */
    private static void installViewer(Activity activity, String packageName) {
        ComponentName viewer = new ComponentName(packageName, packageName + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void openUrlSendsPlayLinksToTheStoreAndFallsBack() {
        String play = "https://play.google.com/store/apps/details?id=x";
        MyNativeActivity activity = start();
        shadowOf(activity.getApplication()).checkActivities(true);
        installViewer(activity, "org.browser");
        // With only a browser for https installed, a market link has no handler and starts
        // nothing.
        activity.openUrl("market://details?id=x");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no store app installed, a Play link falls back to an intent with no package, which
        // any https viewer can handle.
        activity.openUrl(play);
        Intent fallback = shadowOf(activity).getNextStartedActivity();
        assertEquals(play, fallback.getDataString());
        assertNull(fallback.getPackage());

        installViewer(activity, "com.android.vending");
        activity.openUrl(play);
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());

        // With checks off, every intent counts as started, so the flags openUrl builds can be
        // read: the amzn link gets the store flags, and a plain link gets none.
        shadowOf(activity.getApplication()).checkActivities(false);
        activity.openUrl("amzn://apps/android?p=x");
        assertEquals(STORE_FLAGS, shadowOf(activity).getNextStartedActivity().getFlags());
        activity.openUrl("https://example.com/");
        Intent plain = shadowOf(activity).getNextStartedActivity();
        assertEquals(0, plain.getFlags());
        assertNull(plain.getPackage());
    }

    @Test
    public void resumeFetchesTheAdvertisingId() throws InterruptedException {
        MyNativeActivity activity = start();
        // Polls up to 100 times at 20 ms, about two seconds, because the id is not yet there right
        // after setup.
        for (int i = 0; i < 100 && activity.getAdvertisingIdInfoString().isEmpty(); ++i)
            Thread.sleep(20);

        // Expects a UUID string of 36 hex digits and dashes, then a comma and Y; on failure, the
        // message shows the actual string.
        assertTrue(activity.getAdvertisingIdInfoString(),
                activity.getAdvertisingIdInfoString().matches("[0-9a-f-]{36},Y"));
    }

    @Test
    public void anUncaughtExceptionIsReportedThenHandedOn() throws InterruptedException {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // This handler is set before start(), so the activity's handler finds it as the one to
        // pass exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            start();
            RuntimeException boom = new RuntimeException("boom");
            Thread thread = new Thread(() -> { throw boom; });
            thread.start();
            thread.join();

            assertEquals(1, ShadowVideoAdsJNI.calls.size());
            // The report starts with the exception's text followed by its stack frames, as a
            // printed stack trace does.
            assertTrue(ShadowVideoAdsJNI.calls.get(0).startsWith("crash(java.lang.RuntimeException: boom\n\tat "));
            assertEquals(List.of(boom), handedOn);
        } finally {
            // Restores the handler from before the test, which also removes the one the activity
            // installed.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}

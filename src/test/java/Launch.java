/*
 * Launches the game's activity once under Robolectric and prints what each call returns instead of
 * asserting. It plays the native game's part: it queries and shows ads from both listeners, calls
 * the store, mail and link helpers, lists the intents they started, then prints the advertising id
 * and the calls recorded for native code. Idling the main looper lets posted ad loads finish
 * before the ads are queried.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rensanex.cookingfood.MyNativeActivity;
import com.rensanex.game.ShadowVideoAdsJNI;

import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and plays the native game's part: `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws InterruptedException {
        MyNativeActivity activity = Robolectric.buildActivity(MyNativeActivity.class).setup().get();
        System.out.println("started " + activity.getComponentName().flattenToShortString());

        activity.admobadslistener.init();
        // Runs callbacks posted to the main looper, such as finished ad loads, so the queries
        // below see loaded ads.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("admob canShowZone(coins) = " + activity.admobadslistener.canShowZone("coins"));
        System.out.println("admob canShowZone(nosuch) = " + activity.admobadslistener.canShowZone("nosuch"));
        System.out.println("admob showZone(coins) = " + activity.admobadslistener.showZone("coins"));
        System.out.println("admob showZone(nosuch) = " + activity.admobadslistener.showZone("nosuch"));
        shadowOf(Looper.getMainLooper()).idle();

        // Plays the ad network's part and marks an ad ready; without this call, every Unity zone
        // reports false.
        activity.unityadslistener.onUnityAdsReady("rewardedVideoZone");
        System.out.println("unity canShowZone(doubler) = " + activity.unityadslistener.canShowZone("doubler"));
        System.out.println("unity showZone(doubler) = " + activity.unityadslistener.showZone("doubler"));
        System.out.println("unity canShowZone(\"\") = " + activity.unityadslistener.canShowZone(""));
        System.out.println("unity showZone(\"\") = " + activity.unityadslistener.showZone(""));

        activity.rate();
        activity.email("player@example.com", "Hello", "A word from the game");
        activity.openUrl("https://play.google.com/store/apps/details?id=com.rensanex.cookingfood");
        activity.openUrl("https://example.com/news");
        ArrayDeque<Intent> started = new ArrayDeque<>();
        // getNextStartedActivity hands intents back oldest first, and push adds each one to the
        // front, so the loop below prints the newest first.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            started.push(intent);
        for (Intent intent : started) {
            System.out.println("started intent " + intent.toUri(0));
            if (Intent.ACTION_CHOOSER.equals(intent.getAction()))
                System.out.println("  choosing for " + intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).toUri(0));
        }

        // Polls up to 100 times at 50 ms, about five seconds, because the id is not yet there
        // right after setup.
        for (int i = 0; i < 100 && activity.getAdvertisingIdInfoString().isEmpty(); ++i)
            Thread.sleep(50);
        System.out.println("advertising id = " + activity.getAdvertisingIdInfoString());
        System.out.println("native side received " + ShadowVideoAdsJNI.calls);
    }
}

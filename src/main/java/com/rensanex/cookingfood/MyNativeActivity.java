/*
 * Hosts the native game. It loads the native library, forwards each lifecycle event to
 * ActivityCallbacks, which passes it on to the two subscribed ad listeners, and installs the crash
 * reporter. On every resume it refreshes the advertising id in the background. The rate, email and
 * openUrl helpers each drop the request without error when no app can handle the intent.
 */
package com.rensanex.cookingfood;

import android.app.NativeActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rensanex.common.ActivityCallbacks;
import com.rensanex.common.JavaAnalytics;
import com.rensanex.unity.AdsListener;

public class MyNativeActivity extends NativeActivity {

    public JavaAnalytics javaAnalytics = new JavaAnalytics();
    public AdsListener unityadslistener = new AdsListener();
    public com.rensanex.admob.AdsListener admobadslistener = new com.rensanex.admob.AdsListener();
    /**
     * Written by the AdvertisingIdFetcher thread and read through getAdvertisingIdInfoString. It
     * keeps its initial value until a fetch succeeds.
     */
    public String advertisingIdInfoString = "";
    private ActivityCallbacks activityCallbacks = new ActivityCallbacks();

    /**
     * Subscribing in the constructor ensures both listeners are registered before the first
     * forwarded onCreate, which is where AdsListener builds its placement map.
     */
    public MyNativeActivity() {
        activityCallbacks.subscribe(unityadslistener);
        activityCallbacks.subscribe(admobadslistener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The current default handler is captured first, so the new handler can chain to it after
        // reporting.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(this, handler));

        // Forwarded after the crash handler is set, so a failure inside a listener's onCreate is
        // reported too.
        activityCallbacks.onCreate(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        activityCallbacks.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        activityCallbacks.onResume(this);
        // Starts a new thread on each resume. The field therefore updates asynchronously and may
        // lag behind the resume that triggered it.
        fetchAdvertisingId();
    }

    @Override
    public void onPause() {
        super.onPause();

        activityCallbacks.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        activityCallbacks.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        activityCallbacks.onDestroy(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results are passed only to the subscribed listeners.
        activityCallbacks.onActivityResult(requestCode, resultCode, data);
    }


    public void rate() {
        // The store link is built from this app's own package name, so it opens this app's
        // listing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the store in its own task and keeps it out of history, so back returns to the
        // game. With no store app the link is dropped.
        myAppLinkToMarket.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(myAppLinkToMarket);
        }
        catch (ActivityNotFoundException exc) {
        }
    }

    public void email(String to, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle mail.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);

        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        }
        catch (ActivityNotFoundException ex) {
        }
    }

    public void openUrl(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Play links are pinned to the Play Store app. If it is absent, the catch below retries
        // without the package.
        if (url.startsWith("http://play.google.com") || url.startsWith("https://play.google.com"))
            intent.setPackage("com.android.vending");
        // Amazon store links open in a separate task that stays out of history, the same as in
        // rate.
        if (url.startsWith("amzn://")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }

        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException exc) {
            // Clearing the package lets any app handle the link. If this also fails, the link is
            // dropped.
            intent.setPackage(null);
            try {
                startActivity(intent);
            }
            catch (ActivityNotFoundException ignored) {
            }
        }
    }


    private void fetchAdvertisingId() {
        new Thread(new AdvertisingIdFetcher(this, getApplicationContext())).start();
    }

    /**
     * Returns the last value stored by a fetch thread, formatted as "id,Y" or "id,N".
     */
    public String getAdvertisingIdInfoString() {
        return advertisingIdInfoString;
    }

    static {
        // Runs when the class is first loaded, so the native library is present before any
        // instance or native call exists.
        System.loadLibrary("native-activity");
    }
}

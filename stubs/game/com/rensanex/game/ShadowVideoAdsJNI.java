// Stand-in for the game's native code: records, in order, each call the native side receives.
package com.rensanex.game;

import com.rensanex.common.VideoAdsJNI;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VideoAdsJNI.class)
public class ShadowVideoAdsJNI {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void videoCompleted(boolean skipped) {
        calls.add("videoCompleted(" + skipped + ")");
    }

    @Implementation
    protected static void crash(String stackTrace) {
        calls.add("crash(" + stackTrace + ")");
    }
}

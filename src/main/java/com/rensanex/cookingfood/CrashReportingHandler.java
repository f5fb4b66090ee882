/*
 * Installed by MyNativeActivity.onCreate as the process-wide uncaught-exception handler. It hands
 * the stack trace text to native code through VideoAdsJNI.crash, then passes the exception to the
 * handler that was installed before it.
 */
package com.rensanex.cookingfood;

import android.util.Log;

import com.rensanex.common.VideoAdsJNI;

class CrashReportingHandler implements Thread.UncaughtExceptionHandler {

    final MyNativeActivity activity;
    final Thread.UncaughtExceptionHandler defaultHandler;


    CrashReportingHandler(MyNativeActivity activity, Thread.UncaughtExceptionHandler handler) {
        this.activity = activity;
        this.defaultHandler = handler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        VideoAdsJNI.crash(Log.getStackTraceString(e));
        // Delegating after the report keeps the normal crash handling of the previous handler.
        defaultHandler.uncaughtException(t, e);
    }
}

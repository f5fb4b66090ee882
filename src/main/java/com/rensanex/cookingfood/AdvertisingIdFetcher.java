/*
 * Reads the advertising id through reflection on a background thread started from
 * MyNativeActivity.onResume, and stores it in the activity's advertisingIdInfoString. Reflection
 * lets this code run without a compile-time link to the Play Services classes. Any missing class
 * or failed call leaves the field unchanged.
 */
package com.rensanex.cookingfood;

import android.content.Context;

import java.lang.reflect.Method;

class AdvertisingIdFetcher implements Runnable {

    final MyNativeActivity activity;
    final Context context;


    AdvertisingIdFetcher(MyNativeActivity activity,
                         Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run()
    {
        // Every failure lands in the empty catch below, including a missing class or a null
        // unboxed Boolean, so the previous value of the field stays.
        try {
            // attempt to load the Google Play Services Advertising API...
            final Method isGooglePlayServicesAvailable = Class
                    .forName("com.google.android.gms.common.GooglePlayServicesUtil")
                    .getMethod("isGooglePlayServicesAvailable", Context.class);
            final Object resultCode = isGooglePlayServicesAvailable.invoke(null, context);

            // The invoke result is a boxed Integer, so equals(0) matches only a status code of
            // zero. Any other status skips the lookup.
            if (resultCode.equals(0)) {
                final Class<?> advertisingIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                Method getAdvertisingIdInfoMethod = advertisingIdClientClass.getMethod("getAdvertisingIdInfo", Context.class);
                final Object adInfo = getAdvertisingIdInfoMethod.invoke(null, context);

                final Class<?> adInfoClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient$Info");
                Method getIdMethod = adInfoClass.getMethod("getId");
                final String id = (String) getIdMethod.invoke(adInfo);

                Method isLimitAdTrackingEnabledMethod = adInfoClass.getMethod("isLimitAdTrackingEnabled");
                final Boolean isLimitAdTrackingEnabled = (Boolean) isLimitAdTrackingEnabledMethod.invoke(adInfo);
                // The flag is the inverse of limit tracking. For example, id abc with limit
                // tracking enabled gives "abc,N", and with it disabled gives "abc,Y".
                activity.advertisingIdInfoString = id + "," + (isLimitAdTrackingEnabled ? "N" : "Y");
            }
        }
        catch (Exception e) {
        }
    }
}

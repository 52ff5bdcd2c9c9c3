/*
 * Forwards an Activity's pause and resume to the Supersonic SDK singleton, which the adapters' own
 * onPause and onResume do not do.
 */
package com.supersonic.admobadapters;

import android.app.Activity;

import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class GADSupersonicUtilis {

    public static void onActivityPaused(Activity activity){
        SupersonicFactory.getInstance().onPause(activity);
    }

    public static void onActivityResumed(Activity activity){
        SupersonicFactory.getInstance().onResume(activity);
    }
}

// Stand-in for the Tellalin ads SDK's Logger (the real SDK needs Tellalin's servers): error lines go to logcat.
package com.tellalin.sdk.debugging;

import android.util.Log;

public class Logger {
    public static void e(String message) {
        Log.e("Tellalin", message);
    }
}

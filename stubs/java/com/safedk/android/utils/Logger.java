// Stand-in for SafeDK's com.safedk.android.utils.Logger (served by no registry): writes to android.util.Log.
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
        android.util.Log.d("SafeDK", message);
    }
}

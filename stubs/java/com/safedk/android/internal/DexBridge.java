// Stand-in for SafeDK's com.safedk.android.internal.DexBridge (served by no registry): does nothing.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}

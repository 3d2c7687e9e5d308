/*
 * Declares the adapter operations that j_2 builds on: j_2 implements a and b by forwarding to its
 * field a, and c by running a stored ad for a placement.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

/**
 * Interface for interacting with a network adapter through SCAR.
 */
public interface f_2 {
    void d(Context context, qb.c request, g_2 adCallback);
    
    void e(Context context, qb.c request, h_2 adCallback);
    
    void a(Context activityContext, rb.b_2 listener);
    
    void b(Context activityContext, String[] keys, String[] values, rb.b_2 listener);
    
    void c(Activity activity, String gameId, String placementId);
}

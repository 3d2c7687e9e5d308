/*
 * Shared base for adapters: it keeps ads per placement in the concurrent map b, remembers the last
 * one run in c, and reports failures through the d_2 handler given at construction. The a and b
 * methods forward straight to the field a, which this class never assigns, so it must be set
 * before they are called.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class j_2 implements f_2 {
    protected rb.c a;
    
    protected qb.a_2 c;
    protected Map<String, qb.a_2> b = new ConcurrentHashMap<>();

    protected d_2 d;
    
    public j_2(d_2 errorHandler) {
        this.d = errorHandler;
    }

    @Override
    public void c(Activity activity, String gameId, final String placementId) {
        qb.a_2 foundCurrentAd = this.b.get(placementId);
        // An unknown placement is reported through b_2.f with the placement id, game id and
        // message, and nothing is run.
        if (foundCurrentAd == null) {
            d.handleError(b_2.f(
                    placementId, gameId, "Could not find ad for placement '" + placementId + "'."
                    ));
            return;
        }
        
        // The lambda uses the ad found for this call, so a later c(...) call does not
        // change which ad receives a(activity).
        c = foundCurrentAd;
        k_2.a(() -> foundCurrentAd.a(activity));
    }
    
    @Override
    public void a(Context activityContext, rb.b_2 listener) {
        a.a(activityContext, listener);
    }
    
    @Override
    public void b(Context activityContext, String[] keys, String[] values, rb.b_2 listener) {
        a.b(activityContext, keys, values, listener);
    }
}

package com.unity3d.scar.adapter.common;

/**
 * Errors related to making the SCAR adapter or SCAR API calls.
 */
public class b_2 extends l_2 {
    @Override
    public String getDomain() {
        // Every error built by this class reports the same domain, whatever its code.
        return "GMA";
    }
    
    /** SCAR is not supported. */
    public static b_2 b(String message) {
        // The explicit empty array selects the (code, message, extraInfo) constructor, so the
        // message is kept.
        return new b_2(c.SCAR_UNSUPPORTED, message, new Object[0]);
    }
    
    /** An ad has not been loaded to be shown. */
    public static b_2 a(qb.c request) {
        String errorMessage = String.format("Cannot show ad that is not loaded for placement %s", request.c());
        // extraInfo follows f()'s order: request.c() in the placement slot, request.d() in the
        // adUnitId slot, then the message.
        return new b_2(c.AD_NOT_LOADED_ERROR, errorMessage,
                request.c(), request.d(), errorMessage);
    }
    
    /** An internal error occurred while loading an ad. */
    public static b_2 c(qb.c request, String message) {
        return new b_2(c.INTERNAL_LOAD_ERROR, message,
                request.c(), request.d(), message);
    }

    /** An internal error occurred while getting signals. */
    public static b_2 e(String message) {
        // With no request, extraInfo holds only the message.
        return new b_2(c.INTERNAL_SIGNALS_ERROR, message, message);
    }

    /** An internal error occurred while showing an ad. */
    public static b_2 d(qb.c request, String message) {
        return new b_2(c.INTERNAL_SHOW_ERROR, message,
                request.c(), request.d(), message);
    }

    /** The queryInfoMetadata for the ad is missing. */
    public static b_2 g(qb.c request) {
        String errorMessage = String.format("Missing queryInfoMetadata for ad %s", request.c());
        return new b_2(c.QUERY_NOT_FOUND_ERROR, errorMessage,
                request.c(), request.d(), errorMessage);
    }
    
    /** Ad for placement does not exist  */
    public static b_2 f(String placement, String adUnitId, String errorMessage) {
        return new b_2(c.NO_AD_ERROR, errorMessage, placement, adUnitId, errorMessage);
    }
    
    public b_2(c code, Object... extraInfo) {
        // The message is null here; only the code and extraInfo describe the error.
        super(code, null, extraInfo);
    }

    public b_2(c code, String message, Object... extraInfo) {
        super(code, message, extraInfo);
    }
}

/*
 * Base callback where subclasses must handle dismissal; SDK errors are ignored unless overridden.
 */
package ads.callback

import ads.error.AdSdkError

abstract class AdSdkCallback {
    abstract fun onAdDismissed()
    open fun onAdSdkError(adSdkError: AdSdkError) {}
}

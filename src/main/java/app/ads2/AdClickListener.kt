/*
 * Base callback for ad clicks; onAdClicked does nothing unless overridden.
 */
package app.ads2

abstract class AdClickListener {
    open fun onAdClicked() {}
}

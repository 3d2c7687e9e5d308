package ads.callback

import ads.action.AdActionResult

/**
 * Single abstract hook that receives the outcome of an ad action.
 */
abstract class AdActionCallback {
    abstract fun onActionResult(res: AdActionResult)
}

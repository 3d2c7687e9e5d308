/*
 * Callback that receives the UpdateType result of an ad action.
 */
package ads.callback

import update.UpdateType

interface AdActionCallback {
    abstract fun onActionResult(res: UpdateType)
}

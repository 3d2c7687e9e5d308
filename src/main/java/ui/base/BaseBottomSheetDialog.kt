package ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets; each says whether it takes the full screen height. */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    abstract fun isFullHeight(): Boolean
}

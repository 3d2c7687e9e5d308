package helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** The view drawn into a bitmap of its size, or null while it has no size. */
fun captureBitmap(view: View): Bitmap? {
    if (view.width <= 0 || view.height <= 0) return null
    return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}

package app.ads2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the clipboard under label. */
fun copyToClipboard(context: Context, text: CharSequence, label: String) =
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))

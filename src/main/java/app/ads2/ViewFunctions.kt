package app.ads2

import android.content.Context

// Function form of Context.showToast, for the callers that pass the context as an argument.
fun showToast(context: Context, message: String) = context.showToast(message)

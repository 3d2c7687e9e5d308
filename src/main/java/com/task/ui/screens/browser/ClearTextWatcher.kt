/*
 * Watches the toolbar URL field, and each time its length drops to zero it resets the toolbar's
 * url binding value to an empty string; the before and after hooks do nothing.
 */
package com.task.ui.screens.browser

import android.text.Editable
import android.text.TextWatcher
import app.binding.FragmentBrowserBinding

class ClearTextWatcher(private val binding: FragmentBrowserBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (binding.toolbarLayout.urlEditText.length() <= 0) {
            binding.toolbarLayout.setUrl("")
        }
    }

    override fun afterTextChanged(s: Editable?) {}

}

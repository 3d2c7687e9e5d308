/*
 * Collects user feedback on one screen: three text fields and six issue checkboxes decide whether
 * Submit is enabled, and Submit emails a text built from them. Every text edit and every checkbox
 * toggle funnels into updateSubmitButton, which recomputes validity from scratch each time, so the
 * button state never depends on the order of events. Focus changes only swap field backgrounds.
 * The activity is also the layout's data-binding handler, which is why it implements onCancel and
 * onConfirm.
 */
package com.task.ui.screens.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import app.ads2.AppUtils
import app.binding.FeedbackBinding
import free.all.video.downloader.video.downloader.ui.more.feedback.FeedbackViewModel
import free.all.video.downloader.video.downloader.R

class FeedbackActivity : AppCompatActivity(), FeedbackViewModel,
    CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: FeedbackBinding


    /**
     * One watcher instance is shared by all three fields; only afterTextChanged acts, because
     * validation needs only the final text.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            updateSubmitButton()
        }
    }


    /**
     * Shared by all three fields. Gaining focus always shows the active background; losing focus
     * restores the inactive one only when the field is empty, so a filled field keeps the active
     * look.
     */
    private val focusListener = View.OnFocusChangeListener { view, isFocused ->
        if (isFocused) {
            view.background =
                AppCompatResources.getDrawable(this, R.drawable.bg_feedback_et_active)
        } else {
            // Attach this listener only to AppCompatEditText views, because the cast throws
            // ClassCastException for any other view.
            val editText = view as AppCompatEditText
            if (editText.text.isNullOrEmpty()) {
                editText.background =
                    AppCompatResources.getDrawable(this, R.drawable.bg_feedback_et_unactive)
            }
        }
    }


    private fun updateSubmitButton() {
        val isValid =
            !binding.etFeedback.text.isNullOrEmpty() && !binding.etLink.text.isNullOrEmpty() && !binding.etEmail.text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(
                binding.etEmail.text.toString().trim()
            ).matches() && (binding.cbTooMuchAds.isChecked || binding.cbCantPlayVideos.isChecked || binding.cbBrowsingVideoException.isChecked || binding.cbDownloadTooSlow.isChecked
                    || binding.cbDownloadTimedOut.isChecked || binding.cbOthers.isChecked)
        // Colour and enabled state are set together so that the grey look always matches whether
        // taps are accepted.
        binding.btnSubmit.setTextColor(getColor(if (isValid) R.color.black else R.color.gnt_gray))
        binding.btnSubmit.isEnabled = isValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout calls back into this activity: the toolbar's back runs onCancel.
        binding.setViewModel(this)

        binding.includedBinding.titleView.text = getString(R.string.txt_feedback_suggestions)

        // Each label forwards taps to its checkbox through performClick, which toggles the box and
        // fires onCheckedChanged, so validation stays in sync.
        binding.labelTooMuchAds.setOnClickListener {
            binding.cbTooMuchAds.performClick()
        }
        binding.labelCantPlayVideos.setOnClickListener {
            binding.cbCantPlayVideos.performClick()
        }
        binding.labelBrowsingVideoException.setOnClickListener {
            binding.cbBrowsingVideoException.performClick()
        }
        binding.labelDownloadTooSlow.setOnClickListener {
            binding.cbDownloadTooSlow.performClick()
        }
        binding.labelDownloadTimedOut.setOnClickListener {
            binding.cbDownloadTimedOut.performClick()
        }
        binding.labelOthers.setOnClickListener {
            binding.cbOthers.performClick()
        }

        binding.etEmail.addTextChangedListener(textWatcher)
        binding.etLink.addTextChangedListener(textWatcher)
        binding.etFeedback.addTextChangedListener(textWatcher)

        // The activity itself is the checked-change listener for all six boxes, so every toggle
        // reaches updateSubmitButton.
        binding.cbOthers.setOnCheckedChangeListener(this)
        binding.cbDownloadTimedOut.setOnCheckedChangeListener(this)
        binding.cbDownloadTooSlow.setOnCheckedChangeListener(this)
        binding.cbBrowsingVideoException.setOnCheckedChangeListener(this)
        binding.cbCantPlayVideos.setOnCheckedChangeListener(this)
        binding.cbTooMuchAds.setOnCheckedChangeListener(this)

        binding.etEmail.onFocusChangeListener = focusListener
        binding.etLink.onFocusChangeListener = focusListener
        binding.etFeedback.onFocusChangeListener = focusListener

        binding.btnSubmit.setOnClickListener {
            // Adds one line per ticked issue in a fixed order, each ending in a newline, so the
            // contact block appended below starts on its own line.
            val issues = StringBuilder("")
            if (binding.cbTooMuchAds.isChecked) {
                issues.append("Too much Ads\n")
            }
            if (binding.cbCantPlayVideos.isChecked) {
                issues.append("Can't play Videos\n")
            }
            if (binding.cbBrowsingVideoException.isChecked) {
                issues.append("Browsing Video Exception\n")
            }
            if (binding.cbDownloadTooSlow.isChecked) {
                issues.append("Download too Slow\n")
            }
            if (binding.cbDownloadTimedOut.isChecked) {
                issues.append("Download timed out\n")
            }
            if (binding.cbOthers.isChecked) {
                issues.append("Others\n")
            }

            val description = """
                        Email: ${binding.etEmail.text}
                        Link: ${binding.etLink.text}
                        Feedback: ${binding.etFeedback.text}
                    """.trimIndent()

            val message = issues.append(description).toString()

            // Validity is not checked again here; the handler relies on the button being disabled
            // while the form is invalid.
            AppUtils.sendToEmail(this, message)
        }
    }

    /**
     * Closes the screen without sending anything.
     */
    override fun onCancel() = finish()
    /**
     * Confirm does nothing here; submission goes only through btnSubmit.
     */
    override fun onConfirm() = Unit

    /**
     * Any checkbox change simply recomputes the whole form state; the arguments are ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = updateSubmitButton()
}

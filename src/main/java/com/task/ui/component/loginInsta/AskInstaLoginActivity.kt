/*
 * Shows a full-screen login prompt and reports the choice through the activity result: RESULT_OK
 * from the login button and RESULT_CANCELED when closed from the main group. The screen has two
 * view groups, mainGroup and secondGroup, which act as two pages. The showWhyLogin extra opens
 * straight on secondGroup, and back then simply leaves. onCreate and onBackPressed both read that
 * extra again, so they must agree on its meaning.
 */
package com.task.ui.component.loginInsta

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import free.all.video.downloader.video.downloader.R

import app.binding.AskInstaLoginBinding

import app.ads2.Analytics
import app.ads2.DialogManager
import app.ads2.makeGone
import app.ads2.makeVisible

class AskInstaLoginActivity : AppCompatActivity() {


    lateinit var binding: AskInstaLoginBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AskInstaLoginBinding.inflate(layoutInflater)
        // Hides the status bar for this window before the content is set.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // The link targets come from whatever Remote Config values are active; blank values are
        // replaced when a link is tapped.
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Sends the on-screen back text through the same logic as the system back key.
        binding.backText.setOnClickListener(::onBackClicked)

        // In showWhyLogin mode the main group is never shown, so its listeners and link text are
        // not set up.
        if (intent.getBooleanExtra("showWhyLogin", false)) {
            makeGone(binding.mainGroup)
            makeVisible(binding.secondGroup)
        } else {
            binding.whyLoginMainText.setOnClickListener(::onMoreInfoClicked)
            binding.cookiesAndPolicyText.text = buildLinkedText(
                touLink = remoteConfig.getString("tou_link"),
                policyLink = remoteConfig.getString("policy_link")
            )
            binding.cookiesAndPolicyText.movementMethod = LinkMovementMethod.getInstance()

            binding.loginButton.setOnClickListener(::onLoginClicked)
        }
    }


    /**
     * The view parameter exists only so the function reference fits View.OnClickListener.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onMoreInfoClicked(view: View) {
        makeGone(binding.mainGroup)
        makeVisible(binding.secondGroup)
    }

    /**
     * Without the extra, back works in two steps: from secondGroup it returns to mainGroup, and
     * from mainGroup it logs a close, sets RESULT_CANCELED and finishes. With the extra, default
     * back applies and the result stays at its default, RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("showWhyLogin", false)) {
            super.onBackPressed()
        } else {
            if (binding.mainGroup.visibility == View.VISIBLE) {
                Analytics.logEvent("login_popup_clicked", bundleOf("ClickedOn" to "closed"))
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                makeVisible(binding.mainGroup)
                makeGone(binding.secondGroup)
            }
        }
    }

    private fun onLoginClicked(view: View) {
        Analytics.logEvent("login_popup_clicked", bundleOf("ClickedOn" to "login_button"))

        // Calls dismissAll before the result is set and the activity finishes.
        DialogManager.dismissAll()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Makes two fixed ranges of cookies_and_policy clickable, one for terms and one for policy.
     * The offsets are hard coded, so every translation of that string needs at least 31 characters
     * with the link words at those positions. If it is shorter, setSpan throws.
     */
    private fun buildLinkedText(touLink: String, policyLink: String): SpannableString {
        val spannableString = SpannableString(getString(R.string.cookies_and_policy))

        val touClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                (view as AppCompatTextView).text.let { text ->
                    Selection.setSelection(text as Spannable, 0)
                    view.invalidate()
                }

                // A blank remote value falls back to a built-in address.
                val termsLink = touLink.ifBlank {
                    "https://sites.google.com/view/storysaverbyinstoretermsofuse/home"
                }

                // ACTION_VIEW lets the system pick an app, such as a browser, to open the address.
                startActivity(Intent(Intent.ACTION_VIEW, termsLink.toUri()))
            }

            // Draws the link in text_color, bold and underlined, instead of the default link
            // colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(
                    this@AskInstaLoginActivity,
                    R.color.text_color
                )
                ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }.also {
            // The end offset is exclusive, so this span covers characters 0 to 13.
            spannableString.setSpan(
                it,
                0,
                14,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                (view as AppCompatTextView).text.let { text ->
                    Selection.setSelection(text as Spannable, 0)
                    view.invalidate()
                }
                // Follows the same blank-value fallback as the terms span; this local hides the
                // parameter of the same name.
                val policyLink = policyLink.ifBlank {
                    "https://sites.google.com/view/instoreprivacypolicy/home"
                }

                startActivity(Intent(Intent.ACTION_VIEW, policyLink.toUri()))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(this@AskInstaLoginActivity, R.color.text_color)
                ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }.also {
            // Covers characters 17 to 30, since the end offset 31 is exclusive.
            spannableString.setSpan(
                it,
                17,
                31,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString

    }
}

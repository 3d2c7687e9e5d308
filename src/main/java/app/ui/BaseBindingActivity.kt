/*
 * A base activity whose onCreate creates the view binding, shows its root and makes the status bar
 * white with dark icons. It then calls setupListeners and after that initData, so both can use
 * binding.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() {
    lateinit var binding: T
    /**
     * From API 30 (R) the insets controller sets the light status bar appearance, and older
     * versions use the deprecated flag. Dark icons keep the status bar readable on white.
     */
    private fun setStatusBarAppearance() {
        window.statusBarColor = android.graphics.Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so subclasses must not read it before this assignment.
        binding = createBinding()
        setContentView(binding.root)
        setStatusBarAppearance()

        setupListeners()
        initData()
    }
    protected abstract fun createBinding(): T
    abstract fun setupListeners()
    abstract fun initData()

}

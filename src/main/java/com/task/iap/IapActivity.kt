package com.task.iap

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import app.ads2.makeGone
import app.binding.IapBinding
import app.resources.BooleanConstants
import com.task.App

/**
 * The Pro purchase screen: one plan row per product App registers with BillingHelper for this flavor (the base
 * flavor's three subscriptions, else "pro_lifetime"), each showing the title and price billing answers for it.
 */
class IapActivity : AppCompatActivity() {
    private lateinit var binding: IapBinding
    private var selectedSku: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val billing = (application as App).config
        val skus = if (BooleanConstants.IS_BASE_FLAVOR) listOf("monthly", "half_yearly", "yearly") else listOf("pro_lifetime")
        val rows = with(binding) { listOf(monthlyLayout, halfYearlyLayout, yearlyLayout) }
        val radios = with(binding) { listOf(monthlyRadio, halfYearlyRadio, yearlyRadio) }
        val names = with(binding) { listOf(monthlyText, halfYearlyText, yearlyText) }
        val prices = with(binding) { listOf(monthlyPriceText, halfYearlyPriceText, yearlyPriceText) }
        rows.forEachIndexed { i, row ->
            val sku = skus.getOrNull(i) ?: return@forEachIndexed row.makeGone()
            val select = {
                selectedSku = sku
                radios.forEachIndexed { j, radio -> radio.isChecked = j == i }
            }
            row.setOnClickListener { select() }
            radios[i].setOnClickListener { select() }
            billing?.getSkuDetailsFlow(sku)?.asLiveData()?.observe(this) { details ->
                if (details != null) {
                    names[i].text = details.title
                    prices[i].text = details.price
                }
            }
            if (i == 0) select()
        }
        binding.purchaseNowButton.setOnClickListener { selectedSku?.let { billing?.launchBillingFlow(this, it) } }
        binding.closeImage.setOnClickListener { finish() }
    }
}

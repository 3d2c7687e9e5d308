package pricing

import java.util.Locale

/** A price with two decimals, e.g. 4.99. */
object PriceFormatter {
    fun format(price: Float): String = String.format(Locale.US, "%.2f", price)
}

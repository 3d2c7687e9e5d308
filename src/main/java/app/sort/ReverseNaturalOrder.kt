/*
 * Swaps the operands to invert natural order. Its reversed returns the NaturalOrder singleton.
 */
package app.sort

import java.util.Comparator

internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}

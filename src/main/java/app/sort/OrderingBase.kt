/*
 * An open subclass of Ordering that adds no members; OrderingImpl extends it.
 */
package app.sort

internal open class OrderingBase() : Ordering()

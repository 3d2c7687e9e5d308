/*
 * An open subclass of OrderingBase that adds no members of its own.
 */
package app.sort

internal open class OrderingImpl() : OrderingBase()

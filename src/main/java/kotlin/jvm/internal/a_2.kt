/*
 * Iterates an array in index order and throws NoSuchElementException when called past the end.
 */
package kotlin.jvm.internal

/** An iterator over the elements of an [Array]. */
internal class a_2<T>(private val array: Array<T>) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so that index stays at array.size after a failed call.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}

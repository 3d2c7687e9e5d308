package app.ads2

public open class Handled<out T>(private val content: T) {
    private var handled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContent(): T? {
        // The first call returns the content, and every later call returns null.
        return if (handled) null else {
            handled = true
            content
        }
    }

    override fun toString(): String = "Handled: $handled, Content: $content"
}

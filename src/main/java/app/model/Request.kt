/*
 * A cursor over values that only moves forward; reading past the end throws from List.get.
 */
package app.model

// Hands its values, in order, to the wrappers that resolve them
class Request(private val values: List<*>) {
    private var position = 0

    /**
     * True while values remain unread.
     */
    val isFailed: Boolean
        get() = position < values.size

    val message: Any?
        get() = values[position]

    fun next(): Any? {
        return values[position++]
    }

    override fun toString(): String {
        return position.toString()
    }
}

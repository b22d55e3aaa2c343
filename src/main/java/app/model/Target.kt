/*
 * The values getter returns the live list, so values accepted later show up in it.
 */
package app.model

// Collects, in order, the values that wrappers bind
class Target {
    private val collected = ArrayList<Any?>()

    val values: List<Any?>
        get() = collected

    fun accept(value: Any?) {
        collected.add(value)
    }
}

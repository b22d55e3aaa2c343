/*
 * Rebuilds an Entry from a name, enabled, value list; mistyped slots throw.
 */
package app.model

internal object ListToEntryMapper : (List<*>) -> Entry {
    override fun invoke(list: List<*>): Entry {
        return Entry(list[0] as String, list[1] as Boolean, list[2])
    }
}

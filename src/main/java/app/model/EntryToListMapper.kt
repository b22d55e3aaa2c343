/*
 * Flattens an Entry into a list ordered name, enabled, value.
 */
package app.model

internal object EntryToListMapper : (Entry) -> List<*> {
    override fun invoke(entry: Entry): List<*> {
        return listOf(entry.name, entry.enabled, entry.value)
    }
}

/*
 * Flattens a Header into a two-element list: pair, then payload.
 */
package app.model

internal object HeaderToListMapper : (Header) -> List<*> {
    override fun invoke(header: Header): List<*> {
        return listOf(header.pair, header.payload)
    }
}

/*
 * Flattens a Payload2 into a list in a fixed order that ListToPayload2Mapper reads back by index,
 * so the two orders must change together.
 */
package app.model

internal object Payload2ToListMapper : (Payload2) -> List<*>
{
    override fun invoke(value: Payload2): List<*> =
        listOf(value.sequence,
            value.modulus,
            value.owner,
            Defaults.key() to value.groups,
            value.bounds,
            Defaults.key() to value.rows,
            value.config,
            value.primary,
            value.secondary,
            value.tags
        )
}

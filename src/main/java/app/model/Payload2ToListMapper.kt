package app.model

internal object Payload2ToListMapper : (Payload2) -> List<*>
{
    override fun invoke(value: Payload2): List<*> =
        listOf(value.id,
            value.amount,
            value.pair,
            Defaults.key() to value.entries,
            value.span,
            Defaults.key() to value.details,
            value.header,
            value.payload,
            value.extraPayload,
            value.extras
        )
}

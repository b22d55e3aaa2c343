/*
 * Writes a Span as a list of its start then its end, the order ListToSpanMapper expects.
 */
package app.model

internal object SpanToListMapper : (Span) -> List<*>
{
    override fun invoke(value: Span): List<*> =
        listOf(value.start,
            value.end
        )
}

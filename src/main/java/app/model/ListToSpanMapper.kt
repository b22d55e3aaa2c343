/*
 * Rebuilds a Span from a list holding the start at index 0 and the end at index 1.
 */
package app.model

internal object ListToSpanMapper : (List<*>) -> Span
{
    override fun invoke(list: List<*>): Span =
        Span(start = list[0] as Long,
            end = list[1] as Long
        )
}

/*
 * Rebuilds a Header from a list holding the pair at index 0 and the payload at index 1.
 */
package app.model

internal object ListToHeaderMapper : (List<*>) -> Header
{
    override fun invoke(list: List<*>): Header =
        Header(pair = list[0] as KeyValuePair,
            payload = list[1] as Payload
        )
}

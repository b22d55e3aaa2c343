/*
 * Rebuilds a Payload2 from the ten-slot list that Payload2ToListMapper writes, reading each field
 * by its fixed index and casting it. A list that is too short fails with an index error, and a
 * slot of the wrong type fails with a cast error.
 */
package app.model

import java.math.BigInteger

internal object ListToPayload2Mapper : (List<*>) -> Payload2
{
    // Casts to generic lists are unchecked, so bad element types surface only when those elements
    // are used later.
    override fun invoke(list: List<*>): Payload2 =
        Payload2(sequence = list[0] as Long,
            modulus = list[1] as BigInteger,
            owner = list[2] as KeyValuePair,
            // saved as a pair; only the list part is restored
            groups = (list[3] as Pair<*, *>).second as List<List<NamedData>>,
            bounds = list[4] as Span,
            rows = (list[5] as Pair<*, *>).second as List<List<NamedData>>,
            config = list[6] as Header,
            primary = list[7] as Payload?,
            secondary = list[8] as Payload?,
            tags = list[9] as List<Entry>
        )
}

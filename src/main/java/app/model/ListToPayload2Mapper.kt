package app.model

import java.math.BigInteger

internal object ListToPayload2Mapper : (List<*>) -> Payload2
{
    override fun invoke(list: List<*>): Payload2 =
        Payload2(id = list[0] as Long,
            amount = list[1] as BigInteger,
            pair = list[2] as KeyValuePair,
            // saved as a pair; only the list part is restored
            entries = (list[3] as Pair<*, *>).second as List<*>,
            span = list[4] as Span,
            details = (list[5] as Pair<*, *>).second as List<*>,
            header = list[6] as Header,
            payload = list[7] as Payload?,
            extraPayload = list[8] as Payload?,
            extras = list[9] as List<*>
        )
}

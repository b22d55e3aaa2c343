/*
 * Rebuilds a Record from a three-element list, casting each slot in order.
 */
package app.model

internal object ListToRecordMapper : (List<*>) -> Record {
    override fun invoke(list: List<*>): Record {
        return Record(list[0] as Payload2, list[1] as KeyValuePair, list[2] as Payload)
    }
}

/*
 * Flattens a TimedRecord into time, pair, stamp, the order ListToTimedRecordMapper reads back.
 */
package app.model

internal object TimedRecordToListMapper : (TimedRecord) -> List<*> {
    override fun invoke(record: TimedRecord): List<*> {
        return listOf(record.time, record.pair, record.stamp)
    }
}

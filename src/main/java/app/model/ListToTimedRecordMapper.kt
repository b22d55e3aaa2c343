/*
 * Rebuilds a TimedRecord from a time, pair, stamp list, the order TimedRecordToListMapper writes.
 */
package app.model

import core.Stamp

internal object ListToTimedRecordMapper : (List<*>) -> TimedRecord {
    override fun invoke(list: List<*>): TimedRecord {
        return TimedRecord(list[0] as Long, list[1] as KeyValuePair, list[2] as Stamp)
    }
}

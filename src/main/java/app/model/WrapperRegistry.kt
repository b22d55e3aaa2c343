/*
 * Builds one wrapper per model type from plain, Handler and a hand-written TimedPolicy wrapper;
 * Handlers list wrappers built above them, so payload2 reuses span and header, and record reuses
 * payload2.
 */
package app.model

import core.Stamp
import event.Event

// The library's own wiring of a wrapper for each type
class WrapperRegistry {
    /**
     * Reads and writes one value unchanged; every Handler is built from it.
     */
    val plain: Wrapper<Any?> = object : Wrapper<Any?> {
        override fun resolve(request: Request): Any? = request.next()

        override fun bind(receiver: Target, value: Any?) {
            receiver.accept(value)
        }
    }

    val span: Wrapper<Any?> = Handler(listOf(plain, plain), ListToSpanMapper, SpanToListMapper)

    val header: Wrapper<Any?> = Handler(listOf(plain, plain), ListToHeaderMapper, HeaderToListMapper)

    val entry: Wrapper<Any?> = Handler(listOf(plain, plain, plain), ListToEntryMapper, EntryToListMapper)

    val timedRecord: Wrapper<Any?> =
        Handler(listOf(plain, plain, plain), ListToTimedRecordMapper, TimedRecordToListMapper)

    /**
     * Ten wrappers for the ten values Payload2 takes in main, with span at the bounds position and
     * header at the config position.
     */
    val payload2: Wrapper<Any?> = Handler(
        listOf(plain, plain, plain, plain, span, plain, header, plain, plain, plain),
        ListToPayload2Mapper, Payload2ToListMapper
    )

    val record: Wrapper<Any?> = Handler(listOf(payload2, plain, plain), ListToRecordMapper) { record: Record ->
        listOf(record.payload2, record.pair, record.payload)
    }

    /**
     * Unlike the Handlers, it writes five flat values rather than one nested list.
     */
    val timedPolicy: Wrapper<TimedPolicy> = object : Wrapper<TimedPolicy> {
        override fun resolve(request: Request): TimedPolicy {
            val count = request.next() as Int
            val timeStamp = request.next() as Long
            val deadline = request.next() as Long
            val okay = request.next() as Stamp
            val active = request.next() as Boolean
            // The wire order is count, timeStamp, deadline, stamp, active, but the constructor
            // takes active third, so TimedPolicy(3, 1000, true, 2000, s) binds as [3, 1000, 2000,
            // s, true].
            return TimedPolicy(count, timeStamp, active, deadline, okay)
        }

        override fun bind(receiver: Target, value: Any?) {
            val policy = value as TimedPolicy
            receiver.accept(policy.getCount())
            receiver.accept(policy.getTimeStamp())
            receiver.accept(policy.getDeadline())
            DispatchAction(receiver, policy)(Event())
        }
    }

    companion object {
        val instance = WrapperRegistry()

        fun primary(registry: WrapperRegistry): Wrapper<*> = registry.timedPolicy

        fun secondary(registry: WrapperRegistry): Wrapper<*> = registry.entry
    }
}

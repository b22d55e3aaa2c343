/*
 * Round-trips model values through the shared registry's wrappers and checks the values written
 * and read back, plus the errors expected on bad input.
 */
package app.model

import core.Stamp
import java.math.BigInteger
import java.net.ProtocolException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class CodecTest {
    private val registry = WrapperRegistry.instance
    private val payload = Payload(Stamp(byteArrayOf(1, 2)))
    private val payload2 = Payload2(
        7, BigInteger.TEN, KeyValuePair("owner", 1),
        listOf(listOf(NamedData("group", 1))), Span(1, 5), listOf(listOf(NamedData("row", 2))),
        Header(KeyValuePair("mode", "on"), payload), payload, null,
        listOf(Entry("a", true, 1), Entry("b", false, null)),
    )

    /**
     * Binds into a fresh Target, then resolves from a Request over the collected values, so bind
     * and resolve must agree on order and nesting.
     */
    private fun <T> roundTrip(wrapper: Wrapper<T>, value: Any?): T {
        val target = Target()
        wrapper.bind(target, value)
        return wrapper.resolve(Request(target.values))
    }

    @Test
    fun payload2IsReadBackEqual() {
        assertEquals(payload2, roundTrip(registry.payload2, payload2))
    }

    @Test
    fun recordIsReadBackWithItsPayload2() {
        // Record does not override equals, so each field is compared on its own.
        val record = roundTrip(registry.record, Record(payload2, KeyValuePair("k", "v"), payload)) as Record
        assertEquals(payload2, record.payload2)
        assertEquals(KeyValuePair("k", "v"), record.pair)
        assertEquals(payload, record.payload)
    }

    @Test
    fun timedRecordAndEntryAreReadBack() {
        val timed = roundTrip(registry.timedRecord, TimedRecord(9, KeyValuePair("k", 2), Stamp(byteArrayOf(4)))) as TimedRecord
        // The 9 passed to TimedRecord is stored as a Long, hence 9L.
        assertEquals(9L, timed.time)
        assertEquals(KeyValuePair("k", 2), timed.pair)
        assertEquals(Stamp(byteArrayOf(4)), timed.stamp)
        assertEquals(Entry("e", true, "v"), roundTrip(registry.entry, Entry("e", true, "v")))
    }

    @Test
    fun timedPolicyPassesThroughDispatchAction() {
        val policy = TimedPolicy(3, 100, true, 200, Stamp(byteArrayOf(5)))
        val target = Target()
        registry.timedPolicy.bind(target, policy)
        // DispatchAction appends the stamp and then the active flag after the three values that
        // bind writes itself.
        assertEquals(listOf(3, 100L, 200L, Stamp(byteArrayOf(5)), true), target.values)
        assertEquals(policy, registry.timedPolicy.resolve(Request(target.values)))
    }

    @Test
    fun leftOverValueThrowsProtocolException() {
        assertFailsWith<ProtocolException> {
            // The span's nested list has three values; the test expects a ProtocolException rather
            // than a Span.
            registry.span.resolve(Request(listOf(listOf(1L, 2L, 3L))))
        }
    }

    @Test
    fun unknownHintHasNoWrapper() {
        // Expects no wrapper for a hint the mapper does not know.
        assertNull(ObjectToWrapperMapper("unknown"))
    }
}

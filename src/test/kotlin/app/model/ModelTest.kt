/*
 * Checks the model classes' equals and hashCode, and that kindName throws for this owner key.
 */
package app.model

import core.Stamp
import java.math.BigInteger
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals

class ModelTest {
    /**
     * Only sequence varies between calls, so comparing payload2(1) with payload2(2) shows that
     * sequence takes part in equality.
     */
    private fun payload2(sequence: Long) = Payload2(
        sequence, BigInteger.ONE, KeyValuePair("owner", null), listOf(), Span(0, 1), listOf(),
        Header(KeyValuePair("k", 1), Payload(Stamp(byteArrayOf(1)))), null, null, listOf(Entry("e", true, 1)),
    )

    /**
     * Checks that equal values hash alike and that changing one field breaks equality; toString is
     * only called, to show it does not throw.
     */
    private fun assertValueClass(value: Any, same: Any, changed: Any) {
        assertEquals(value, same)
        assertEquals(value.hashCode(), same.hashCode())
        assertNotEquals(value, changed)
        value.toString()
    }

    @Test
    fun modelClassesLoadAndCompare() {
        assertValueClass(FlagLimit(true, 3), FlagLimit(true, 3), FlagLimit(true, null))
        assertValueClass(KeyValuePair("k", 1), KeyValuePair("k", 1), KeyValuePair("k", 2))
        assertValueClass(NamedData("n", 1), NamedData("n", 1), NamedData("m", 1))
        assertValueClass(Span(1, 2), Span(1, 2), Span(1, 3))
        assertValueClass(
            TimedPolicy(1, 2, true, 3, Stamp(byteArrayOf(1))),
            TimedPolicy(1, 2, true, 3, Stamp(byteArrayOf(1))),
            TimedPolicy(1, 2, true, 3, Stamp(byteArrayOf(2))),
        )
        assertValueClass(payload2(1), payload2(1), payload2(2))
    }

    @Test
    fun kindNameRejectsUnknownOwnerKey() {
        // The owner pair here is ("owner", null), and the test expects kindName to throw
        // IllegalStateException for it.
        assertFailsWith<IllegalStateException> { payload2(1).kindName }
    }
}

/*
 * Builds sample values, binds each through a wrapper from the shared registry into a fresh Target,
 * prints the collected values, and resolves some of them back from a Request over those values.
 */
package app

import app.model.Entry
import app.model.Header
import app.model.KeyValuePair
import app.model.NamedData
import app.model.Payload
import app.model.Payload2
import app.model.Request
import app.model.Span
import app.model.Target
import app.model.TimedPolicy
import app.model.WrapperRegistry
import core.Stamp
import java.math.BigInteger
import java.net.ProtocolException

// Writes a Payload2 and a TimedPolicy through the library's wrappers, and reads a Span from a bad request
fun main() {
    val registry = WrapperRegistry.instance
    val payload = Payload(Stamp(byteArrayOf(1, 2, 3)))
    val payload2 = Payload2(
        sequence = 7,
        modulus = BigInteger.valueOf(65537),
        owner = KeyValuePair("owner", "alice"),
        groups = listOf(listOf(NamedData("group", 1))),
        bounds = Span(10, 20),
        rows = listOf(listOf(NamedData("row", 2))),
        config = Header(KeyValuePair("mode", "strict"), payload),
        primary = payload,
        secondary = null,
        tags = listOf(Entry("first", true, 1), Entry("second", false, null)),
    )
    val target = Target()
    // The Handler behind payload2 appends one value to target, the list of all ten parts, so
    // target.values holds a single nested list.
    registry.payload2.bind(target, payload2)
    println(target.values)
    // Resolving reads that one nested list back; the test payload2IsReadBackEqual expects this
    // comparison to be true.
    println(registry.payload2.resolve(Request(target.values)) == payload2)

    val policyTarget = Target()
    registry.timedPolicy.bind(policyTarget, TimedPolicy(3, 1000, true, 2000, Stamp(byteArrayOf(9))))
    println(policyTarget.values)

    try {
        registry.span.resolve(Request(listOf(listOf(1L, 2L, 3L))))
    } catch (e: ProtocolException) {
        println(e.message)
    }
}

/*
 * Holds one record of ten properties and gives it field-by-field equality, a matching hash, a
 * labelled text form and a kindName derived from the owner's key. The labels and kind values come
 * from a 22-entry string table in the companion. That table is built once, on first access, by
 * XOR-decoding two embedded sources. equals and hashCode both cover all ten fields, so equal
 * instances always hash equally.
 */
package app.model

import java.math.BigInteger

class Payload2(
    val sequence: Long,
    val modulus: BigInteger,
    val owner: KeyValuePair,
    val groups: List<List<NamedData>>,
    val bounds: Span,
    val rows: List<List<NamedData>>,
    val config: Header,
    val primary: Payload?,
    val secondary: Payload?,
    val tags: List<Entry>,
) {
    /**
     * Compares the owner's key against two table entries and returns the entry paired with the
     * match. Any other key makes error throw IllegalStateException, with the key appended to
     * another table entry as the message.
     */
    val kindName: String
        get() = when (owner.getKey()) {
            strings[0] -> strings[6]
            strings[21] -> strings[14]
            else -> error(strings[13] + owner.getKey())
        }

    override fun hashCode(): Int {
        // Folds the fields in declaration order as result = 31 * result + fieldHash, starting from
        // 0. sequence.toInt() keeps only the low 32 bits of the Long, so sequences that differ
        // only above bit 31 hash alike, while equals still tells them apart.
        var result = HASH_SEED
        result = HASH_MULT * result + sequence.toInt()
        result = HASH_MULT * result + modulus.hashCode()
        result = HASH_MULT * result + owner.hashCode()
        result = HASH_MULT * result + groups.hashCode()
        result = HASH_MULT * result + bounds.hashCode()
        result = HASH_MULT * result + rows.hashCode()
        result = HASH_MULT * result + config.hashCode()
        // Kotlin's hashCode on a nullable receiver gives 0 for null, so an absent primary or
        // secondary adds 0 instead of throwing.
        result = HASH_MULT * result + primary.hashCode()
        result = HASH_MULT * result + secondary.hashCode()
        result = HASH_MULT * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        // Each field's text is preceded by a label from the decoded table, and null payloads print
        // as null.
        return strings[5] + sequence +
            strings[15] + modulus +
            strings[8] + owner +
            strings[9] + groups +
            strings[20] + bounds +
            strings[17] + rows +
            strings[10] + config +
            strings[3] + primary +
            strings[11] + secondary +
            strings[18] + tags
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payload2) return false

        // Uses the same ten fields as hashCode. The == comparisons on the nullable payloads treat
        // two nulls as equal.
        if (sequence != other.sequence) return false
        if (modulus != other.modulus) return false
        if (owner != other.owner) return false
        if (groups != other.groups) return false
        if (bounds != other.bounds) return false
        if (rows != other.rows) return false
        if (config != other.config) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tags != other.tags) return false

        return true
    }

    companion object {
        private const val EMPTY = ""
        private const val HASH_SEED = 0
        private const val HASH_MULT = 31

        private object Strings {
            object Values {
                /**
                 * The init block below fills this array. Indices 0 to 10 come from the first
                 * source and 11 to 21 from the second.
                 */
                val table = Array(22) { EMPTY }

                // Decodes the length-prefixed segments of two sources, each with its own key
                init {
                    // Cursor state: i sits just before the next segment, c holds that segment's
                    // length as a char code, and k is the current source's key.
                    var index = 0
                    // The first segment has no length char, so its length comes from c. Each later
                    // segment is a length char followed by that many chars. Here 21 chars, then
                    // ten groups of a code-2 char plus two chars, give 51 chars and 11 segments.
                    var source = "xxxxxxxxxxxxxxxxxxxxx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx"
                    var l = source.length
                    var c = 21.toChar()
                    var i = -1
                    var k = 94

                    while (true) {
                        i++
                        var s = source.substring(i, i + c.code)
                        val chars = s.toCharArray()
                        // A one-char segment gets an extra XOR with 25 before the positional mask.
                        if (chars.size < 2) {
                            chars[0] = (chars[0].code xor 25).toChar()
                        }

                        for (j in chars.indices) {
                            // The mask cycles through seven constants by position, each XORed with
                            // the key, so position 7 reuses position 0's constant.
                            val mask = k xor when (j % 7) {
                                0 -> 57
                                1 -> 61
                                2 -> 47
                                3 -> 86
                                4 -> 84
                                5 -> 28
                                else -> 25
                            }
                            chars[j] = (chars[j].code xor mask).toChar()
                        }
                        // Interning lets equal decoded strings share one instance.
                        s = String(chars).intern()

                        table[index++] = s

                        // Moves i to the next length char. With c=21 from i=0, i becomes 21, where
                        // a code-2 char sits. After the last segment i reaches 51, equal to l,
                        // which ends the first source.
                        i += c.code
                        if (i < l) {
                            c = source[i]
                            continue
                        }

                        // Switches to the second source before leaving the loop. i goes back to -1
                        // and c is set to 11 for its first segment, which has no length char.
                        source = "xxxxxxxxxxx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx\u0002xx"
                        l = source.length
                        c = 11.toChar()
                        i = -1
                        break
                    }

                    // The second source uses key 7. It must be set after the first loop, because
                    // both loops share k.
                    k = 7

                    // Decodes the same way. Its 11 chars plus ten two-char segments make 41 chars,
                    // filling indices 11 to 21 and reaching exactly the 22 slots.
                    while (true) {
                        i++
                        var s = source.substring(i, i + c.code)
                        val chars = s.toCharArray()
                        if (chars.size < 2) {
                            chars[0] = (chars[0].code xor 25).toChar()
                        }

                        for (j in chars.indices) {
                            val mask = k xor when (j % 7) {
                                0 -> 57
                                1 -> 61
                                2 -> 47
                                3 -> 86
                                4 -> 84
                                5 -> 28
                                else -> 25
                            }
                            chars[j] = (chars[j].code xor mask).toChar()
                        }
                        s = String(chars).intern()

                        table[index++] = s

                        i += c.code
                        if (i < l) {
                            c = source[i]
                            continue
                        }
                        break
                    }
                }
            }

            val table = Values.table
        }
        /**
         * The first read of this field triggers the Values initialization, so the decoding runs
         * only once.
         */
        private val strings = Strings.table
    }
}

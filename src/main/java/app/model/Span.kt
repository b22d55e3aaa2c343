/*
 * Holds a start and end pair of Longs with value equality, a matching hash and a labelled text
 * form. Its two labels are XOR-decoded once, on first access, from an embedded source into a
 * companion table.
 */
package app.model

class Span(
    val start: Long,
    val end: Long,
) {
    /**
     * Uses 31 * result + field, starting at 0. For example, Span(1, 2) gives 31 * 1 + 2 = 33.
     * toInt keeps only the low 32 bits of each Long.
     */
    override fun hashCode(): Int {
        var result = HASH_SEED
        result = HASH_MULT * result + start.toInt()
        result = HASH_MULT * result + end.toInt()
        return result
    }

    override fun toString(): String {
        // Prints entry 1, then start, then entry 0, then end.
        return strings[1] + start + strings[0] + end
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Span) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    companion object {
        private const val EMPTY = ""
        private const val HASH_SEED = 0
        private const val HASH_MULT = 31

        private object Strings {
            object Values {
                val table = Array(2) { EMPTY }

                // Decodes the length-prefixed segments of the source
                init {
                    var index = 0
                    // Eleven chars form the first segment, which has no length char. A code-2 char
                    // then marks a two-char second segment, for 14 chars in total.
                    val source = "xxxxxxxxxxx\u0002xx"
                    val l = source.length
                    var c = 11.toChar()
                    var i = -1
                    // Key 82 is XORed with a seven-constant positional cycle for each char.
                    val k = 82

                    while (true) {
                        i++
                        var s = source.substring(i, i + c.code)
                        val chars = s.toCharArray()
                        // No segment here has one char, so this branch is not taken for this
                        // source.
                        if (chars.size < 2) {
                            chars[0] = (chars[0].code xor 90).toChar()
                        }

                        for (j in chars.indices) {
                            val mask = k xor when (j % 7) {
                                0 -> 69
                                1 -> 101
                                2 -> 70
                                3 -> 69
                                4 -> 24
                                5 -> 62
                                else -> 90
                            }
                            chars[j] = (chars[j].code xor mask).toChar()
                        }
                        s = String(chars).intern()

                        table[index++] = s

                        // From i=0, i becomes 11 and reads length 2. Then i=12, the second segment
                        // spans 12 to 14, and i=14 equals l, which ends the loop.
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
        private val strings = Strings.table
    }
}

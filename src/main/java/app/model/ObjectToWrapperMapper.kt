/*
 * Maps a value to one of two WrapperRegistry wrappers by comparing it with two strings built once
 * when the object initializes; anything that matches neither string gives null.
 */
package app.model

internal object ObjectToWrapperMapper : (Any?) -> Wrapper<*>? {
    // Lookup strings, unpacked from length-prefixed, xor-masked chunks
    private val names: Array<String?> = run {
        val result = arrayOfNulls<String>(2)
        var index = 0
        val packed = "xxxxxxxxx\u0002xx"
        val length = packed.length
        // The first chunk is nine chars long; each later chunk's length is the code of the single
        // char just before it, which the increment at the loop top skips.
        var chunkLength = 9
        var position = -1
        while (true) {
            position++
            result[index++] = decode(32, mask(packed.substring(position, position + chunkLength)))
            position += chunkLength
            // The loop ends once the position reaches the end of the packed text.
            if (position >= length) {
                break
            }
            chunkLength = packed[position].code
        }
        result
    }

    override fun invoke(value: Any?): Wrapper<*>? {
        return when (value) {
            // The when branches compare with equals, so only an equal string selects a wrapper.
            names[0] -> WrapperRegistry.primary(WrapperRegistry.instance)
            names[1] -> WrapperRegistry.secondary(WrapperRegistry.instance)
            else -> null
        }
    }

    private fun mask(text: String): CharArray {
        val chars = text.toCharArray()
        // Only a single-character chunk gets this extra 0x16 xor.
        if (chars.size < 2) {
            chars[0] = (chars[0].code xor 0x16).toChar()
        }
        return chars
    }

    private fun decode(key: Int, chars: CharArray): String {
        for (i in chars.indices) {
            // Each char is xored with the key xor a salt chosen by its index modulo seven.
            val salt = when (i % 7) {
                0 -> 25
                1 -> 74
                2 -> 17
                3 -> 56
                4 -> 103
                5 -> 66
                else -> 22
            }
            chars[i] = (chars[i].code xor (key xor salt)).toChar()
        }
        return String(chars).intern()
    }
}

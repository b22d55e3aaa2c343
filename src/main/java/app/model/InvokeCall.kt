/*
 * Resolves one value per Handler wrapper from a Request, then passes the collected list to the
 * handler's action and returns its result. If the request is marked failed, it throws a
 * ProtocolException instead, using text assembled from two strings decoded once in the companion.
 */
package app.model

import java.net.ProtocolException

internal class InvokeCall(
    private val handler: Handler,
    private val request: Request
) : () -> Any? {

    override fun invoke(): Any? {
        // A non-null Payload.targets() stops the loop after the first wrapper, so the action then
        // receives a one-element list.
        val targets = Payload.targets()
        val arguments = ArrayList<Any?>()
        var index = 0
        while (index < handler.wrappers.size) {
            val wrapper = handler.wrappers[index]
            arguments.add(wrapper.resolve(request))
            if (targets != null) break
            index++
        }

        // Check if the request is failed before invoking the action
        if (request.isFailed) {
            // Wrappers are resolved before this check, even for a failed request. The text reads
            // messages[1], request.message, messages[0], then the request's string form.
            throw ProtocolException(
                buildString {
                    append(messages[1])
                    append(request.message)
                    append(messages[0])
                    append(request)
                }
            )
        }
        return handler.action(arguments)
    }

    companion object {
        private val messages: Array<String?>

        init {
            // Trace: the first block takes indices 0 to 3, and the char at index 4 has code 2, so
            // the second block takes indices 5 and 6. blockIndex then reaches 7, the string's
            // length, and the loop stops.
            val outputArrayLength = 2
            var blockSize = 4
            val encodedString = "xxxx\u0002xx"
            val encodedLength = encodedString.length
            val outputArray = arrayOfNulls<String>(outputArrayLength)
            var index = 0
            var blockIndex = -1
            // each block after the first is preceded by a char holding its length
            while (true) {
                blockIndex++
                val block = encodedString.substring(blockIndex, blockIndex + blockSize)
                val charArray = decodeChars(block)
                val decodedString = decodeString(116, charArray)
                // The array holds exactly two entries, so the string must contain no more than two
                // blocks.
                outputArray[index] = decodedString
                index += 1
                blockIndex += blockSize
                if (blockIndex >= encodedLength) break
                blockSize = encodedString[blockIndex].code
            }
            messages = outputArray
        }

        private fun decodeChars(s: String): CharArray {
            val a = s.toCharArray()
            if (a.size < 2) {
                a[0] = (a[0].code xor 0x37).toChar()
            }
            return a
        }

        private fun decodeString(key: Int, a: CharArray): String {
            val n = a.size
            var i = 0
            while (i < n) {
                val c = a[i]
                val salt = when (i % 7) {
                    0 -> 1
                    1 -> 98
                    2 -> 97
                    3 -> 108
                    4 -> 25
                    5 -> 73
                    else -> 55
                }
                a[i] = (c.code xor key xor salt).toChar()
                i++
            }
            return String(a).intern()
        }

    }
}

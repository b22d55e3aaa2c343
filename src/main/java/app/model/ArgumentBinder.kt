/*
 * Applies a list of argument values to a Target by pairing each argument index with the Handler
 * wrapper at that index and calling bind. Calling the object as a function runs the same binding.
 */
package app.model

// Binds each argument to the receiver through the handler's wrapper at the same position
internal class ArgumentBinder(
    private val handler: Handler,
    private val arguments: List<Any?>, private val receiver: Target
) : () -> Unit {

    override fun invoke() {
        bindArguments()
    }

    fun bindArguments() {
        // Payload.targets() is read once before the loop. When it is non-null, the loop ends after
        // the first argument is bound.
        val targets = Payload.targets()
        // A null wrapper at any index aborts with a NullPointerException, and arguments bound
        // before it stay bound.
        for (index in arguments.indices) {
            // Bind the argument to the corresponding destination
            val wrapper = handler.wrappers[index] ?: throw NullPointerException(errorMessage)
            wrapper.bind(receiver, arguments[index])
            if (targets != null) break
        }
    }

    companion object {
        /**
         * Built once, when the companion is initialised, from a char array and key 36.
         */
        private val errorMessage: String = decodeString(36, decodeChars("xxxxxxxx"))
        private fun decodeChars(s: String): CharArray {
            val a = s.toCharArray()
            if (a.size < 2) {
                a[0] = (a[0].code xor 71).toChar()
            }
            return a
        }

        private fun decodeString(key: Int, a: CharArray): String {
            val n = a.size
            var i = 0
            while (i < n) {
                val c = a[i]
                // Each char is XORed with the key and with a salt that repeats every seven
                // positions.
                val salt = when (i % 7) {
                    0 -> 24
                    1 -> 87
                    2 -> 117
                    3 -> 14
                    4 -> 50
                    5 -> 28
                    else -> 71
                }
                a[i] = (c.code xor key xor salt).toChar()
                i++
            }
            return String(a).intern()
        }

    }
}

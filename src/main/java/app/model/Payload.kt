/*
 * Value class around one Stamp, equal to and hashed exactly as that Stamp.
 */
package app.model

import core.Stamp

class Payload(
    val stamp: Stamp,
) {
    override fun hashCode(): Int {
        var result = HASH_SEED
        // From seed 0 this is just stamp.hashCode().
        result = HASH_MULT * result + stamp.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payload) return false

        if (stamp != other.stamp) return false

        return true
    }

    companion object {
        private const val HASH_SEED = 0
        private const val HASH_MULT = 31

        fun targets(): Any? = null
    }
}

/*
 * Value class pairing a KeyValuePair with a Payload, equal when both parts are equal.
 */
package app.model

class Header(
    val pair: KeyValuePair,
    val payload: Payload,
) {
    /**
     * With seed 0 the result is 31 * pair hash + payload hash, which matches equals because both
     * use the same two fields.
     */
    override fun hashCode(): Int {
        var result = HASH_SEED
        result = HASH_MULT * result + pair.hashCode()
        result = HASH_MULT * result + payload.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Header) return false

        if (pair != other.pair) return false
        if (payload != other.payload) return false

        return true
    }

    companion object {
        private const val HASH_SEED = 0
        private const val HASH_MULT = 31
    }
}

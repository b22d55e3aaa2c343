/*
 * Value class compared on name, enabled and value.
 */
package app.model

class Entry(
    val name: String,
    val enabled: Boolean,
    val value: Any?,
) {
    /**
     * Folds the three fields as 31 * result + field hash, starting from seed 0; a null value adds
     * 0, since Kotlin's hashCode on a null Any? gives 0.
     */
    override fun hashCode(): Int {
        var result = HASH_SEED
        result = HASH_MULT * result + name.hashCode()
        result = HASH_MULT * result + enabled.hashCode()
        result = HASH_MULT * result + value.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Entry) return false

        if (name != other.name) return false
        if (enabled != other.enabled) return false
        if (value != other.value) return false

        return true
    }

    companion object {
        private const val HASH_SEED = 0
        private const val HASH_MULT = 31
    }
}

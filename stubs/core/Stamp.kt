package core

// Stand-in for the outside Stamp type: an immutable run of bytes, equal to another with the same bytes
class Stamp(bytes: ByteArray) {
    private val bytes = bytes.copyOf()

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stamp) return false

        return bytes.contentEquals(other.bytes)
    }
}

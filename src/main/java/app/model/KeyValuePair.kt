/*
 * Pairs a non-null String key with any nullable value, and equals and hashCode use both. toString
 * renders the pair with labels that the companion init decodes once. The init splits a packed
 * string into three parts and decodes each with key 23 and a mask that repeats every seven chars.
 */
package app.model

class KeyValuePair
{
	constructor(key: String, value: Any?)
	{
		this.key = key
		this.value = value
	}

	fun getKey(): String
	{
		return key
	}

	fun getValue(): Any?
	{
		return value
	}

	override fun toString(): String
	{
		return labels[1] + key + labels[0] + value
	}

	override fun hashCode(): Int
	{
		// A null value adds 0, so the hash is then just the key's hash times 31.
		return key.hashCode() * 31 + (if (value == null) 0 else value.hashCode())
	}

	override fun equals(other: Any?): Boolean
	{
		if (this === other)
		{
			return true
		}
		if (other is KeyValuePair)
		{
			if ((key == other.key) && (value == other.value))
			{
				return true
			}
		}
		return false
	}

	private val key: String

	private val value: Any?

	companion object
	{
		private val labels: Array<String?>

		init
		{
			// Encoded parts; the char after each part holds the length of the next one
			val kv = "xxxxxxxxxxxxx\u0002xx\u0002xx"
			val value = arrayOfNulls<String>(3)
			var count = 0
			// With a first part length of 13, the loop reads [0,13), then [14,16) and [17,19),
			// using each length char at 13 and 16; it ends when offset reaches 19, the string
			// length.
			var offset = -1
			var partLength = 13
			while (true)
			{
				offset++
				val cipherString = kv.substring(offset, offset + partLength)
				value[count++] = decodeString(23, toDecodeChars(cipherString))
				offset += partLength
				if (offset >= kv.length)
				{
					break
				}
				partLength = kv[offset].code
			}
			labels = value
		}

		private fun toDecodeChars(value: String): CharArray
		{
			val cipherData = value.toCharArray()
			if (cipherData.size < 2)
			{
				// Only a one-char part gets this extra XOR with 124 before decodeString runs.
				cipherData[0] = (cipherData[0].code xor 124).toChar()
			}
			return cipherData
		}

		private fun decodeString(key: Int, cipherData: CharArray): String
		{
			var i = 0
			val k = cipherData.size
			while (i < k)
			{
				cipherData[i] = (cipherData[i].code xor (key xor when (i.mod(7)) {
					0 -> 83
					1 -> 62
					2 -> 104
					3 -> 7
					4 -> 91
					5 -> 85
					else -> 124
				})).toChar()
				i++
			}
			return String(cipherData).intern()
		}
	}
}

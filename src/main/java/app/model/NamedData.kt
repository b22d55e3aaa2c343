/*
 * Holds a String name and an optional data value; equals and hashCode use both, and toString
 * prints them between labels decoded once when the class loads. The init block cuts a packed
 * string into a 27-char part and two 2-char parts, and decodeString decodes each with key 100.
 */
package app.model

class NamedData
{
	constructor(name: String, data: Any?)
	{
		this.name = name
		this.data = data
	}

	fun getName(): String
	{
		return name
	}

	fun getData(): Any?
	{
		return data
	}

	override fun toString(): String
	{
		// Uses the first and third decoded parts; a null data value prints as "null".
		return labels[0] + name + labels[2] + data
	}

	override fun hashCode(): Int
	{
		return name.hashCode() * 31 + (if (data == null) 0 else data.hashCode())
	}

	override fun equals(other: Any?): Boolean
	{
		if (this === other)
		{
			return true
		}
		if (other is NamedData)
		{
			if ((name == other.name) && (data == other.data))
			{
				return true
			}
		}
		return false
	}

	private val name: String

	private val data: Any?

	companion object
	{
		private val labels: Array<String?>

		init
		{
			// Encoded parts; the char after each part holds the length of the next one
			val kv = "xxxxxxxxxxxxxxxxxxxxxxxxxxx\u0002xx\u0002xx"
			val value = arrayOfNulls<String>(3)
			var count = 0
			var offset = -1
			var partLength = 27
			while (true)
			{
				offset++
				val cipherString = kv.substring(offset, offset + partLength)
				value[count++] = decodeString(100, toDecodeChars(cipherString))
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
				// Only a one-char part gets this extra XOR with 84 before decodeString runs.
				cipherData[0] = (cipherData[0].code xor 84).toChar()
			}
			return cipherData
		}

		private fun decodeString(key: Int, cipherData: CharArray): String
		{
			var i = 0
			val k = cipherData.size
			while (i < k)
			{
				// Each char is XORed with key 100 combined with a value chosen by its index mod 7,
				// so the mask repeats every seven chars; applying the same XOR twice gives back
				// the input.
				cipherData[i] = (cipherData[i].code xor (key xor when (i.mod(7)) {
					0 -> 42
					1 -> 29
					2 -> 107
					3 -> 55
					4 -> 11
					5 -> 61
					else -> 84
				})).toChar()
				i++
			}
			return String(cipherData).intern()
		}
	}
}

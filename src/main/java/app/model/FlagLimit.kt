/*
 * Holds an immutable pair of a boolean flag and a nullable Long limit, which equals and hashCode
 * compare by both values. toString joins them with two labels that the companion init decodes
 * once, when the class loads. The init walks a packed string, passes each part through
 * toDecodeChars and decodeString, and stores the results in labels before any instance can call
 * toString.
 */
package app.model

class FlagLimit
{
	fun getLimit(): Long?
	{
		return limit
	}

	fun isFlag(): Boolean
	{
		return flag
	}

	constructor(flag: Boolean, limit: Long?)
	{
		this.flag = flag
		this.limit = limit
	}

	override fun toString(): String
	{
		// Prints the second decoded part, then the flag, then the first part, then the limit; a
		// null limit prints as "null".
		return labels[1] + flag + labels[0] + limit
	}

	override fun hashCode(): Int
	{
		// A null limit adds 0, so FlagLimit(true, null) hashes to 1 * 31 + 0 = 31.
		return (if (flag) 1 else 0) * 31 + (if (limit == null) 0 else limit.hashCode())
	}

	override fun equals(other: Any?): Boolean
	{
		if (this === other)
		{
			return true
		}
		if (other is FlagLimit)
		{
			if ((flag == other.flag) && (limit == other.limit))
			{
				return true
			}
		}
		return false
	}

	private val flag: Boolean
	private val limit: Long?

	companion object
	{
		private val labels: Array<String?>

		init
		{
			// Encoded parts; the char after each part holds the length of the next one
			val kv = "xxxxxxxxxxxxxxxxxxxxx\u0002xx"
			val value = arrayOfNulls<String>(2)
			var count = 0
			// Starting at -1 lets the increment at the top of the loop land on 0: part one is
			// [0,21), the length char at 21 gives 2, part two is [22,24), and offset 24 reaches
			// the string length and stops the loop.
			var offset = -1
			var partLength = 21
			while (true)
			{
				offset++
				val cipherString = kv.substring(offset, offset + partLength)
				value[count++] = decodeString(78, toDecodeChars(cipherString))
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
				cipherData[0] = (cipherData[0].code xor 91).toChar()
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
					0 -> 71
					1 -> 80
					2 -> 121
					3 -> 34
					4 -> 112
					5 -> 64
					else -> 91
				})).toChar()
				i++
			}
			return String(cipherData).intern()
		}
	}
}

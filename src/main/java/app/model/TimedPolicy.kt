/*
 * Carries a count, a timestamp, an active flag, a deadline and a core.Stamp, and equals compares
 * all five field by field. hashCode mixes the same five fields, cutting timestamp and deadline
 * down to Int. The labels array is filled by buildLabels when the companion is initialised.
 * buildLabels decodes five parts from the first packed string with key 105, then one more from a
 * second string with key 6.
 */
package app.model

import core.Stamp

class TimedPolicy
{
	fun getCount(): Int
	{
		return count
	}

	fun getTimeStamp(): Long
	{
		return timestamp
	}

	fun getActive(): Boolean
	{
		return active
	}

	fun getOkay(): Stamp
	{
		return policy
	}

	fun getDeadline(): Long
	{
		return deadline
	}

	constructor(count: Int, timeStamp: Long, active: Boolean, deadline: Long, okay: Stamp)
	{
		this.count = count
		this.timestamp = timeStamp
		this.active = active
		this.deadline = deadline
		this.policy = okay
	}

	override fun hashCode(): Int
	{
		var hash = count
		// toInt keeps only the low 32 bits of the Long, so timestamps that differ only above bit
		// 31 hash alike, though equals still tells them apart.
		hash = 31 * hash + timestamp.toInt()
		// Adds 1 when active is false and 0 when true; since equals compares active directly,
		// equal objects get the same term.
		hash = 31 * hash + (if (!active) 1 else 0)
		hash = 31 * hash + deadline.toInt()
		return 31 * hash + policy.hashCode()
	}

	override fun toString(): String
	{
		return labels[0] + count + labels[4] + timestamp + labels[1] + active + labels[3] + deadline + labels[2] + policy
	}

	override fun equals(other: Any?): Boolean
	{
		if (this === other)
			return true
		if ((other !is TimedPolicy))
			return false
		if (count != other.count)
			return false
		if (timestamp != other.timestamp)
			return false
		if (active != other.active)
			return false
		if (deadline != other.deadline)
			return false
		if (policy != other.policy)
			return false
		return true
	}

	private var count: Int = 0
	private var timestamp: Long = 0
	private var active: Boolean = false
	private var deadline: Long = 0
	private val policy: Stamp

	companion object
	{
		private val labels: Array<String?> = buildLabels()

		private fun buildLabels(): Array<String?>
		{
			// Two encoded sources of parts, each decoded with its own key; the char after
			// each part holds the length of the next one
			var kv = "xxxxxxxxxxxxxxxxxx\u0002xx\u0002xx\u0002xx\u0002xx"
			val value = arrayOfNulls<String>(6)
			var count = 0
			var key = 105
			var offset = -1
			var partLength = 18
			// The first string is 30 chars long: an 18-char part and four 2-char parts, each
			// preceded by its length char, which fill labels[0] to labels[4].
			var secondSource = false
			while (true)
			{
				offset++
				val cipherString = kv.substring(offset, offset + partLength)
				value[count++] = decodeString(key, toDecodeChars(cipherString))
				offset += partLength
				if (offset < kv.length)
				{
					partLength = kv[offset].code
				}
				else if (!secondSource)
				{
					// Once the first source runs out, kv switches to the second string, offset
					// resets to -1, and partLength and key both become 6. The next pass reads
					// [0,6) into labels[5], and the following end check breaks out.
					kv = "xxxxxx"
					partLength = 6
					offset = -1
					key = 6
					secondSource = true
				}
				else
				{
					break
				}
			}
			return value
		}

		private fun toDecodeChars(value: String): CharArray
		{
			val cipherData = value.toCharArray()
			if (cipherData.size < 2)
			{
				cipherData[0] = (cipherData[0].code xor 19).toChar()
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
					0 -> 121
					1 -> 28
					2 -> 94
					3 -> 19
					4 -> 27
					5 -> 47
					else -> 19
				})).toChar()
				i++
			}
			return String(cipherData).intern()
		}
	}
}

/*
 * Holds time, pair and stamp; equals is not overridden, so instances compare by identity.
 */
package app.model

import core.Stamp

class TimedRecord(
    val time: Long,
    val pair: KeyValuePair,
    val stamp: Stamp,
)

/*
 * Holds three fields; equals is not overridden, so instances compare by identity.
 */
package app.model

class Record(
    val payload2: Payload2,
    val pair: KeyValuePair,
    val payload: Payload,
)

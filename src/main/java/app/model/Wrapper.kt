/*
 * resolve returns a typed T, but bind takes Any?, so implementers cast the value.
 */
package app.model

// Reads a value from a request and writes a value to a target
interface Wrapper<T> {
    fun resolve(request: Request): T

    fun bind(receiver: Target, value: Any?)
}

/*
 * Returns the shared registry's plain wrapper, which passes values through unchanged.
 */
package app.model

// The key that each saved name list of a Payload2 is paired with
internal object Defaults {
    fun key(): Wrapper<*> = WrapperRegistry.instance.plain
}

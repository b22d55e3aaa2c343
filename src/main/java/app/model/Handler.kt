/*
 * Each Handler value takes one slot that holds a nested list of its parts.
 */
package app.model

// Wraps a mapper pair: binds a value as the list of its parts, resolves the parts back into a value
internal class Handler(
    val wrappers: List<Wrapper<*>>,
    val action: (List<Any?>) -> Any?,
    private val parts: (Nothing) -> List<*>
) : Wrapper<Any?> {

    override fun resolve(request: Request): Any? {
        // The next value must be a List; a fresh Request then reads within it.
        return InvokeCall(this, Request(request.next() as List<*>))()
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(receiver: Target, value: Any?) {
        val target = Target()
        // The cast lets a lambda typed on one class, such as record's on Record, take Any?.
        ArgumentBinder(this, (parts as (Any?) -> List<*>)(value), target)()
        receiver.accept(target.values)
    }
}

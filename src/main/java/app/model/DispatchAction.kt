package app.model

import event.Event

// Passes the policy and active properties of the TimedPolicy to the target
internal class DispatchAction(
    private val target: Target,
    private val policy: TimedPolicy
) : (Event) -> Unit {

    override fun invoke(event: Event) {
        dispatch(event)
    }

    fun dispatch(event: Event) {
        // pass the policy property of the TimedPolicy
        target.accept(policy.getOkay())
        // pass the active property of the TimedPolicy
        target.accept(policy.getActive())
    }
}

/*
 * For any index, this function throws NullPointerException and never returns.
 */
package de.ey.challenge.goaldetail.view.v2

@Suppress("FunctionName")
private fun GoalDetailContainerItemsIndexedStub1(index: Int): Nothing {
    throw NullPointerException()
}

/*
 * The same read-then-null callback, over an untyped ArrayList; an out-of-range index throws.
 */
package de.ey.challenge.goaldetail.view.v2

private class GoalDetailContainerItemsIndexedStub5(
    private val items: ArrayList<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

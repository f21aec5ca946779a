/*
 * A callback that reads items[index], which throws for an out-of-range index, and then always
 * returns null.
 */
package de.ey.challenge.goaldetail.view.v2

import de.ey.challenge.goaldetail.viewmodel.InfoCard

private class GoalDetailContainerItemsIndexedStub2(
    private val items: List<InfoCard>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

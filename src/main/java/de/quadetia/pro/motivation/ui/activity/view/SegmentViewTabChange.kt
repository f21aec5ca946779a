/*
 * Adapts the tab handler to an (Int) -> Unit callback that forwards each selected tab index to
 * setTab.
 */
package de.quadetia.pro.motivation.ui.activity.view

import de.quadetia.pro.motivation.ui.activity.model.OverviewTabHandler

internal class SegmentViewTabChange(
    private val handler: OverviewTabHandler,
) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        handler.setTab(tab)
    }
}

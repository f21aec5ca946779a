/*
 * Supplies the pager's page count on demand, read on each call from the size of the tab handler's
 * list.
 */
package de.quadetia.pro.motivation.ui.activity.view

import de.quadetia.pro.motivation.ui.activity.model.OverviewTabHandler

internal class SegmentViewPageCount(
    private val handler: OverviewTabHandler,
) : () -> Int {
    override fun invoke() = handler.tabs.size
}

/*
 * Places children in a masonry layout. Each placeable, in list order, goes into whichever column
 * is currently shortest, at that column's left edge and current bottom, and that column then grows
 * by the child's height.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.ui.layout.Placeable

class CustomStaggeredVerticalGridMeasure(
    private val columns: Int,
    private val placeables: List<Placeable>,
    private val columnWidth: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Requires columns of at least 1, since the placement below always indexes the chosen
        // column.
        val columnHeights = IntArray(columns) { 0 } // Initialize column heights to 0

        placeables.forEach { placeable ->
            // Find the shortest column
            var minHeight = Int.MAX_VALUE
            var minHeightIndex =0
            var i = 0
            // Strict less-than sends ties to the lowest index, so equal columns fill left to
            // right.
            while (i < columns) {
                if (columnHeights[i] < minHeight) {
                    minHeight = columnHeights[i]
                    minHeightIndex = i
                }
                i++
            }

            with(placementScope) {
                // With columnWidth 100 and heights [40, 20, 20], the child lands at x=100, y=20.
                placeable.place(
                    x = minHeightIndex * columnWidth,
                    y = columnHeights[minHeightIndex]
                )
            }

            // Update column height
            columnHeights[minHeightIndex] += placeable.height
        }
    }
}

package de.ey.opencontract.uicomponents.pageindicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Composable function representing an individual Page Item for an OpenContract Pager indicator
 *
 * @param page The [Composable] function representing a single pager item
 * @param minWidth The minimum width the pager item should have
 * @param updatePagerHeight A callback function triggered to update the height of the pager
 */
@Composable
fun OCPagerItem(
    page: @Composable () -> Unit,
    minWidth: Int,
    updatePagerHeight: (pageHeight: Int) -> Unit
) {
    // Remembered so the height computed during layout survives recomposition and can be read later
    // in onGloballyPositioned.
    val pagerHeight = remember { mutableIntStateOf(0) }
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Height is the measured height, but never below minWidth: height 80 with
                // minWidth 120 gives 120, height 200 gives 200.
                val height = if (placeable.height <= minWidth) {
                    minWidth
                } else {
                    placeable.height
                }
                pagerHeight.intValue = height
                // The item always reports the full maximum width of its constraints, and the
                // content is pinned to the top-left corner.
                layout(constraints.maxWidth, pagerHeight.intValue) {
                    placeable.place(0, 0)
                }
            }
            .onGloballyPositioned {
                // With no parent coordinates the position falls back to zero, so the height is
                // still reported.
                val position = it.parentLayoutCoordinates?.localPositionOf(it, Offset.Zero)
                    ?: Offset.Zero
                // Only an item sitting at the parent's left edge updates the pager height, so
                // items placed further right never report.
                if (position.x == 0f) {
                    updatePagerHeight(pagerHeight.intValue)
                }
            },
        contentAlignment = Alignment.Center
    ) { page() }
}

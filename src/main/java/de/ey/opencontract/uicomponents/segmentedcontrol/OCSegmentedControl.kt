package de.ey.opencontract.uicomponents.segmentedcontrol

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Segmented control: a row of tabs over the content of the selected tab.
 *
 * @param tabs the tab titles, one segment each
 * @param initialSelectedTabIndex the tab shown as selected on the first composition
 * @param selectedTabIndex the selected tab as the caller holds it; a new value moves the selection
 * @param onTabSelected called with the index of a tapped tab, or of the page a swipe settled on
 * @param isCenter centres the segments at their own width; otherwise they share the full width
 * @param pagerState with a pager state the content is a [HorizontalPager] that follows the tabs
 * @param coroutineScope scope for the pager's scroll animation (a remembered one if null)
 * @param horizontalPadding padding left and right of the segments
 * @param content the content for a tab index
 */
@Composable
fun OCSegmentedControl(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    initialSelectedTabIndex: Int = 0,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    isCenter: Boolean = true,
    pagerState: PagerState? = null,
    coroutineScope: CoroutineScope? = null,
    horizontalPadding: Dp = 0.dp,
    content: @Composable (index: Int) -> Unit,
) {
    // With a pager, the tab of the page it shows is selected from the start.
    var selected by remember { mutableIntStateOf(pagerState?.currentPage ?: initialSelectedTabIndex) }
    val onSelected by rememberUpdatedState(onTabSelected)
    val scope = coroutineScope ?: rememberCoroutineScope()

    // Skips the first run, so the initial index stands until the caller's index changes.
    var seenSelectedTabIndex by remember { mutableIntStateOf(selectedTabIndex) }
    if (seenSelectedTabIndex != selectedTabIndex) {
        seenSelectedTabIndex = selectedTabIndex
        selected = selectedTabIndex
    }

    if (pagerState != null) {
        // A new index from the caller scrolls the pager to its page. Each scroll is launched on
        // its own, so one that a tap or swipe interrupts does not end this collector.
        LaunchedEffect(pagerState) {
            snapshotFlow { seenSelectedTabIndex }.drop(1).collect { index ->
                scope.launch { pagerState.animateScrollToPage(index) }
            }
        }
        // A swipe that settles on another page selects its tab.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.settledPage }.drop(1).collect { page ->
                if (page != selected) {
                    selected = page
                    onSelected(page)
                }
            }
        }
    }

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .background(OCTheme.colors.pickerContainer, RoundedCornerShape(OCTheme.dimens.cornerRadius))
                .selectableGroup(),
            horizontalArrangement = if (isCenter) Arrangement.Center else Arrangement.Start,
        ) {
            tabs.forEachIndexed { index, title ->
                val isSelected = index == selected
                Box(
                    modifier = (if (isCenter) Modifier else Modifier.weight(1f))
                        .background(
                            if (isSelected) OCTheme.colors.pickerSelector else OCTheme.colors.pickerContainer,
                            RoundedCornerShape(OCTheme.dimens.cornerRadius),
                        )
                        .selectable(
                            selected = isSelected,
                            role = Role.Tab,
                            onClick = {
                                selected = index
                                onTabSelected(index)
                                if (pagerState != null) {
                                    scope.launch { pagerState.animateScrollToPage(index) }
                                }
                            },
                        )
                        .padding(vertical = 8.dp, horizontal = OCTheme.dimens.spacing),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = title,
                        style = OCTheme.typography.tabBarLabelRegular,
                        color = OCTheme.colors.white,
                    )
                }
            }
        }
        if (pagerState != null) {
            HorizontalPager(state = pagerState) { page -> content(page) }
        } else {
            content(selected)
        }
    }
}

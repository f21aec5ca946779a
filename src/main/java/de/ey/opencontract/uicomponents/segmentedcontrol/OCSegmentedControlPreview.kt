package de.ey.opencontract.uicomponents.segmentedcontrol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

/**
 * A composable function that displays a preview of a three-tab segmented control.
 *
 * This function shows how to create a segmented control with three tabs, where each tab
 * contains a simple piece of text. It's used to preview the appearance and clickable
 * behavior of the segmented control in an android studio preview.
 *
 * @sample OCSegmentedControlThreeTabPreview for a usage example.
 */
@DevicePreviews
@Composable
fun OCSegmentedControlThreeTabPreview() {
    val tabs = listOf("Tab 1", "Tab 2", "Tab 3")
    // The state holder is kept rather than its Int, so writes in onTabSelected cause recomposition
    // with the new selectedTabIndex.
    var selectedTab = remember { mutableStateOf(0) }

    // Using OCTheme to ensure the preview respects the theme settings
    OCTheme {
        // initialSelectedTabIndex and the state both start at 0, so they agree on the first
        // composition.
        OCSegmentedControl(
            tabs = tabs,
            initialSelectedTabIndex = 0,
            selectedTabIndex = selectedTab.value,
            onTabSelected = { index -> selectedTab.value = index },
        ) { index ->
            when (index) {
                // This when has no else branch, so any index other than 0, 1 or 2 draws no
                // content.
                0 -> Text(text = "Tab 1 Content")
                1 -> Text(text = "Tab 2 Content")
                2 -> Text(text = "Tab 3 Content")
            }
        }
    }
}

/**
 * A composable function that displays a preview of a two-tab segmented control with pager integration.
 *
 * This preview shows a segmented control with two tabs and their corresponding content,
 * integrated with a HorizontalPager for smooth scrolling transitions between tabs.
 * It demonstrates both tab content display and tab selection functionality.
 *
 * @sample OCSegmentedControlTwoTabPreview for a usage example.
 */
@DevicePreviews
@Composable
fun OCSegmentedControlTwoTabPreview() {
    // List of tab titles to be displayed in the segmented control
    val tabs = listOf("Tab 1", "Tab 2")

    // Mutable state to track the currently selected tab index
    val selectedTab = remember { mutableIntStateOf(0) }

    // Create a coroutine scope for pager animations
    val scope = rememberCoroutineScope()

    // Initialize the pager state with the number of pages based on tabs size
    val pagerState = rememberPagerState(pageCount = { tabs.size })

    OCTheme {
        // The same scope and pagerState go to both the control and the button, so both drive one
        // pager.
        OCSegmentedControl(
            tabs = tabs,
            initialSelectedTabIndex = 0,
            selectedTabIndex = selectedTab.intValue,
            onTabSelected = {
                // Update the selected tab index when a tab is selected
                selectedTab.intValue = it
            },
            pagerState = pagerState,
            coroutineScope = scope,
        ) { index ->
            // Define content for each tab using a when expression
            // The index parameter tells us which tab content to display
            when (index) {
                // Box stacks its children at the top-start corner, so the button is drawn over the
                // text.
                0 ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        Text(text = "Tab 1 Content")
                        Button(
                            onClick = {
                                scope.launch {
                                    // The index is written only after the scroll animation
                                    // returns, so the highlighted tab changes once page 1 is
                                    // showing. If the animation is cancelled, the index is left
                                    // unchanged.
                                    pagerState.animateScrollToPage(1)
                                    selectedTab.intValue = 1
                                }
                            },
                        ) {
                            Text(text = "Go to Tab 2")
                        }
                    }

                // Only indices 0 and 1 have content, matching the two entries in tabs and the
                // pageCount.
                1 ->
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Text(text = "Tab 2 Content")
                    }
            }
        }
    }
}

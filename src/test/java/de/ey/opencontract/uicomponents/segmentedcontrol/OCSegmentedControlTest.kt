/*
 * Checks how the segmented control decides its selected tab and how it lays tabs out with and
 * without centring. The selection can come from taps, from the caller's index, from an initial
 * index and, when one is given, from a pager. Every case reads the selection through one helper
 * that expects exactly one selected node, so a state with no selected tab or two selected tabs
 * fails the test.
 */
package de.ey.opencontract.uicomponents.segmentedcontrol

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCSegmentedControlTest {

    /**
     * Finds the single node whose Selected flag is true and returns its text. single throws if
     * zero or several tabs are selected.
     */
    private fun ComposeHost.selectedTab(): String =
        nodes().single { it.config.getOrNull(SemanticsProperties.Selected) == true }
            .config[SemanticsProperties.Text].single().text

    @Test
    fun tappedTabIsReportedSelectedAndItsContentShown() {
        val host = ComposeHost()
        val reported = mutableListOf<Int>()
        host.setContent {
            OCSegmentedControl(
                tabs = listOf("Tab 1", "Tab 2", "Tab 3"),
                selectedTabIndex = 0,
                onTabSelected = { reported += it },
            ) { index -> Text("Content $index") }
        }
        // Before any tap, selectedTabIndex 0 selects the first tab.
        assertEquals("Tab 1", host.selectedTab())

        // The tap on the third tab reports index 2 and moves the selection, although
        // selectedTabIndex stays 0. Afterwards only the tapped tab's content is composed.
        host.tap(host.byText("Tab 3").single())

        assertEquals(listOf(2), reported)
        assertEquals("Tab 3", host.selectedTab())
        assertTrue(host.byText("Content 2").isNotEmpty())
        assertTrue(host.byText("Content 0").isEmpty())
    }

    @Test
    fun initialIndexShowsFirstThenTheCallersIndexMovesTheSelection() {
        val host = ComposeHost()
        var selected by mutableIntStateOf(0)
        host.setContent {
            OCSegmentedControl(
                tabs = listOf("Tab 1", "Tab 2"),
                initialSelectedTabIndex = 1,
                selectedTabIndex = selected,
                onTabSelected = {},
            ) { index -> Text("Content $index") }
        }
        // On first show initialSelectedTabIndex wins: index 1 is shown although the caller's index
        // is 0.
        assertEquals("Tab 2", host.selectedTab())

        // The caller's index goes from 0 to 1 and back to 0, so that it really changes twice.
        // Setting 0 straight away would not differ from its starting value. After the second
        // change the selection follows it back to the first tab.
        selected = 1
        host.idle()
        selected = 0
        host.idle()

        assertEquals("Tab 1", host.selectedTab())
        assertTrue(host.byText("Content 0").isNotEmpty())
    }

    @Test
    fun withAPagerTheShownPageIsSelectedATapScrollsToItsPageAndASettledSwipeSelectsAndReportsTheTab() {
        val host = ComposeHost()
        val reported = mutableListOf<Int>()
        lateinit var pager: PagerState
        // As the Komoot overview opens on its stored tab: the pager starts there, the index at 0.
        host.setContent {
            pager = rememberPagerState(initialPage = 1, pageCount = { 2 })
            OCSegmentedControl(
                tabs = listOf("Tab 1", "Tab 2"),
                initialSelectedTabIndex = 0,
                selectedTabIndex = 1,
                onTabSelected = { reported += it },
                pagerState = pager,
            ) { index -> Text("Content $index") }
        }
        // With a pager the shown page decides the selection: page 1 selects Tab 2 despite the
        // initial index 0.
        assertEquals("Tab 2", host.selectedTab())
        // Tapping Tab 1 must scroll the pager so that it settles on page 0, and must report index
        // 0.
        host.tap(host.byText("Tab 1").single())
        assertEquals(0, pager.settledPage)

        // scrollToPage suspends, so it is launched in the activity's lifecycle scope, and idling
        // lets it finish. The settled page 1 is then reported and selected, so the reported list
        // holds 0 and then 1.
        host.activity.lifecycleScope.launch { pager.scrollToPage(1) }
        host.idle()

        assertEquals(listOf(0, 1), reported)
        assertEquals("Tab 2", host.selectedTab())
    }

    @Test
    fun centredTabsKeepTheirOwnWidthInTheMiddleOtherwiseTheyShareTheFullWidth() {
        // Both layouts are checked in one loop, each with its own host. The labels A and Tab 2
        // differ in length, so their natural widths differ.
        for (isCenter in listOf(true, false)) {
            val host = ComposeHost()
            host.setContent {
                OCSegmentedControl(tabs = listOf("A", "Tab 2"), selectedTabIndex = 0, onTabSelected = {}, isCenter = isCenter) {}
            }
            val width = host.root()!!.view.width.toFloat()
            val (a, b) = listOf("A", "Tab 2").map { host.byText(it).single().boundsInRoot }
            if (isCenter) {
                // Centred, A must be narrower than Tab 2, the pair must end before the right edge,
                // and the left gap must equal the right gap within one pixel.
                assertTrue(a.width < b.width && b.right < width)
                assertEquals(a.left, width - b.right, 1f)
            } else {
                // Not centred, the tabs start at the left edge and each takes half the root width.
                // For example, a 400 px wide root gives 200 px per tab.
                assertEquals(0f, a.left, 1f)
                assertEquals(width / 2, a.width, 1f)
                assertEquals(width / 2, b.width, 1f)
            }
        }
    }
}

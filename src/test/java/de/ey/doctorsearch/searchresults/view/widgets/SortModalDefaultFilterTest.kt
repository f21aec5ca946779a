/*
 * Renders the sort modal bottom sheet with only its title set and its visible flag true, then
 * searches the nodes of every window root for the title and for a drag handle description.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortModalDefaultFilterTest {

    @Test
    fun theSortSheetHasNoDragHandle() {
        val host = ComposeHost()
        // The two empty lambdas are the sheet's callbacks; nothing in this test triggers them.
        host.setContent { SortModalDefaultFilter(SearchResultUIState(searchResultsSortModalTitle = "Sortieren"), true, {}, {}) }
        host.idle()

        // Exactly one node carries the title, so the title is shown once and not repeated inside
        // the sheet.
        assertEquals(1, WindowRoots.withText("Sortieren").size)
        // Unmerged nodes are searched so that a description held by a child inside a merged parent
        // is still found.
        assertTrue(WindowRoots.nodes(merged = false).none { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Drag handle") == true })
    }
}

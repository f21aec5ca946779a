package de.ey.opencontract.uicomponents.bottomnavigation

import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCBottomNavigationTest {

    private fun item(name: String) =
        OCBottomNavigationItem(name, "route/$name", R.drawable.ic_home_black_24dp, R.drawable.ic_explore_black_24dp)

    private val items = listOf(item("Home"), item("Explore"), item("Profile"))

    @Test
    fun onlyTheSelectedItemReadsAsSelectedAndATapHandsTheItemToTheCallback() {
        val clicked = mutableListOf<OCBottomNavigationItem>()
        val screen = ComposeScreen {
            OCBottomNavigation(items = items, selectedItem = items[0], onItemClick = { clicked += it })
        }
        val home = screen.byDescription("Home")!!
        val explore = screen.byDescription("Explore")!!
        val description = { node: androidx.compose.ui.semantics.SemanticsNode ->
            node.config[androidx.compose.ui.semantics.SemanticsProperties.ContentDescription].joinToString()
        }
        assertTrue(description(home), description(home).startsWith("Selected"))
        assertTrue(description(explore), !description(explore).contains("Selected"))
        assertTrue(description(explore), description(explore).contains("2 of 3"))
        screen.tap(explore)
        assertEquals(listOf(items[1]), clicked)
    }

    @Test
    fun fewerThanThreeItemsAreRefused() {
        assertThrows(Exception::class.java) {
            ComposeScreen {
                OCBottomNavigation(items = items.take(2), selectedItem = null, onItemClick = {})
            }
        }
    }
}

/*
 * Checks OCBottomNavigation's spoken text, its tap callback, its limits on item count and its
 * drawn states. Items are found by content description, which carries the selection and the "n of
 * total" position. drawnItems renders the bar to a bitmap and cuts out each item's pixels by its
 * bounds, so states can be compared pixel by pixel.
 */
package de.ey.opencontract.uicomponents.bottomnavigation

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.ComposeScreen
import org.robolectric.annotation.GraphicsMode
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

    /**
     * Each item gets two drawable resources, its name as title and a route built from the name, so
     * "Home" gives "route/Home".
     */
    private fun item(name: String) =
        OCBottomNavigationItem(R.drawable.ic_explore_black_24dp, R.drawable.ic_home_black_24dp, name, "route/$name")

    private val items = listOf(item("Home"), item("Explore"), item("Profile"))

    @Test
    fun onlyTheSelectedItemReadsAsSelectedAndATapHandsTheItemToTheCallback() {
        val clicked = mutableListOf<OCBottomNavigationItem>()
        val screen = ComposeScreen {
            OCBottomNavigation(items = items, selectedItem = items[0], onItemClick = { clicked += it })
        }
        val home = screen.byDescription("Home")!!
        val explore = screen.byDescription("Explore")!!
        // Joins the content description list into one string so the asserts can search it.
        val description = { node: androidx.compose.ui.semantics.SemanticsNode ->
            node.config[androidx.compose.ui.semantics.SemanticsProperties.ContentDescription].joinToString()
        }
        assertTrue(description(home), description(home).startsWith("Selected"))
        assertTrue(description(explore), !description(explore).contains("Selected"))
        // Explore is the second of three items, hence "2 of 3".
        assertTrue(description(explore), description(explore).contains("2 of 3"))
        screen.tap(explore)
        // The callback receives the tapped item itself, here items[1].
        assertEquals(listOf(items[1]), clicked)
    }

    @Test
    fun fewerThanThreeOrMoreThanFiveItemsAreRefused() {
        // Two items fall below the minimum of three.
        assertThrows(Exception::class.java) {
            ComposeScreen {
                OCBottomNavigation(items = items.take(2), selectedItem = null, onItemClick = {})
            }
        }
        // items + items gives six entries, one above the maximum of five.
        assertThrows(Exception::class.java) {
            ComposeScreen { OCBottomNavigation(items = items + items, selectedItem = null, onItemClick = {}) }
        }
    }

    /** Draws the bar and returns the pixels of each item, in order. */
    private fun drawnItems(items: List<OCBottomNavigationItem>, badged: Set<OCBottomNavigationItem> = emptySet()): List<List<Int>> {
        // The first item is the selected one in every drawing, and badged is passed through
        // selectedItems.
        val host = ComposeHost()
        host.setContent { OCBottomNavigation(items = items, selectedItem = items[0], selectedItems = badged, onItemClick = {}) }
        val view = host.root()!!.view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Nodes with a content description are taken as the items. Sorting by left edge puts them
        // in on-screen order, and each item's pixels are read row by row within its rounded-down
        // bounds.
        return host.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) != null }
            .sortedBy { it.boundsInRoot.left }.map { node ->
                val b = node.boundsInRoot
                (b.top.toInt() until b.bottom.toInt()).flatMap { y -> (b.left.toInt() until b.right.toInt()).map { x -> bitmap.getPixel(x, y) } }
            }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSelectedItemShowsItsSelectedIconAndIndicatorAndABadgedItemItsBadge() {
        // Same titles, so items differ only by their state (the placeholder home art is a square, this icon a circle).
        val plain = (1..3).map { OCBottomNavigationItem(R.drawable.ic_home_black_24dp, R.drawable.ic_home_black_24dp, "A", "route/$it") }
        // All three items share title and icons, so the first (selected) and second (unselected)
        // differ only by state.
        val (selected, unselected) = drawnItems(plain)
        val selectedIcon = drawnItems(plain.map { it.copy(selectedIcon = R.drawable.fitpass_tr_fitbit_icon) })
        val badged = drawnItems(plain, badged = setOf(plain[1]))[1]
        // The first pixel of the unselected item, its top-left corner, serves as the background
        // colour.
        val background = unselected.first()
        // The selected item has more non-background pixels than an unselected one.
        assertTrue(selected.count { it != background } > unselected.count { it != background })
        assertTrue(selectedIcon[0] != selected)
        // Changing only the selected icon leaves the unselected item the same, pixel for pixel.
        assertEquals(unselected, selectedIcon[1])
        // The badge adds non-background pixels to the second item.
        assertTrue(badged.count { it != background } > unselected.count { it != background })
    }
}

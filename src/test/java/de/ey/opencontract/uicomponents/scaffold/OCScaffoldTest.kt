/*
 * Checks which parts of the scaffold appear for each combination of title, back button and top
 * bar, and that the back button reaches its callback. Each case is built as its own ComposeScreen
 * and queried by tag. A null from byTag means the tagged element is absent.
 */
package de.ey.opencontract.uicomponents.scaffold

import androidx.compose.material.Text
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCScaffoldTest {

    @Test
    fun titledScaffoldShowsItsTitleAndTheBackButtonCallsBack() {
        var backs = 0
        val screen = ComposeScreen {
            OCScaffoldWithTitle(title = "Settings", showBackButton = true, onBackPressed = { backs++ }) {
                Text("content")
            }
        }
        assertTrue(screen.texts().containsAll(listOf("Settings", "content")))
        // The non-null assertion fails the test here if the back button is missing. One click must
        // raise the counter from 0 to 1.
        screen.click(screen.byTag("OCScaffoldBackButton")!!)
        assertEquals(1, backs)
    }

    @Test
    fun withoutTitleOrBackButtonThereIsNoTopBarAndWithoutShowBackButtonNoBackButton() {
        val bare = ComposeScreen { OCScaffold { Text("content") } }
        assertNull(bare.byTag("OCScaffoldTitle"))
        assertTrue(bare.texts().contains("content"))

        val titled = ComposeScreen { OCScaffold(title = "Title") { Text("content") } }
        assertNotNull(titled.byTag("OCScaffoldTitle"))
        // A title alone brings the top bar but no back button, because showBackButton keeps its
        // default here.
        assertNull(titled.byTag("OCScaffoldBackButton"))

        // A back button is shown even without a title.
        val backOnly = ComposeScreen { OCScaffold(showBackButton = true) { Text("content") } }
        assertNotNull(backOnly.byTag("OCScaffoldBackButton"))
    }

    @Test
    fun titledScaffoldWithoutTopBarLeavesTheBarOutAndShowsTheContent() {
        // showTopBar = false leaves out the title even though one is given, while the content is
        // still rendered.
        val screen = ComposeScreen { OCScaffoldWithTitle(title = "Settings", showTopBar = false) { Text("content") } }
        assertNull(screen.byTag("OCScaffoldTitle"))
        assertTrue(screen.texts().contains("content"))
    }
}

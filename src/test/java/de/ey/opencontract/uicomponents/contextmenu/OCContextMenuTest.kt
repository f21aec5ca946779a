/*
 * Checks that OCContextMenu follows its visibility flag, reports an item click before dismissing,
 * and draws its item text. The menu's popup is searched across window roots. Because the popup
 * requests a frame on every frame, the Choreographer is paused and settle advances the main looper
 * by hand.
 */
package de.ey.opencontract.uicomponents.contextmenu

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.DpOffset
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.drawnWindowTextPixels
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCContextMenuTest {

    /** The menu's popup asks for a frame on every frame: frames are paused and stepped by time. */
    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        // Each frame is posted 16 ms later, so frames run only as the looper's clock moves
        // forward.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * Ten steps of 50 ms move the clock by 500 ms, room for about 31 frames at 16 ms each.
     */
    private fun settle() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    @Test
    fun menuOpensWithItsFlagAndAnItemClickIsReportedBeforeTheDismiss() {
        val events = mutableListOf<String>()
        // The flag is passed as state, so setting it shows or hides the menu and the dismiss
        // callback can hide it.
        val visible = mutableStateOf(false)
        ComposeScreen {
            OCContextMenu(
                dropdownItems = listOf(OCContextMenuItem("Share", id = 1), OCContextMenuItem("Delete", id = 2)),
                isVisible = visible,
                offset = DpOffset.Zero,
                anchorHeight = 0f,
                onDismissRequest = { events += "dismiss"; visible.value = false },
                onItemClick = { events += "item ${it.id}" },
            )
        }
        settle()
        assertTrue(WindowRoots.withText("Share").isEmpty())

        visible.value = true
        settle()
        assertEquals(1, WindowRoots.withText("Share").size)
        WindowRoots.click(WindowRoots.withText("Delete").single())

        assertEquals(listOf("item 2", "dismiss"), events)
        settle()
        // The dismiss set visible back to false, so once settled the menu is gone.
        assertTrue(WindowRoots.withText("Share").isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun menuItemTextsShowOnTheMenu() {
        ComposeScreen {
            OCContextMenu(
                dropdownItems = listOf(OCContextMenuItem("Share")),
                isVisible = mutableStateOf(true),
                offset = DpOffset.Zero,
                anchorHeight = 0f,
                onDismissRequest = {},
                onItemClick = {},
            )
        }
        settle()
        // Counts pixels of the drawn "Share" text across windows; native graphics mode makes them
        // real.
        assertTrue(drawnWindowTextPixels("Share") > 0)
    }
}

/*
 * Tests OCPlayerControls with fixed playback info and a config where only visibility changes. Each
 * callback records a label in a shared list, so a test can check which buttons reach which
 * callbacks, and in what order. Visible controls must show the time and route taps; hidden ones
 * must expose neither.
 */
package de.ey.opencontract.uicomponents.mediaplayer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCPlayerControlsTest {

    /**
     * Each callback appends its own label, and seek also records its value. The list order is
     * therefore the order in which callbacks fired.
     */
    private fun callbacks(events: MutableList<String>) = OCPlayerControlsCallbacks(
        onReplayClick = { events += "replay" },
        onForwardClick = { events += "forward" },
        onPauseToggle = { events += "pause" },
        onSoundToggle = { events += "sound" },
        onCaptionToggle = { events += "caption" },
        onFullScreenToggle = { events += "fullscreen" },
        onSeekChanged = { events += "seek $it" },
    )

    /**
     * Apart from visibility, the controls are always playing, not fullscreen, unmuted, captions
     * off and portrait.
     */
    private fun config(visible: Boolean) = OCPlayerControlsConfig(
        isVisible = visible, isPlaying = true, isFullScreen = false,
        isPlayerMuted = false, isPlayerCaptionOff = true, isPortrait = true,
    )

    /**
     * The lambdas report 200 000 ms in total, 65 000 ms played and 50 % buffered.
     */
    private val info = OCPlayerPlayBackInfo(totalDuration = { 200_000L }, currentTime = { 65_000L }, bufferedPercentage = { 50 })

    @Test
    fun visibleControlsShowTheTimeAndHandTheirButtonsToTheCallbacks() {
        val host = ComposeHost()
        val events = mutableListOf<String>()
        host.setContent { OCPlayerControls(modifier = Modifier.fillMaxSize(), ocPlayerControlsConfig = config(true), ocPlayerPlayBackInfo = info, ocPlayerControlsCallbacks = callbacks(events)) }

        // 65 000 ms is 1 min 5 s and 200 000 ms is 3 min 20 s. That gives "01:05" and "03:20"
        // joined by "/ ".
        assertTrue(host.byText("01:05/ 03:20").isNotEmpty())
        host.tap(host.byDescription("Play/Pause").single())
        host.tap(host.byDescription("Replay").single())
        host.tap(host.byDescription("Enter/Exit fullscreen").single())

        // The list order matches the tap order. Forward, sound, caption and seek are never fired.
        assertEquals(listOf("pause", "replay", "fullscreen"), events)
    }

    @Test
    fun hiddenControlsOfferNothingToTap() {
        val host = ComposeHost()
        host.setContent { OCPlayerControls(ocPlayerControlsConfig = config(false), ocPlayerPlayBackInfo = info, ocPlayerControlsCallbacks = callbacks(mutableListOf())) }

        assertTrue(host.byDescription("Play/Pause").isEmpty())
        assertTrue(host.byText("01:05/ 03:20").isEmpty())
    }
}

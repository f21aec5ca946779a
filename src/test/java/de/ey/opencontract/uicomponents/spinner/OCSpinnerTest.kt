/*
 * Checks the spinner's spoken text and the size it takes for each size option. Frames are paused
 * before every test and released after it. The indicator animates without end, so frames must be
 * driven by the clock rather than run freely.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import de.ey.opencontract.uicomponents.ComposeHost
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCSpinnerTest {

    @Before
    fun pauseFrames() {
        // The indicator animates for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // While frames are paused, each frame comes 16 ms of clock time after the previous one.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun resumeFrames() {
        // These choreographer settings are static, so they are reset after each test and cannot
        // carry over into later tests in the same process.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    @Test
    fun spinnerReadsTheGivenStatusTextElseTheDefaultDescription() {
        val host = ComposeHost()
        host.setContent {
            Column {
                // Without loadingStatusText the spinner falls back to its default description,
                // expected here as "Loading". With the text given, that text is read instead.
                OCSpinner(spinnerStyle = OCSpinnerStyle(Small, TextStyle()))
                OCSpinner(loadingStatusText = "Fetching plans", spinnerStyle = OCSpinnerStyle(ExtraLarge, TextStyle()))
            }
        }
        // mapNotNull keeps only nodes that have a description. There is one per spinner, in column
        // order, so the list pairs with the two spinners above.
        val descriptions = host.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription) }
        assertEquals(listOf(listOf("Loading"), listOf("Fetching plans")), descriptions)
    }

    @Test
    fun eachSizeDrawsItsOwnSpinnerSize() {
        val host = ComposeHost()
        host.setContent {
            // Only the spinner nodes carry a description, so the filter below yields their widths
            // in the order Small, Medium, Large, ExtraLarge.
            Column { listOf(Small, Medium, Large, ExtraLarge).forEach { OCSpinner(spinnerStyle = OCSpinnerStyle(it, TextStyle())) } }
        }
        // 8, 16, 24 and 44 dp plus the 8 dp padding each side (1 px a dp here).
        val widths = host.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) != null }
            .map { it.boundsInRoot.width }
        assertEquals(listOf(24f, 32f, 40f, 60f), widths)
    }
}

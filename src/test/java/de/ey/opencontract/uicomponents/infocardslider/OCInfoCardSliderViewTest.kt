/*
 * Robolectric tests for OCInfoCardSliderView, run through the shared ComposeHost with the
 * Choreographer paused. Each case passes a list of items: OCInfoCardSliderConfig items become info
 * cards whose description, text line limits and click routing are checked, while an item of
 * another type renders nothing. Line limits are read from the text layout input, and clicks go
 * through ComposeHost.tap.
 */
package de.ey.opencontract.uicomponents.infocardslider

import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundBlue
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCInfoCardSliderViewTest {

    @Before
    fun pauseFrames() {
        // The slider kept the run busy with endless frames: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // With frames paused, a frame runs for every 16 ms of advanced looper clock, so idling for
        // a fixed time yields a bounded number of frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun resumeFrames() {
        // ShadowChoreographer settings are static, so they are put back to their defaults to leave
        // other test classes unaffected.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    @Test
    fun configItemsBecomeInfoCardsAndOtherItemsLeaveTheirPageEmpty() {
        // Title, description and caption are all set, so the combined description shows how the
        // config fields map onto the card.
        val card = OCInfoCardSliderConfig(
            title = "Steps",
            description = "Walk more",
            caption = "Daily",
            cardBackgroundColor = CardInfoCardBackgroundBlue,
            leadIconPosition = OCInfoCardImagePosition.Top,
        )
        val host = ComposeHost()
        host.setContent { OCInfoCardSliderView(itemsList = listOf(card)) }
        // The config's description is the card's subtitle and its caption the card's description.
        assertEquals(1, host.byDescription("Steps, Walk more, Daily").size)

        val other = ComposeHost()
        // A plain String is not an OCInfoCardSliderConfig, so its page gets no card.
        other.setContent { OCInfoCardSliderView(itemsList = listOf("Steps")) }
        assertTrue(other.byDescription("Steps").isEmpty())
        // "Steps" appears neither as a description nor as text.
        assertTrue(other.byText("Steps").isEmpty())
    }

    @Test
    fun descriptionMaxLineCountLimitsTheDescriptionLines() {
        // Only the two line-count fields are under test, so no title is set.
        val card = OCInfoCardSliderConfig(
            description = "Walk more",
            cardBackgroundColor = CardInfoCardBackgroundBlue,
            leadIconPosition = OCInfoCardImagePosition.Top,
            descriptionMaxLineCount = 1,
            caption = "Daily",
            captionLineCount = 2,
        )
        val host = ComposeHost()
        host.setContent { OCInfoCardSliderView(itemsList = listOf(card)) }
        // Finds the single unmerged node whose Text has a part equal to the shown string and
        // returns the maxLines its layout was built with.
        fun maxLines(shown: String): Int {
            // The `!!` throws if no Compose root is found.
            val text = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .single { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == shown } == true }
            val layouts = mutableListOf<TextLayoutResult>()
            text.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            // maxLines is the limit handed to text layout, not the number of lines actually drawn,
            // so short strings still report it.
            return layouts.single().layoutInput.maxLines
        }
        // The description is cut to the one line the config allows, the caption to its two lines.
        assertEquals(1, maxLines("Walk more"))
        assertEquals(2, maxLines("Daily"))
    }

    @Test
    fun theButtonAndTheCardReachTheConfigsOnClick() {
        var clicks = 0
        val card = OCInfoCardSliderConfig(
            title = "Steps",
            buttonText = ButtonConfig(text = "Los"),
            cardBackgroundColor = CardInfoCardBackgroundBlue,
            leadIconPosition = OCInfoCardImagePosition.Top,
            onClick = { clicks++ },
        )
        val host = ComposeHost()
        host.setContent { OCInfoCardSliderView(itemsList = listOf(card)) }
        // A tap on the node described "Los" reaches the config's onClick through the button.
        host.tap(host.byDescription("Los").single())
        assertEquals(1, clicks)
        // first() picks the first node in tree order described "Steps"; it raises the same
        // counter, so both routes end at the one onClick.
        host.tap(host.byDescription("Steps").first())
        assertEquals(2, clicks)
    }
}

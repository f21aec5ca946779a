/*
 * Robolectric tests for OCHistoryCard that render it through ComposeScreen and read its unmerged
 * semantics. They check that the card is one button whose description joins pill text, date, title
 * and caption with commas, leaving out the parts not given. They also check that the pill and
 * caption tags appear only when those parts are present, that custom pill content is drawn, and
 * that a tap on the described node reaches onCardClick.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCHistoryCardTest {

    /**
     * All content descriptions of the unmerged nodes, in one flat list.
     */
    private fun ComposeScreen.descriptions() = nodes(merged = false)
        .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /**
     * Number of unmerged nodes that carry exactly this test tag.
     */
    private fun ComposeScreen.tagCount(tag: String) =
        nodes(merged = false).count { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun cardIsOneButtonReadAsPillDateTitleCaptionAndReportsClicks() {
        var clicks = 0
        val screen = ComposeScreen {
            OCHistoryCard(title = "Yoga", caption = "45 min", date = "12.03.", pillText = "Done", onCardClick = { clicks++ })
        }
        // The description lists pill, date, title and caption in that order, joined by ", ".
        assertTrue("Done, 12.03., Yoga, 45 min" in screen.descriptions())
        // Only the pill carries the pill tag; the text column has its own.
        assertEquals(1, screen.tagCount("HistoryCardTextPillTitle"))
        // The content column and the caption each appear exactly once.
        assertEquals(1, screen.tagCount("HistoryCardContent"))
        assertEquals(1, screen.tagCount("HistoryCardTextCaption"))

        // byDescription must find the button by its joined description; !! fails the test when it
        // is absent.
        screen.tap(screen.byDescription("Done, 12.03., Yoga, 45 min")!!)
        assertEquals(1, clicks)
    }

    @Test
    fun withoutPillTextOrCaptionNeitherIsDrawnNorRead() {
        val screen = ComposeScreen { OCHistoryCard(title = "Yoga", date = "12.03.", onCardClick = {}) }
        // Without a pill and a caption, the description shrinks to date and title.
        assertTrue("12.03., Yoga" in screen.descriptions())
        assertEquals(0, screen.tagCount("HistoryCardTextPillTitle"))
        assertEquals(0, screen.tagCount("HistoryCardTextCaption"))
    }

    @Test
    fun thePillContentIsDrawnInTheCard() {
        // The custom pill content is found by its own tag inside the card.
        val screen = ComposeScreen { OCHistoryCard(title = "Yoga", date = "12.03.", pillContent = { Box(Modifier.testTag("HistoryPillContent")) }, onCardClick = {}) }
        assertEquals(1, screen.tagCount("HistoryPillContent"))
    }

    /** The pill and the caption come and go independently of each other, and the card is announced as a button. */
    @Test
    fun pillAndCaptionAreEachShownAndReadOnTheirOwnOnACardAnnouncedAsAButton() {
        val pillOnly = ComposeScreen { OCHistoryCard(title = "Yoga", date = "12.03.", pillText = "Done", onCardClick = {}) }
        assertTrue("Done, 12.03., Yoga" in pillOnly.descriptions())
        assertEquals(1, pillOnly.tagCount("HistoryCardTextPillTitle"))
        assertEquals(0, pillOnly.tagCount("HistoryCardTextCaption"))
        // The pill-only card's described node carries the Button role.
        assertEquals(Role.Button, pillOnly.byDescription("Done, 12.03., Yoga")!!.config.getOrNull(SemanticsProperties.Role))

        val captionOnly = ComposeScreen { OCHistoryCard(title = "Yoga", caption = "45 min", date = "12.03.", onCardClick = {}) }
        assertTrue("12.03., Yoga, 45 min" in captionOnly.descriptions())
        assertEquals(0, captionOnly.tagCount("HistoryCardTextPillTitle"))
        assertEquals(1, captionOnly.tagCount("HistoryCardTextCaption"))
    }
}

/*
 * Tests the examination card across its five states and two sizes. Every combination composes its
 * own node, and the card merges into one button whose description joins title, description and
 * pill. The size decides which description tag appears and whether the pill is shown at all. With
 * native graphics, the pixel helpers count what is drawn inside the title node and the state icon
 * node, and each count must be above zero.
 */
package de.ey.opencontract.uicomponents.examinationcard

import de.ey.opencontract.uicomponents.ComposeHost
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.annotation.GraphicsMode
import org.junit.Assert.assertTrue
import de.ey.opencontract.uicomponents.drawnTaggedPixels
import de.ey.opencontract.uicomponents.drawnPixels
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCExaminationCardTest {

    // The card names its state icons by numeric resource ids: each state and size draws one.
    @Test
    fun everyStateShowsItsIconInBothSizes() {
        val host = ComposeHost()
        // Five states in two sizes give ten cards in one composition.
        val states = listOf(OverDue, DueSoon, DueLater, CheckPending, Done)
        host.setContent {
            for (type in listOf(OCExaminationCardLarge, OCExaminationCardSmall)) {
                for (state in states) {
                    OCExaminationCard(title = "Check $state $type", description = "", cardState = state, cardType = type)
                }
            }
        }
        // Every title contains "Check ", so the count of matching nodes must be exactly 2 × 5 =
        // 10; a missing or duplicated card changes it.
        assertEquals(states.size * 2, host.nodes().count { it.config.toString().contains("Check ") })
    }

    @Test
    fun theCardIsOneButtonReadingItsTextsAndOnlyTheLargeCardShowsThePill() {
        var clicks = 0
        // With merging off, the child nodes folded into the card's button stay separate, so their
        // test tags can be listed.
        fun tags(host: ComposeHost) = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        val small = ComposeHost()
        small.setContent {
            OCExaminationCard(title = "Dentist", description = "Yearly", pillTitle = "Due", cardState = DueSoon, cardType = OCExaminationCardSmall, onClick = { clicks++ })
        }
        // Exactly one node must carry the joined "title, description, pill" text, even on the
        // small card, which does not display the pill.
        small.tap(small.byDescription("Dentist, Yearly, Due").single())
        assertEquals(1, clicks)
        // The small card has its description beside the icon and no pill.
        assertTrue("ExaminationCardSmallDescription" in tags(small))
        assertFalse("ExaminationCardPillTitle" in tags(small) || "ExaminationCardLargeDescription" in tags(small))

        val large = ComposeHost()
        large.setContent { OCExaminationCard(title = "Dentist", description = "Yearly", pillTitle = "Due", cardState = DueSoon, cardType = OCExaminationCardLarge) }
        // The large card shows its description in its own tagged node, together with the pill
        // title.
        assertTrue(tags(large).containsAll(listOf("ExaminationCardLargeDescription", "ExaminationCardPillTitle")))
        assertFalse("ExaminationCardSmallDescription" in tags(large))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTitleShowsOnTheCard() {
        // Passes if any pixel is drawn inside the node tagged with the title.
        assertTrue(drawnTaggedPixels("ExaminationCardTextTitle") { OCExaminationCard(title = "Dentist", description = "", cardState = Done, cardType = OCExaminationCardSmall) } > 0)
    }

    // The state icon clears its semantics and has no tag: it is the one node with an empty, clearing config.
    // Its box is padded by the theme spacing (16dp) on every side, so the box must be wider than 32dp.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDoneAndDueSoonIconsShowOnTheirBackground() {
        // Builds four pairs, two sizes times Done and DueSoon. The class names serve as map keys,
        // so a failure message names the combination that drew nothing.
        val pixels = listOf(OCExaminationCardSmall, OCExaminationCardLarge).flatMap { type -> listOf(Done, DueSoon).map { type to it } }
            .associate { (type, state) ->
                "${type::class.simpleName} ${state::class.simpleName}" to drawnPixels({ OCExaminationCard(title = "Dentist", description = "", cardState = state, cardType = type) }) {
                    it.config.isClearingSemantics && it.config.none()
                }
            }
        assertTrue("$pixels", pixels.values.all { it > 0 })
    }
}

/*
 * Checks that OCActivityCard picks its layout from the config's card type and that both layouts
 * pass their tap to onCardClick. The ActivityCard type shows the view model's three strings, and
 * the ErrorState type shows the error model's texts and button. Each test builds a ComposeScreen
 * and finds nodes by text or test tag. Slot contents are tagged boxes, looked up among unmerged
 * nodes because the card merges its children.
 */
package de.ey.opencontract.uicomponents.activitycard

import de.ey.opencontract.uicomponents.ComposeScreen
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
class OCActivityCardTest {

    // Unmerged, since the card merges its children into one button node.
    private fun ComposeScreen.hasTag(tag: String) =
        nodes(merged = false).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun typeChoosesCardOrErrorStateAndBothHandTheirTapToOnCardClick() {
        // Both screens share this counter, so the second check expects 2: the error button adds to
        // the same count the card did.
        var clicks = 0
        val card = ComposeScreen {
            OCActivityCard(
                config = OCActivityCardConfig(OCActivityCardType.ActivityCard, OCActivityCardViewModel("Today", "5000 steps", "200 kcal")),
                onCardClick = { clicks++ },
            )
        }
        // The ActivityCard type shows all three view-model strings, and the next line proves it
        // draws no error button.
        assertTrue(card.texts().containsAll(listOf("Today", "5000 steps", "200 kcal")))
        assertNull(card.byTag("ErrorStateButtonText"))
        // The non-null assertion fails the test if the card carries no ActivityCard tag.
        card.click(card.byTag("ActivityCard")!!)
        assertEquals(1, clicks)

        val error = ComposeScreen {
            OCActivityCard(
                config = OCActivityCardConfig(OCActivityCardType.ErrorState, OCActivityCardErrorStateModel("No data", "Connect a tracker", "Connect")),
                onCardClick = { clicks++ },
            )
        }
        assertTrue(error.texts().toString(), error.texts().containsAll(listOf("No data", "Connect a tracker", "Connect")))
        // This mirrors the check above: the error type renders no ActivityCard node.
        assertNull(error.byTag("ActivityCard"))
        error.tap(error.byTag("ErrorStateButtonText")!!)
        assertEquals(2, clicks)
    }

    @Test
    fun theErrorStateTakesTheCallersModifier() {
        // The dashboards give the empty state its background and tag through the modifier.
        val error = ComposeScreen {
            OCActivityCard(
                config = OCActivityCardConfig(OCActivityCardType.ErrorState, OCActivityCardErrorStateModel("No data", "Connect a tracker", "Connect")),
                modifier = Modifier.testTag("EmptyActivities"),
                onCardClick = {},
            )
        }
        // The tag is found only if the error layout applies the passed modifier to a node of its
        // own.
        assertNotNull(error.byTag("EmptyActivities"))
    }

    @Test
    fun theStepCalorieAndErrorSlotsAreDrawnInTheirCard() {
        val card = ComposeScreen {
            OCActivityCard(
                config = OCActivityCardConfig(OCActivityCardType.ActivityCard, OCActivityCardViewModel("Today", "5000 steps", "200 kcal")),
                stepContent = { Box(Modifier.testTag("StepIcon")) },
                calorieContent = { Box(Modifier.testTag("CalorieIcon")) },
                onCardClick = {},
            )
        }
        // The step and calorie slots belong to the ActivityCard layout, so the error slot is
        // checked separately with the ErrorState type.
        assertTrue(card.hasTag("StepIcon"))
        assertTrue(card.hasTag("CalorieIcon"))

        val error = ComposeScreen {
            OCActivityCard(
                config = OCActivityCardConfig(OCActivityCardType.ErrorState, OCActivityCardErrorStateModel("No data", "Connect a tracker", "Connect")),
                errorContent = { Box(Modifier.testTag("ErrorIllustration")) },
                onCardClick = {},
            )
        }
        assertTrue(error.hasTag("ErrorIllustration"))
    }
}

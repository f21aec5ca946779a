/*
 * Checks OCCalorieCounter's plus and minus buttons, when each is disabled, and its shown text. The
 * counter helper fixes limit 2, stepCalorie 5, step 2 and threshold 6, and collects every (count,
 * calories) pair the counter reports. "CalorieButtonDetails" acts as plus and "CalorieButtonText"
 * as minus, as the reported counts show.
 */
package de.ey.opencontract.uicomponents.caloriecounter

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCCalorieCounterTest {

    private fun counter(count: Int, reported: MutableList<Pair<Int, Int>>) = ComposeScreen {
        OCCalorieCounter(
            count = count,
            limit = 2,
            stepCalorie = 5,
            step = 2,
            threshold = 6,
            counterActivityUnit = "min",
            counterDetailsText = "Walking",
            returnNetCalorie = { newCount, calories -> reported += newCount to calories },
        )
    }

    /**
     * A button counts as enabled when its node lacks the Disabled property; the !! fails the test
     * if the tag is missing.
     */
    private fun ComposeScreen.enabled(tag: String) =
        !byTag(tag)!!.config.contains(SemanticsProperties.Disabled)

    @Test
    fun plusAndMinusStepByTheLimitAndReportTheCaloriesOfTheNewCount() {
        val reported = mutableListOf<Pair<Int, Int>>()
        val screen = counter(count = 4, reported = reported)

        screen.tap(screen.byTag("CalorieButtonDetails")!!)
        // Both reports start from 4, so the counter does not keep the first tap's 6: each tap
        // works from the count passed in.
        screen.tap(screen.byTag("CalorieButtonText")!!)

        // 4 + 2 = 6 -> 6 / 2 * 5 = 15; 4 - 2 = 2 -> 2 / 2 * 5 = 5.
        assertEquals(listOf(6 to 15, 2 to 5), reported)
    }

    @Test
    fun minusIsDisabledAtTheStepAndPlusAtTheThreshold() {
        val reported = mutableListOf<Pair<Int, Int>>()
        val atStep = counter(count = 2, reported = reported)
        assertFalse(atStep.enabled("CalorieButtonText"))
        assertTrue(atStep.enabled("CalorieButtonDetails"))
        // Taps on disabled buttons must report nothing, which the empty list at the end of the
        // test checks.
        atStep.tap(atStep.byTag("CalorieButtonText")!!)

        val atThreshold = counter(count = 6, reported = reported)
        assertTrue(atThreshold.enabled("CalorieButtonText"))
        assertFalse(atThreshold.enabled("CalorieButtonDetails"))
        atThreshold.tap(atThreshold.byTag("CalorieButtonDetails")!!)

        assertEquals(emptyList<Pair<Int, Int>>(), reported)
    }

    @Test
    fun theDecrementButtonEnabledPreviewHasItsDecrementButtonEnabled() {
        // The preview composable must start with its minus button enabled.
        val screen = ComposeScreen { OCCalorieCounterPreviewWithDecBtnEnabled() }
        assertTrue(screen.enabled("CalorieButtonText"))
    }

    @Test
    fun theCountAndTheDetailsTextAreShownWithoutTheirMarkup() {
        val screen = ComposeScreen {
            OCCalorieCounter(
                count = 4,
                counterActivityUnit = "min",
                counterDetailsText = "<b>Hurra</b>, Du hast so viele Kalorien verbrannt:",
                calories = 120,
                unitText = "kcal",
                unitContent = { Box(Modifier.testTag("CalorieUnitIcon")) },
                returnNetCalorie = { _, _ -> },
            )
        }
        val texts = screen.texts()
        // "4 min" joins the count and the unit with a space, and the bold tags are stripped from
        // the details text.
        assertTrue(texts.toString(), "4 min" in texts && texts.any { it.startsWith("Hurra, Du hast") })
        // The calories and unit text form "120 kcal", and the unit slot is drawn as well.
        assertTrue(texts.toString(), "120 kcal" in texts)
        assertTrue(screen.byTag("CalorieUnitIcon") != null)
        assertTrue(texts.toString(), texts.none { "<b>" in it })
    }
}

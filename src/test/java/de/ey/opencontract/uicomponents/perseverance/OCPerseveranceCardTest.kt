/*
 * Tests OCPerseveranceCard for its three types. BarChart draws the chart and routes button clicks.
 * Only CompletionState shows the caller's content, and EmptyView shows title, description and
 * button text. Further tests check chart spacing in dp converted to pixels, description padding,
 * markup removal, and the per-week labels. Each test renders through the card helper and inspects
 * texts or tagged, unmerged nodes.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.illustrationcard.Sand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCPerseveranceCardTest {

    /**
     * Every card gets a Sand background and the fixed content "Well done", so a test can tell
     * whether the caller's content is shown.
     */
    private fun card(type: OCPerseveranceCardType, model: OCPerseveranceCardModelConfig, onButtonClick: () -> Unit = {}) =
        ComposeScreen {
            OCPerseveranceCard(
                model = OCPerseveranceDataModelConfig(type = type, model = model),
                cardBackgroundColor = Sand,
                content = { BasicText("Well done") },
                onButtonClick = onButtonClick,
            )
        }

    @Test
    fun barChartTypeDrawsTheChartAndTheButtonReportsClicks() {
        var clicks = 0
        // The positional values are read back later as a total of 300 and a target of 500 for week
        // "KW1".
        val chart = OCPerseveranceBarChartModel(
            title = "Your weeks",
            description = null,
            buttonText = "More",
            chartData = arrayListOf(OCPerseveranceChartData(300f, 500f, 1, "KW1")),
            barSize = Size(16f, 81f),
        )
        val screen = card(OCPerseveranceCardType.BarChart, chart) { clicks++ }
        assertNotNull(screen.byTag("PerseveranceCardBarChart"))
        assertFalse("Well done" in screen.texts())

        // byTag returns null when nothing matches, so a missing button fails here.
        screen.click(screen.byTag("PerseveranceCardTextButton")!!)
        assertEquals(1, clicks)
    }

    @Test
    fun onlyTheCompletionStateShowsTheCallersContent() {
        val model = OCPerseveranceCardModel(title = "Streak", description = "Keep going", buttonText = "More")
        // The completion state shows the caller's content and no chart.
        val completion = card(OCPerseveranceCardType.CompletionState, model)
        assertTrue("Well done" in completion.texts())
        assertNull(completion.byTag("PerseveranceCardBarChart"))

        // The empty view hides the caller's content but keeps title, description and button text.
        val empty = card(OCPerseveranceCardType.EmptyView, model)
        assertFalse("Well done" in empty.texts())
        assertTrue("Keep going" in empty.texts())
        assertTrue(empty.texts().toString(), empty.texts().containsAll(listOf("Streak", "More")))
    }

    @Test
    fun chartWeeksStandApartByTheItemSpacing() {
        val week = OCPerseveranceChartData(300f, 500f, 1, "KW1")
        val chart = OCPerseveranceBarChartModel("Your weeks", null, "More", arrayListOf(week, week), Size(16f, 81f))
        // Two identical weeks. Unmerged nodes keep each label's own tag.
        val nodes = card(OCPerseveranceCardType.BarChart, chart).nodes(merged = false)
        fun bounds(tag: String) = nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.map { it.boundsInRoot }
        // Each entry holds one bounds per week for a label kind, so [0] is the first week and [1]
        // the second.
        val labels = listOf("WeekLabel", "TotalCalorieLabel", "TargetCalorieLabel").map { bounds("PerseveranceCardBarChart$it") }
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        // Each week is as wide as its widest label (or its 16 dp bar); the default item spacing is 16 dp.
        val weekWidth = maxOf(16f * density, labels.maxOf { it[0].width })
        val (first, second) = labels[0]
        // Example at density 1 with a 30 px widest label: the week is 30 px wide, so the centres
        // must be 46 px apart, within 1 px.
        assertEquals(weekWidth + 16f * density, second.center.x - first.center.x, 1f)
    }

    @Test
    fun theChartDescriptionKeepsThePaddingHandedToIt() {
        val week = OCPerseveranceChartData(300f, 500f, 1, "KW1")
        val chart = OCPerseveranceBarChartModel("Your weeks", "Keep going", "More", arrayListOf(week), Size(16f, 81f))
        val nodes = card(OCPerseveranceCardType.BarChart, chart).nodes(merged = false)
        fun bounds(tag: String) = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        // The bar chart card hands the description a 16 dp top padding (the theme's corner radius).
        val gap = bounds("PerseveranceCardTextDescription").top - bounds("PerseveranceCardTextTitle").bottom
        // The gap between title and description must be 16 dp in pixels, within 1 px.
        assertEquals(16f * density, gap, 1f)
    }

    @Test
    fun theDescriptionIsShownWithoutItsMarkup() {
        // The first commit's completion preview gives the description as
        // "<b>Glückwunsch!</b> Du warst <b>12 Wochen</b> in Folge aktiv. ...".
        val model = OCPerseveranceCardModel(title = "Streak", description = "<b>Glückwunsch!</b> Du warst <b>12 Wochen</b> aktiv.", buttonText = "More")
        val texts = card(OCPerseveranceCardType.CompletionState, model).texts()
        // The bold tags must be stripped. Trimming ignores whitespace around the text.
        assertTrue(texts.toString(), "Glückwunsch! Du warst 12 Wochen aktiv." in texts.map { it.trim() })
    }

    @Test
    fun eachChartWeekShowsItsCodeAndTotalAndOnlyAPositiveTargetShowsTheTarget() {
        val chart = OCPerseveranceBarChartModel(
            "Your weeks", null, "More",
            arrayListOf(OCPerseveranceChartData(300f, 500f, 1, "KW1"), OCPerseveranceChartData(200f, 0f, 2, "KW2")),
            Size(16f, 81f),
        )
        val texts = card(OCPerseveranceCardType.BarChart, chart).texts()
        // Each week shows its code and total, and a positive target is shown as "/500".
        assertTrue(texts.toString(), texts.containsAll(listOf("KW1", "300", "/500", "KW2", "200")))
        // The second week's target is 0, so no "/0" label may appear.
        assertFalse(texts.toString(), "/0" in texts)
    }
}

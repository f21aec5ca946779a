/*
 * Tests OCWeekGoalCard for each card type through the texts and tagged nodes it shows. Each config
 * pairs an OCWeekGoalCardType with its matching model, and the optional content slot decides
 * whether portion texts or descriptions appear. One test draws WeekGoalProgressView onto a
 * recording Canvas to read its arc angles. The last checks that HTML in the models is shown as
 * plain text.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCWeekGoalCardTest {

    @Test
    fun portionTextsComeOnlyWithContentAndTheEmptyViewButtonCallsOnClick() {
        // Model arguments are positional: title, portion text, portion description, then the
        // calorie line, as the assertions below read them.
        val withoutProgress = OCWeakGoalCardDataConfig(
            OCWeekGoalCardType.WithoutProgress,
            OCWeakGoalCardWithoutProgressModel("Week", "2 portions", "of vegetables", "1200 kcal"),
            null,
        )
        // Without a content slot only the title and the calorie line are expected.
        val bare = ComposeScreen { OCWeekGoalCard(config = withoutProgress, modifier = Modifier) }
        assertTrue(bare.texts().containsAll(listOf("Week", "1200 kcal")))
        // byTag yields null when no node carries the tag, so null means no portion text is shown.
        assertNull(bare.byTag("WeakGoalCardCardPortionText"))

        val illustrated = ComposeScreen { OCWeekGoalCard(config = withoutProgress, modifier = Modifier, content = { Text("image") }) }
        // Passing content brings in the portion text and its description along with the slot's own
        // text.
        assertTrue(illustrated.texts().containsAll(listOf("image", "2 portions", "of vegetables")))

        var clicks = 0
        val empty = ComposeScreen {
            OCWeekGoalCard(
                config = OCWeakGoalCardDataConfig(OCWeekGoalCardType.EmptyView, OCWeakGoalCardEmptyViewModel("Week", "No goal yet", "Set goal"), null),
                modifier = Modifier,
                onClick = { clicks++ },
            )
        }
        assertNotNull(empty.byTag("WeakGoalCardEmptyViewTextButton"))
        // Tapping the empty view's text button runs onClick once.
        empty.tap(empty.byTag("WeakGoalCardEmptyViewTextButton")!!)
        assertEquals(1, clicks)
    }

    @Test
    fun anEmptyViewCardWithAnImageShowsItsDescriptionUnderTheImageButNoPortion() {
        val empty = OCWeakGoalCardDataConfig(OCWeekGoalCardType.EmptyView, OCWeakGoalCardEmptyViewModel("Week", "No goal yet", "Set goal"), null)
        val bare = ComposeScreen { OCWeekGoalCard(config = empty, modifier = Modifier) }
        // Without an image the empty view shows no portion description.
        assertNull(bare.byTag("WeakGoalCardCardPortionDescription"))

        val illustrated = ComposeScreen { OCWeekGoalCard(config = empty, modifier = Modifier, content = { Text("image") }) }
        val description = illustrated.byTag("WeakGoalCardCardPortionDescription")!!
        // joinToString flattens the node's text list into one string for the comparison.
        assertEquals("No goal yet", description.config[SemanticsProperties.Text].joinToString())
        assertNull(illustrated.byTag("WeakGoalCardCardPortionText"))
        val image = illustrated.nodes(merged = false).single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "image" }
        // A top at or below the image's bottom means the description is laid out under the image;
        // touching edges also pass.
        assertTrue(description.boundsInRoot.top >= image.boundsInRoot.bottom)
    }

    @Test
    fun theProgressCardShowsThePortionWithItsDescriptionBetweenTheTotals() {
        // Both dashboards give the week goal's portion description as "\n <food>" to follow the
        // portion text.
        val config = OCWeakGoalCardDataConfig(
            OCWeekGoalCardType.WithProgress,
            OCWeakGoalCardWithProgressModel("Week", "1 Portion", "\n Strawberries", "", "150 kcal", "300 kcal", 125f),
            null,
        )
        val screen = ComposeScreen { OCWeekGoalCard(config = config, modifier = Modifier) }
        val portion = screen.byTag("WeakGoalCardCircleProgressViewPortion")!!
        // The portion text and its description are joined by one space into a single text: "1
        // Portion" + " " + "\n Strawberries".
        assertEquals(listOf("1 Portion \n Strawberries"), portion.config.getOrNull(SemanticsProperties.Text)?.map { it.text })
    }

    @Test
    fun theProgressCardShowsItsCalorieDetails() {
        // Both dashboards put the days left this week ("Noch 3 Tage") into the progress model's
        // calorie details.
        val config = OCWeakGoalCardDataConfig(
            OCWeekGoalCardType.WithProgress,
            OCWeakGoalCardWithProgressModel("Week", "1 Portion", "\n Strawberries", "Noch 3 Tage", "150 kcal", "300 kcal", 125f),
            null,
        )
        val screen = ComposeScreen { OCWeekGoalCard(config = config, modifier = Modifier) }
        assertTrue(screen.texts().contains("Noch 3 Tage"))
        // The total and the target each sit on their own tagged label.
        assertEquals(listOf("150 kcal"), screen.byTag("WeakGoalCardTotalCalorieInfoLabel")!!.config.getOrNull(SemanticsProperties.Text)?.map { it.text })
        assertEquals(listOf("300 kcal"), screen.byTag("WeakGoalCardTargetCalorieInfoLabel")!!.config.getOrNull(SemanticsProperties.Text)?.map { it.text })
    }

    @Test
    fun theTrackArcSpansTheWholeProgressRange() {
        // The dashboards scale the week to 0-250 degrees and the completion state draws 250, so
        // the track drawn behind the progress arc spans the same 250 degrees.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent {
                OCTheme {
                    // A fixed 300 dp box gives the progress view a definite size to draw in.
                    Box(Modifier.size(300.dp)) {
                        WeekGoalProgressView(type = OCWeekGoalCardType.WithProgress, totalCalorie = "", targetCalorie = "", progress = 0f)
                    }
                }
            }
        }
        // Idling lets composition and layout finish before drawing.
        ShadowLooper.idleMainLooper()
        val arcs = mutableListOf<Pair<Float, Float>>()
        // The Canvas subclass overrides drawArc to record start and sweep angles without painting;
        // other draw calls still go to the 600 by 600 bitmap.
        activity.window.decorView.draw(object : Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            override fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
                arcs += startAngle to sweepAngle
            }
        })
        // The track is drawn first.
        val track = arcs.first()
        // A start of 145 with a sweep of 250 ends at 395, which is 35 degrees. The 110-degree gap
        // from 35 to 145 is centred on 90, straight down in canvas angles.
        assertEquals(145f, track.first)
        assertEquals(250f, track.second)
    }

    @Test
    fun theCalorieDetailsAndTheCompletionDescriptionAreShownWithoutTheirMarkup() {
        // The first commit's previews give both as HTML: "<p>Verbrannte Kalorien diese Woche: <b>20 kcal</b></p>"
        // and "<p><b>Herzlichen Glückwunsch! </b>Du hast Dein Wochenziel erreicht. Weiter so!</p>".
        val withoutProgress = OCWeakGoalCardDataConfig(
            OCWeekGoalCardType.WithoutProgress,
            OCWeakGoalCardWithoutProgressModel("Week", "1 Portion", "Erdbeeren", "<p>Verbrannte Kalorien: <b>20 kcal</b></p>"),
            null,
        )
        val completion = OCWeakGoalCardDataConfig(
            OCWeekGoalCardType.CompletionState,
            OCWeakGoalCardCompletionViewModel("Week", "<p><b>Herzlichen Glückwunsch! </b>Weiter so!</p>", "300 kcal", "300 kcal"),
            null,
        )
        // The texts of both cards go into one list, so each check below covers both.
        val texts = ComposeScreen { OCWeekGoalCard(config = withoutProgress, modifier = Modifier) }.texts() +
            ComposeScreen { OCWeekGoalCard(config = completion, modifier = Modifier) }.texts()
        // startsWith pins only the markup-free beginning and allows whatever follows the sentence.
        assertTrue(texts.toString(), texts.any { it.startsWith("Verbrannte Kalorien: 20 kcal") })
        // The bold run's trailing space joins it to the following text as "Herzlichen Glückwunsch!
        // Weiter so!".
        assertTrue(texts.toString(), texts.any { it.startsWith("Herzlichen Glückwunsch! Weiter so!") })
        // No raw b or p tag may remain in any shown text.
        assertTrue(texts.toString(), texts.none { "<b>" in it || "<p>" in it })
    }
}

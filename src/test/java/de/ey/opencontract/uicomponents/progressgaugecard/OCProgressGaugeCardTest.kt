/*
 * Verifies how the progress gauge card is read aloud and which labels its preview samples carry. A
 * private helper renders the card in a fresh activity and takes the content description from its
 * merged semantics node. The two description tests compare that string against the expected order
 * of percentage, gauge label, title and next-challenge info.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.base.theme.OCTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCProgressGaugeCardTest {

    private fun cardDescription(state: OCProgressGaugeCardState, data: OCProgressGaugeCardData): String {
        // Each call builds its own activity, so every test starts from a new composition. Idling
        // the main looper lets the first composition and layout finish before the tree is read.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { OCTheme { OCProgressGaugeCard(cardState = state, cardData = data) } }
        ShadowLooper.idleMainLooper()
        // The ComposeView is taken as the first child of the content frame, and the semantics root
        // as the first child of that view. The casts fail if that layout changes.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = composeView.getChildAt(0) as RootForTest
        // Merging is on so the card's inner texts fold into the tagged node. single fails if no
        // node, or more than one, carries the tag.
        val card = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == "ProgressGaugeCard" }
        return card.config[SemanticsProperties.ContentDescription].single()
    }

    @Test
    fun cardIsReadAsOneTextWithTheRoundedPercentage() {
        // Title and info are set to distinct texts so their places in the description can be told
        // apart. The %@ in the percentage label is where the number is expected to appear.
        val data = OCProgressGaugeCardData(
            cardTitleText = "Training",
            nextChallengeInfo = "Next: plank",
            gaugeLabelText = "done",
            currentProgress = 3,
            totalProgress = 8,
            accessibilityPercentageLabel = "%@ percent",
        )

        // 3 of 8 is 37.5 %, rounded half up to 38.
        assertEquals("38 percent, done, Training, Next: plank", cardDescription(Active, data))
    }

    @Test
    fun eachPreviewSampleLabelsItsOwnProgress() {
        // Every sample from the preview provider must use the label format "current von total
        // erledigt". For example, 3 and 8 give "3 von 8 erledigt".
        OCProgressGaugeCardPreviewProvider().values.forEach {
            assertEquals("${it.currentProgress} von ${it.totalProgress} erledigt", it.gaugeLabelText)
        }
    }

    @Test
    fun anEmptyCardReadsZeroPercent() {
        // OCProgressGaugeCardData() is the empty state the challenge detail starts with: 0 of 0.
        val data = OCProgressGaugeCardData(gaugeLabelText = "done", accessibilityPercentageLabel = "%@ percent")

        // With 0 of 0 the expected percentage is 0. The empty title and empty next-challenge info
        // still keep their separators, which is why the string ends in ", , ".
        assertEquals("0 percent, done, , ", cardDescription(Active, data))
    }
}

/*
 * Checks which of OCChallengeCard's pill, progress and date nodes each ChallengeCardState shows.
 * It also checks that the card passes taps to its callback and lists its information items. The
 * card helper builds every card from one fixed configuration, so only the state, the information
 * list and the click handler vary. Tags are read from unmerged nodes.
 */
package de.ey.opencontract.uicomponents.challengecard

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCChallengeCardTest {

    /**
     * completionDate and doneOrEndedOn combine into the shown date text "Done on 01.03.".
     */
    private val configuration = OCChallengeCardConfiguration(
        completionDate = "01.03.",
        currentProgress = 3f,
        totalProgress = 10f,
        taskType = "steps",
        pillText = "Running",
        progressTitle = "3 of 10",
        doneOrEndedOn = "Done on",
    )

    private fun card(
        state: ChallengeCardState,
        information: ArrayList<OCChallengeInformationModel> = arrayListOf(),
        onClick: () -> Unit = {},
    ) = ComposeScreen {
        OCChallengeCard(
            title = "Walk",
            challengeInformationData = information,
            challengeCardState = state,
            configuration = configuration,
            imageComposable = {},
            onClick = onClick,
        )
    }

    /**
     * Collects the test tags of all unmerged nodes, skipping nodes without one.
     */
    private fun ComposeScreen.tags() = nodes(merged = false).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    @Test
    fun stateDecidesPillProgressAndDateAndATapReachesTheCallback() {
        var clicks = 0
        val active = card(Active, onClick = { clicks++ })
        assertTrue(active.tags().containsAll(listOf("ChallengePillView", "ChallengeTextProgress")))
        assertTrue("ChallengeTextDate" !in active.tags())
        assertTrue(active.texts().toString(), active.texts().containsAll(listOf("Walk", "Running", "3 of 10")))
        // The first node with a click action is taken as the card.
        active.click(active.nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        assertEquals(1, clicks)

        // Completed shows the pill and the date text but no progress.
        val completed = card(Completed)
        assertTrue(completed.texts().contains("Done on 01.03."))
        assertTrue("ChallengePillView" in completed.tags())
        assertTrue("ChallengeTextProgress" !in completed.tags())

        // Inactive shows none of the three nodes.
        val inactive = card(Inactive)
        assertTrue(inactive.tags().none { it in listOf("ChallengePillView", "ChallengeTextProgress", "ChallengeTextDate") })
    }

    @Test
    fun failedAndPendingShowThePillAndTheDateButNoProgressAndEveryInformationItemIsShown() {
        // Failed and CheckPending behave alike, and each information item's text is shown.
        for (state in listOf(Failed, CheckPending)) {
            // The two information items share one drawable and differ only by text.
            val screen = card(state, arrayListOf(OCChallengeInformationModel(R.drawable.check, "20 min"), OCChallengeInformationModel(R.drawable.check, "Easy")))
            assertTrue("$state", screen.tags().containsAll(listOf("ChallengePillView", "ChallengeTextDate")))
            assertTrue("$state", "ChallengeTextProgress" !in screen.tags())
            assertTrue("$state " + screen.texts(), screen.texts().containsAll(listOf("Done on 01.03.", "20 min", "Easy")))
        }
    }
}

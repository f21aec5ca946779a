/*
 * Renders the motivation overview screen and a locked food card in a ComposeHost under
 * Robolectric, then checks what is shown and what the callbacks receive. Every overview test goes
 * through the private Overview composable. It fills MotivationOverViewScreen with fixed German
 * texts, a one-item success list by default, an empty bookmark list and no-op handlers. Only the
 * login flag, the two navigation callbacks and the list state vary. Nodes are found by text, test
 * tag or content description, and taps run the navigation lambdas, which record their arguments.
 * The locked-card test instead counts drawn text pixels, so it runs in native graphics mode.
 */
package de.quadetia.pro.motivation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.drawnTextPixels
import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import de.quadetia.pro.motivation.ui.activity.model.MotivationModel
import de.quadetia.pro.motivation.ui.activity.model.MotivationOverviewUiConfig
import de.quadetia.pro.motivation.ui.activity.model.OverviewBookmarkHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewTabHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState
import de.quadetia.pro.motivation.ui.activity.view.MotivationOverViewScreen
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListEmpty
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListError
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListState
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListSuccess
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationOverviewUiState
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailUiConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel
import de.quadetia.pro.motivation.ui.details.view.MotivationFoodCardLocked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MotivationOverviewScreenTest {

    @Test
    fun overviewListsTheActivitiesAndItsButtonsNavigate() {
        // The navigation lambdas append to these lists, so the assertions see both the values
        // passed and how often each callback ran.
        val details = mutableListOf<String>()
        val dashboards = mutableListOf<MotivationDashboardScreenType>()
        val host = ComposeHost()
        host.setContent { Overview(false, { details += it }, { dashboards += it }) }

        // Exactly one node must carry each text: the page title from the config and the title of
        // the single list item.
        assertEquals(1, host.byText("Aktiv im Alltag").size)
        assertEquals(1, host.byText("Treppen steigen").size)

        // The card tap must reach the details callback with the item's string id. The weekly-goal
        // button is matched by its content description, and the first match is taken.
        host.tap(host.byTag("MotivationOverviewMotivationCard"))
        host.tap(host.byDescription("Wochenziel setzen").first())

        // One tap each means exactly one entry per list: the id "7" from the default model and the
        // WeeklyGoal dashboard type.
        assertEquals(listOf("7"), details)
        assertEquals(listOf(MotivationDashboardScreenType.WeeklyGoal), dashboards)
    }

    @Test
    fun loggedInUserGetsTheFloatingCalorieCounter() {
        val host = ComposeHost()
        host.setContent { Overview(true, {}, {}) }

        // All nodes are scanned for the counter's test tag, since the helper passes loggedIn
        // straight through as showFlag.
        assertEquals(true, host.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "MotivationOverviewFloatingCounter" })
    }

    @Test
    fun anOverviewThatCannotLoadExplainsTheErrorNotTheEmptyList() {
        val host = ComposeHost()
        // Passing MotivationListError replaces the default success list, while every config text
        // stays the same.
        host.setContent { Overview(false, {}, {}, MotivationListError) }

        assertEquals(1, host.byText("Der Inhalt konnte nicht geladen werden").size)
        assertEquals(1, host.byText("Bitte versuche es später noch einmal.").size)
        // Zero matches for the empty-state text shows that the error state is drawn instead of the
        // empty list, not next to it.
        assertEquals(0, host.byText("Starte eine tägliche Aktivität.").size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLockedFoodCardShowsItsLockTextOnTheDarkOverlay() {
        val drawn = drawnTextPixels("Noch gesperrt") {
            MotivationFoodCardLocked(MotivationFoodRecommendationModel(id = "1"), MotivationDetailUiConfig(recomendationLockedText = "Noch gesperrt"))
        }
        // Any count above zero passes. The message carries the count so a failure shows how much
        // was drawn.
        assertTrue("the lock text stands out from the dark overlay: $drawn pixels", drawn > 0)
    }

    /**
     * Wraps the screen with fixed texts. The default list state holds one model whose second
     * argument, "7", is what a card tap hands to toDetails and whose third is the title searched
     * for. setWeeklyGoalButtonTitle reads the label back from the same config, so the button
     * matches the "Wochenziel setzen" lookup.
     */
    @Composable
    private fun Overview(
        loggedIn: Boolean,
        toDetails: (String) -> Unit,
        toDashboard: (MotivationDashboardScreenType) -> Unit,
        listState: MotivationListState = MotivationListSuccess(
            listOf(MotivationModel(7, "7", "Treppen steigen", "Statt Aufzug", "", false, 30, emptyList()))
        )
    ) {
        MotivationOverViewScreen(
            navigationHandler = OverviewScreenNavigationHandler({}, {}, toDetails, toDashboard),
            overviewUiState = OverviewUiState(
                uiConfig = MotivationOverviewUiConfig(
                    overviewPageTitle = "Aktiv im Alltag",
                    segmentActivities = "Aktivitäten",
                    segmentNoted = "Gemerkt",
                    setWeeklyGoalSetButtonTitle = "Wochenziel setzen",
                    emptyStateDescription = "Starte eine tägliche Aktivität.",
                    errorStateTitle = "Der Inhalt konnte nicht geladen werden",
                    errorStateDescription = "Bitte versuche es später noch einmal."
                ),
                motivationOverviewUiState = MotivationOverviewUiState(),
                motivationListState = listState,
                bookmarkListState = MotivationBookmarkListEmpty
            ),
            tabHandler = OverviewTabHandler(listOf("Aktivitäten", "Gemerkt")) {},
            bookmarkHandler = OverviewBookmarkHandler({}, {}),
            updateChip = {},
            showFlag = loggedIn,
            trackMotivationOverviewScreenActions = { _, _, _ -> },
            trackMotivationOverviewTabChangeAction = {},
            shouldShowProgress = { false },
            setOCButtonType = { Primary },
            setWeeklyGoalButtonTitle = { it.uiConfig.setWeeklyGoalSetButtonTitle }
        )
    }
}

package de.dorleto.plus.ga

import androidx.compose.ui.semantics.SemanticsActions
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.commons.models.UserTransactions
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in user's way from the features tab to the challenge: a goal's detail and the fitness
 * tracker overview open with the stand-in's challenge config, the goal started from its detail is
 * listed under Mein Bereich → Aktuell, and the second opinion's card shows the insurance number in
 * its text.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class ChallengeTrackerWalkTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun aGoalsDetailAndTheTrackerOverviewOpenFromTheChallengeOverview() = with(phone) {
        start().signIn("AOK PLUS")
        tap("Entdecken")
        settle { shows("Gesund bleiben") }
        tap { it.tag == "FeatureCardLarge+_ Challenge" }
        // A first visit opens the challenge onboarding, whose button leads on to the overview.
        settle { shows("Setze Dir Ziele und bleib dran.") }
        tap("Los geht's")
        settle { route() == "challenge/mixed_goal_overview" && shows("Fit in den Frühling") }

        tap("Fit in den Frühling")
        settle { route()?.startsWith("challenge/goal_detail") == true && shows("Darum geht's") }
        tap("Ziel starten")
        settle { shows("Deine Challenges") }
        back()

        // The tracker's status icon in the overview's top bar.
        settle { route() == "challenge/mixed_goal_overview" && shows("Fit in den Frühling") }
        tap { node ->
            node.texts.isEmpty() && SemanticsActions.OnClick in node.node.config &&
                node.node.boundsInRoot.let { it.bottom < 300 && it.left > node.root.view.width / 2 }
        }
        settle { route() == "challenge/fitnessTracker" && shows("Deine Tracker") }
        back()
        // The onboarding opened the overview on top of itself, so back leads through it and the
        // first overview to the features tab.
        settle { route() == "challenge/mixed_goal_overview" }
        back()
        settle { route() == "challenge/sports_onboarding" }
        back()
        back()

        settle { route()?.startsWith("scalablenavigation?") == true && shows("Gesund werden") }
        tap { it.tag == "FeatureCardSmall+_Clarimedis" }
        settle { shows("Deine Versichertennummer: 123456789") }
        back()
        settle { route()?.startsWith("scalablenavigation?") == true && shows("Mein Bereich") }
        // The started goal under Mein Bereich → Aktuell. Opening the tab reads the user's
        // transactions; a page reads them as it is drawn, so Aktuell, drawn at once, shows the goal
        // when the user comes back to it.
        val read = OCMasterDataManagerImpl.instance.get<UserTransactions>("USER_TRANSACTIONS")
        tap("Mein Bereich")
        settle { shows("Aktuell") && OCMasterDataManagerImpl.instance.get<UserTransactions>("USER_TRANSACTIONS") !== read }
        tap("Verlauf")
        settle { shows("Noch kein Verlauf") }
        tap("Aktuell")
        settle { shows("Deine Ziele") && shows("Fit in den Frühling") }
    }
}

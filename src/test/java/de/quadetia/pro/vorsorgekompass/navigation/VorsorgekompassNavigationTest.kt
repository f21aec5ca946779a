/*
 * Builds the Vorsorgekompass graph on a NavHostController. It checks that the nested
 * "vorsorgekompass" graph starts at onboarding and holds exactly the nine listed route patterns.
 * Any screen route that is added, renamed or removed has to be changed here too.
 */
package de.quadetia.pro.vorsorgekompass.navigation

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VorsorgekompassNavigationTest {

    @Test
    fun graphRegistersEveryScreenWithOnboardingFirst() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            // Composable destinations need this navigator before the graph can be built.
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        val root = navController.createGraph(startDestination = "vorsorgekompass") {
            getVorsorgekompassNavigation(navController)
        }

        // The cast fails the test if the route is missing or is not a nested graph.
        val graph = root.findNode("vorsorgekompass") as NavGraph
        assertEquals("vorsorgekompass/onboarding?showStartScreenArgument={showStartScreen}", graph.startDestinationRoute)
        // Iterating a NavGraph yields its direct child destinations. Comparing sets checks the
        // exact membership of route patterns and ignores order.
        assertEquals(
            setOf(
                "vorsorgekompass/onboarding?showStartScreenArgument={showStartScreen}",
                "vorsorgekompass/initialScreen?showStartScreenArgument={showStartScreen}",
                "vorsorgekompass/detail?card_id={card_id}",
                "vorsorgekompass/startScreen",
                "vorsorgekompass/vorsorge-overview-screen/{overviewScreenArg}",
                "vorsorgekompass/vorsorge-examination-list-screen",
                "vorsorgekompass/vorsorge-create-examination/{gender}",
                "vorsorgekompass/vorsorge-info-screen/{infoArgs}",
                "vorsorgekompass/details/{examDetailArg}"
            ),
            graph.map { it.route }.toSet()
        )
    }
}

/*
 * Builds a real NavHostController with a Compose navigator and the magazine graph nested under
 * health_magazine_base. The tests then check the routes that graph declares and the arguments that
 * navigateToHealthMagazineDetailViewScreen leaves on the back stack.
 */
package de.quadetia.pro.healthmagazin

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.quadetia.pro.healthmagazin.navigation.addHealthMagazineNavs
import de.quadetia.pro.healthmagazin.navigation.navigateToHealthMagazineDetailViewScreen
import de.quadetia.pro.healthmagazin.ui.details.viewmodel.HeathMagazineDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthMagazineNavigationTest {

    private fun controller(): NavHostController {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            // Compose destinations need a ComposeNavigator registered before the graph is built;
            // without it, building the graph fails.
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        navController.graph = navController.createGraph(startDestination = "health_magazine_base") {
            addHealthMagazineNavs(navController)
        }
        return navController
    }

    @Test
    fun graphRegistersOverviewAndDetails() {
        val graph = controller().graph.findNode("health_magazine_base") as NavGraph

        // The nested graph opens on the overview route, and exactly these two routes sit inside
        // it.
        assertEquals("healthmagazin", graph.startDestinationRoute)
        assertEquals(
            setOf("healthmagazin", "healthmagazin/details?article_id={article_id}&filterTags={filter}"),
            graph.map { it.route }.toSet()
        )
    }

    @Test
    fun detailsGetTheArticleIdAndTheFilterOnlyWhenThereIsOne() {
        val navController = controller()

        navController.navigateToHealthMagazineDetailViewScreen("42", "a,b")
        var args = navController.currentBackStackEntry!!.arguments!!
        assertEquals("42", args.getString(HeathMagazineDetailsViewModel.KEY_ARTICLE_ID))
        assertEquals("a,b", args.getString(HeathMagazineDetailsViewModel.KEY_FILTER))

        // Each call pushes a new entry, so currentBackStackEntry is the one just added. An empty
        // filter arrives as an empty string, not null.
        navController.navigateToHealthMagazineDetailViewScreen("43", "")
        args = navController.currentBackStackEntry!!.arguments!!
        assertEquals("43", args.getString(HeathMagazineDetailsViewModel.KEY_ARTICLE_ID))
        assertEquals("", args.getString(HeathMagazineDetailsViewModel.KEY_FILTER))
    }
}

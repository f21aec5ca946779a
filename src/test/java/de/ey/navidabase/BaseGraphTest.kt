/*
 * Checks the navigation graph added by getDemoScreenNavs and the demo screen's plugin list. The
 * graph test hosts a controller with only a Compose navigator and walks the routes of the nested
 * "base" graph. The demo test registers three plugins and per-AOK feature data in shared
 * singletons, renders the screen in a ComposeHost and inspects its semantics. tearDown empties
 * both singletons after each test so these registrations do not reach later tests.
 */
package de.ey.navidabase

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.aokselection.AokSelectionPlugin
import de.ey.navidabase.demo.view.DemoScreen
import de.ey.navidabase.demo.viewmodel.QuadetiaProViewModel
import de.ey.navidabase.navigation.getDemoScreenNavs
import de.ey.navidabase.navigation.navigateToCmsNotAvailableScreen
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.symptomcheck.SymptomCheckPlugin
import de.ey.videoconsultation.VideoConsultationPlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseGraphTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun baseGraphRegistersSplashDemoAndCmsNotAvailable() {
        // A ComposeNavigator has to be registered before composable destinations can be built into
        // a graph on this controller.
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        // The empty "start" destination gives the outer graph a start destination, so the nested
        // "base" graph is reached only by navigating into it.
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            getDemoScreenNavs(nav)
        }

        val base = nav.graph.findNode("base") as NavGraph
        // The splash start route carries splash_for_biometric_auth as a path placeholder, which is
        // why the route has the double slash before it.
        assertEquals("base/splashscreen//{splash_for_biometric_auth}", base.startDestinationRoute)
        nav.navigate("base/demoscreen/")
        assertEquals("base/demoscreen/", nav.currentDestination?.route)

        // The CMS screen clears the back stack: it is the only entry left.
        nav.navigateToCmsNotAvailableScreen()
        assertEquals("base/cmsnotavailable/", nav.currentDestination?.route)
        assertEquals(null, nav.previousBackStackEntry)
    }

    @After
    fun tearDown() {
        QuadetiaBasePlugin.instance.setOCPlugins(emptyList())
        // The AOK_FEATURES entry is overwritten with an empty string rather than removed.
        OCMasterDataManagerImpl.instance.putString("", "AOK_FEATURES")
    }

    @Test
    fun demoScreenListsTheAokPlusPluginsAndLaunchesTheTappedOneByName() {
        QuadetiaBasePlugin.instance.setOCPlugins(
            listOf(AokSelectionPlugin.instance, SymptomCheckPlugin.instance, VideoConsultationPlugin.instance)
        )
        // Two entries, one per AOK id; the screen is expected to use only the plugin ids of the
        // "aokplus" entry.
        OCMasterDataManagerImpl.instance.putString(
            """[{"aokID":"aokbw","pluginIDs":["de.quadetia.pro.symptomcheck"]},
            {"aokID":"aokplus","pluginIDs":["de.quadetia.pro.videoconsultation","de.quadetia.pro.aokselection"]}]""",
            "AOK_FEATURES"
        )
        val launched = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent { DemoScreen(QuadetiaProViewModel()) { launched += it } }

        // Rows show the plugin ids of the "aokplus" entry only, in the registered order.
        val rows = host.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.single() }
        // The feature entry lists video consultation first, so the row order follows the
        // setOCPlugins list rather than the entry. Symptom check belongs only to "aokbw" and does
        // not appear.
        assertEquals(listOf("aokselection", "video consultation"), rows)
        host.tap(host.byDescription("video consultation").single())
        // The launch callback receives the full plugin id, not the shown description.
        assertEquals(listOf("de.quadetia.pro.videoconsultation"), launched)

        // Back on the demo screen is expected to finish the hosting activity.
        host.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.activity.isFinishing)
    }
}

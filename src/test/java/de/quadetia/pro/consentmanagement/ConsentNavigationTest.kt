/*
 * Checks the consent navigation graph that getConsentNavs adds, on a real NavHostController under
 * Robolectric. It covers the set of routes the graph registers and the arguments each
 * navigateToConsentListing variant puts on the listing destination. controller() builds a fresh
 * controller for each test, so back stacks never carry over between tests.
 */
package de.quadetia.pro.consentmanagement

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel
import de.quadetia.pro.consentmanagement.ui.navigation.getConsentNavs
import de.quadetia.pro.consentmanagement.ui.navigation.navigateToConsentListing
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentNavigationTest {

    private fun controller(): NavHostController {
        // The ComposeNavigator has to be in the provider before the graph is set, because setting
        // a graph fails when a destination's navigator type is not registered.
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        // The start destination must equal the route of the nested graph that getConsentNavs
        // registers. The tests look that graph up again by the same route.
        navController.graph = navController.createGraph(startDestination = "consent_management_base") {
            getConsentNavs(navController)
        }
        return navController
    }

    @Test
    fun graphRegistersSettingsListingHistoryDetailAndWebView() {
        val graph = controller().graph.findNode("consent_management_base") as NavGraph

        assertEquals("consentmanagement", graph.startDestinationRoute)
        // Iterating a NavGraph yields its direct child destinations. Comparing sets ignores order
        // but still requires exactly these five routes.
        assertEquals(
            setOf(
                "consentmanagement",
                "consentmanagement/listing/{plugin_id}/{consentModel}",
                "consentmanagement/history?plugin_id={plugin_id}",
                "consentmanagement/history/detail/{consentHistory}",
                "consentHistory/webview/{url}"
            ),
            graph.map { it.route }.toSet()
        )
    }

    @Test
    fun bothListingEntriesReachTheListingWithPluginAndModel() {
        val navController = controller()
        val model = ConsentModel(consentId = "c1", consentTitle = "Daten", pluginId = "de.quadetia.pro.symptomcheck")

        // From the settings screen: the model travels as encoded JSON in one path segment.
        navController.navigateToConsentListing("de.quadetia.pro.symptomcheck", model)
        // The navigation pushed one listing entry, which is now on top of the back stack.
        var entry = navController.currentBackStackEntry!!
        assertEquals("consentmanagement/listing/{plugin_id}/{consentModel}", entry.destination.route)
        assertEquals("de.quadetia.pro.symptomcheck", entry.arguments!!.getString("plugin_id"))
        // Decoding the path argument must give back a model equal to the one passed in.
        assertEquals(model, Json.decodeFromString(ConsentModel.serializer(), entry.arguments!!.getString("consentModel")!!))

        // From the features: only the plugin id; the "null" segment gives no model.
        navigateToConsentListing(navController, "de.quadetia.pro.videoconsultation")
        // A second listing entry is pushed above the first, so the current entry is the new one.
        entry = navController.currentBackStackEntry!!
        assertEquals("consentmanagement/listing/{plugin_id}/{consentModel}", entry.destination.route)
        assertEquals("de.quadetia.pro.videoconsultation", entry.arguments!!.getString("plugin_id"))
        assertNull(entry.arguments!!.getString("consentModel"))
    }
}

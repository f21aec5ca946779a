/*
 * Checks that an InfoScreenConfig sent through the Vorsorgekompass navigation graph comes back
 * unchanged from VorsorgeInfoScreenViewModel. The test navigates a NavHostController to the info
 * screen and takes the "infoArgs" string from the new back-stack entry. It then gives that string
 * to the view model through a SavedStateHandle, together with a working analytics manager and a
 * proxy repository. The config that the view model reads must equal the one navigated with.
 */
package de.quadetia.pro.vorsorgekompass.common.view.infoscreen

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.quadetia.pro.vorsorgekompass.navigation.getVorsorgekompassNavigation
import de.quadetia.pro.vorsorgekompass.navigation.navigateToInfoScreen
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VorsorgeInfoScreenViewModelTest {

    @Test
    fun theInfoPassedByNavigationIsWhatTheInfoScreenShows() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The graph's composable destinations need a ComposeNavigator. It is registered before the
        // graph is set, which would fail without it.
        val navController = NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        // "vorsorgekompass" is the route of the nested graph that getVorsorgekompassNavigation
        // adds, so that graph is the start.
        navController.graph = navController.createGraph(startDestination = "vorsorgekompass") {
            getVorsorgekompassNavigation(navController)
        }
        // The texts hold "/", ":", "%", "&", spaces and an umlaut. A route argument has to carry
        // these unchanged, so the round trip also checks the argument's encoding.
        val info = InfoScreenConfig(
            centreIconUrl = "https://img.example.org/zahn.svg",
            title = "Zahnvorsorge ab 18 Jahren",
            description = "Die Kasse übernimmt 100% der Kosten & den Bonus",
            navInfo = "Mehr dazu"
        )

        navController.navigateToInfoScreen(info)
        // The `!!` fails the test if navigating left no entry on the back stack.
        val entry = navController.currentBackStackEntry!!
        // The destination keeps the route pattern with its placeholder. The encoded value itself
        // sits in the entry's arguments under the same name.
        assertEquals("vorsorgekompass/vorsorge-info-screen/{infoArgs}", entry.destination.route)

        // The network manager and the DataStore exist only to build the analytics manager's
        // configuration. The temp file is deleted so that the DataStore starts on a unique path
        // with no file.
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create { File.createTempFile("vk-info", ".preferences_pb").also { it.delete() } }
        // The handle gets the raw argument string under the key the route placeholder names, as
        // navigation would pass it. The repository is a dynamic proxy that answers every call with
        // null.
        val model = VorsorgeInfoScreenViewModel(
            SavedStateHandle(mapOf("infoArgs" to entry.arguments!!.getString("infoArgs"))),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager)),
            Proxy.newProxyInstance(UserCommonRepository::class.java.classLoader, arrayOf(UserCommonRepository::class.java)) { _, _, _ -> null }
                as UserCommonRepository
        )

        // The decoded config must equal the one passed to navigateToInfoScreen.
        assertEquals(info, model.infoScreenConfig)
    }
}

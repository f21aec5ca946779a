/*
 * Builds the search info view model from a plugin configuration, renders its route in a
 * ComposeHost and checks the title text, the paragraph text and the back callback. The
 * configuration is loaded into the shared PluginConfigManager before the view model is created.
 * The texts are then read from semantics nodes found by test tag.
 */
package de.ey.doctorsearch.searchinfo.view

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.doctorsearch.searchinfo.viewmodel.SearchInfoViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The doctor search info page: the configured title and paragraph, and its back button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchInfoScreenTest {

    @Test
    fun showsTheConfiguredTextsAndTheBackButtonLeaves() {
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Context>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // The temporary file is deleted at once, so the preferences store starts with no file on
        // disk, under a unique name.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("info-screen", ".preferences_pb").also { it.delete() } }
        // The plugin's value is itself a JSON string nested in the outer JSON, so its inner quotes
        // are escaped.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"doctorDetailsView\":{\"doctorDetailInfoPageTitle\":\"Hinweise\",\"doctorDetailInfoPageParagraph\":\"Die Daten stammen von den Praxen.\"}}"}"""
        )
        val model = SearchInfoViewModel(
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager)),
            PluginConfigManager.instance
        )
        // Counts back calls, so the test can tell one tap from none or several.
        var backs = 0
        val host = ComposeHost().apply { setContent { SearchInfoScreenRoute({ backs++ }, model) } }

        // Joins all text entries of the tagged node with ", "; null when the node has no text.
        fun text(tag: String) = host.byTag(tag).config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        assertEquals("Hinweise", text("SearchInfoTitle"))
        assertEquals("Die Daten stammen von den Praxen.", text("SearchInfoDescription"))

        // single fails unless exactly one clickable node sits under the top app bar; walking up
        // the parent chain counts nodes nested at any depth under the tagged bar, not only its
        // direct children.
        val back = host.nodes().single { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsProperties.TestTag) == "SearchInfoTopAppBar" }
        }
        host.tap(back)
        // One tap must give exactly one back call.
        assertEquals(1, backs)
    }
}

/*
 * Tests the Clarimedis view model and screen under Robolectric, with real analytics, configuration
 * and master data managers behind it. The first test loads a plugin config into the shared
 * PluginConfigManager and checks two things. The info card text must follow whether the user
 * profile holds an insurance number, and the rendered screen must show the title, speak the number
 * in a content description and turn the button tap into a dial intent for the configured support
 * number. The second test swaps the state of the action cards and records image fetches, to check
 * that each card asks for its own image URL.
 */
package de.ey.clarimedis.view

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import de.ey.clarimedis.viewmodel.Action
import de.ey.clarimedis.viewmodel.ClarimedisUIState
import de.ey.clarimedis.viewmodel.ClarimedisViewModel
import de.ey.commons.models.UserProfile
import de.ey.commons.utils.setUserProfile
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.idleUntil
import de.ey.opencontract.uicomponents.recordImageFetches
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClariMedisScreenTest {

    @Test
    fun infoPageNamesTheKvnrWhenKnownAndItsButtonDialsTheHotline() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The config goes into the PluginConfigManager singleton under the Clarimedis plugin key,
        // and the view models below read their texts from it. Both info card variants are supplied
        // so either branch can be checked.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.clarimedis",
                """{"onboardingTitle":"Clarimedis","buttonTitle":"Jetzt anrufen","supportNumber":"0800 1265265",
                "accordionList":[{"title":"Was kostet der Anruf?","content":"Nichts."}],
                "informationCardTextWithKVNR":"Halte Deine Versichertennummer bereit:",
                "informationCardTextWithoutKVNR":"Deine Versichertennummer findest Du auf Deiner Karte."}"""
            ).toString()
        )
        // Only the unique temp path is kept; the file itself is deleted right away, so the
        // preference store starts with no stored data.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("clarimedis", ".preferences_pb").also { it.delete() }
        }
        // The analytics manager needs a configuration manager, which in turn needs this store and
        // a network manager. No request is awaited in this test.
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        val masterData = OCMasterDataManagerImpl()

        // Without a KVNR in the profile the card tells where to find it.
        assertEquals(
            "Deine Versichertennummer findest Du auf Deiner Karte.",
            ClarimedisViewModel(analytics, PluginConfigManager.instance, masterData).uiState.value.infoCardText
        )

        // The profile is set before a second view model is built, because the checks read uiState
        // right after construction. The first model was made while no insurance number was known.
        masterData.setUserProfile(UserProfile(insuranceNumber = "A123456789"))
        val model = ClarimedisViewModel(analytics, PluginConfigManager.instance, masterData)
        assertEquals("Halte Deine Versichertennummer bereit:", model.uiState.value.infoCardText)
        assertEquals("A123456789", model.uiState.value.kvnr)
        val host = ComposeHost()
        host.setContent { ClariMedisScreen(model) {} }
        // Every Text semantics value of every node is gathered into one flat list, so the title
        // can be found wherever it sits in the tree.
        val texts = host.nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The collected texts serve as the failure message, so a miss shows what was actually
        // rendered.
        assertTrue(texts.toString(), "Clarimedis" in texts)
        // The info card reads its texts out as one description.
        val said = host.nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(said.toString(), said.any { "A123456789" in it })

        // The click runs through the button's OnClick semantics action, found by its test tag, not
        // through a simulated touch.
        host.byTag("ClarimedisButton").config[SemanticsActions.OnClick].action!!.invoke()
        // Robolectric records activities started from the host activity; nextStartedActivity hands
        // back the one the tap launched.
        val dial = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number is used as configured, space included, after the tel: scheme.
        assertEquals("tel:0800 1265265", dial.data.toString())
    }

    @Test
    fun anActionCardLoadsItsOwnImageUrlAfterAnotherOne() {
        val host = ComposeHost()
        // From here on, the URLs the image loader requests are collected into fetched.
        val fetched = host.recordImageFetches()
        // The try ensures the global image loader is reset even when an assertion fails.
        try {
            // Holding the state in mutableStateOf makes the later reassignment recompose
            // ActionCards with the new action list.
            var state by mutableStateOf(ClarimedisUIState(listOfActions = listOf(Action("Eins", "", imageUrl = "test://cards/first"))))
            host.setContent { ActionCards(state) }
            // Image loading happens asynchronously, so the host is idled until the first URL shows
            // up.
            host.idleUntil { "test://cards/first" in fetched }
            assertTrue(fetched.toString(), "test://cards/first" in fetched)
            // Until the first image sits in the memory cache.
            val memoryCache = Coil.imageLoader(host.activity).memoryCache!!
            // Waiting until the memory cache holds an entry means a cached first image exists. A
            // card that reused it for the second URL would then show up as a missing fetch.
            host.idleUntil { memoryCache.keys.isNotEmpty() }

            // A card with another image must load that image, not reuse the first one's.
            state = ClarimedisUIState(listOfActions = listOf(Action("Zwei", "", imageUrl = "test://cards/second")))
            host.idleUntil { "test://cards/second" in fetched }
            assertTrue(fetched.toString(), "test://cards/second" in fetched)
        } finally {
            // Coil.reset drops the image loader set up for this host, so later tests get a fresh
            // one.
            Coil.reset()
        }
    }
}

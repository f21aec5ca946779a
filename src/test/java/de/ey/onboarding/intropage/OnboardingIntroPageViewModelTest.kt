/*
 * Checks the intro page view model against real configuration objects under Robolectric. The first
 * test loads an onboarding config into a PluginConfigManager and reads the cards, their titles,
 * animation types and raw resources straight from the model's initial uiState. The second test
 * swaps in a fake ConfigFetchDelegate that records each fetch together with the network manager's
 * current base URL, then switches to demo mode. It polls the main looper until three fetches have
 * happened and the demoModeActivated flag is stored. Both tests use the OCMasterDataManagerImpl
 * singleton, so the second overwrites the identifier it sets before it ends.
 */
package de.ey.onboarding.intropage

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import androidx.lifecycle.viewModelScope
import de.ey.commons.data.repository.ConfigFetchDelegate
import de.ey.commons.data.repository.ConfigFetchDelegateImpl
import de.ey.onboarding.intropage.viewmodel.OnboardingIntroEvents
import de.ey.onboarding.OnboardingCardUI.OnboardingIntroAnimation1
import de.ey.onboarding.OnboardingCardUI.OnboardingIntroAnimation2
import de.ey.onboarding.R
import de.ey.onboarding.intropage.viewmodel.OnboardingIntroPageViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
class OnboardingIntroPageViewModelTest {

    @Test
    fun introCardsFollowTheOnboardingConfigInOrder() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Deleting the fresh temp file leaves a unique path for the data store to create.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("intro", ".preferences_pb").also { it.delete() }
        }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val configs = PluginConfigManager()
        // The key the config backend delivers the onboarding texts under.
        configs.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.onboarding",
                """{"onboardingIntroPage":{"introscreen1Textbutton":"Skip","nextButtonLabelA11y":"","backButtonLabelA11y":"",
                   "onboardingCards":[{"title":"Health","description":"","jsonName":"onboardingIntro2","introScreenButton":"Next"},
                                      {"title":"Done","description":"","jsonName":"somethingNew","introScreenButton":"Start"}]}}"""
            ).toString()
        )

        // uiState is read right after construction with no looper idling, so the cards are
        // expected to be set by then.
        val model = OnboardingIntroPageViewModel(
            configuration, manager, OCAnalyticsManager(OCAdobeAnalyticsService(), configuration), context,
            ConfigFetchDelegateImpl(configuration, configs, OCLocalizationManager.instance, OCMasterDataManagerImpl.instance),
            configs
        )

        val cards = model.uiState.value.onboardingCards
        assertEquals("Skip", model.uiState.value.titleButton)
        // Titles come out in the order of the onboardingCards array.
        assertEquals(listOf("Health", "Done"), cards.map { it.onboardingCard.title })
        // An unknown card name falls back to the first animation.
        assertEquals(listOf(OnboardingIntroAnimation2, OnboardingIntroAnimation1), cards.map { it.type })
        // The raw resources follow the types: onboarding_intro_2 for the second animation and
        // onboarding_intro_1 for the fallback.
        assertEquals(listOf(R.raw.onboarding_intro_2, R.raw.onboarding_intro_1), cards.map { it.animationID })
        // doneButtonText comes from the card's introScreenButton.
        assertEquals("Start", cards[1].doneButtonText)
    }

    @Test
    fun theDemoSwitchReloadsAllConfigsFromTheDemoBackendThenToastsAndRemembersIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // A live base URL that the demo one must replace, so the later base URL assertion shows
        // the switch.
        manager.setBaseURL("http://127.0.0.1:1/live")
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("intro-demo", ".preferences_pb").also { it.delete() }
        }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val configs = PluginConfigManager()
        // Empty labels and no cards, since this test looks only at the demo switch.
        configs.loadConfigs(
            JSONObject().put("de.quadetia.pro.onboarding", """{"onboardingIntroPage":{"introscreen1Textbutton":"","nextButtonLabelA11y":"","backButtonLabelA11y":"","onboardingCards":[]}}""").toString()
        )
        // The selected identifier the fetcher is expected to receive as tenantId.
        OCMasterDataManagerImpl.instance.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        // Each fetch notes where the network manager points at the moment it is asked.
        val fetches = CopyOnWriteArrayList<String>()
        val fetcher = object : ConfigFetchDelegate {
            // Each fetch returns 200 at once, without any network call.
            override suspend fun fetchConfigValue(timeOutInSec: Int, tenantId: String) = 200.also { fetches += "value $tenantId ${manager.baseUrl}" }
            override suspend fun fetchConfigText(timeOutInSec: Int, tenantId: String) = 200.also { fetches += "text $tenantId ${manager.baseUrl}" }
            override suspend fun fetchConfigInt(timeOutInSec: Int) = 200.also { fetches += "int ${manager.baseUrl}" }
        }
        val model = OnboardingIntroPageViewModel(
            configuration, manager, OCAnalyticsManager(OCAdobeAnalyticsService(), configuration), context, fetcher, configs
        )
        val events = CopyOnWriteArrayList<OnboardingIntroEvents>()

        model.changeToDemoMode()
        val end = System.currentTimeMillis() + 30_000
        // Waits for all three fetches; until then the flag is checked as not yet stored.
        while (fetches.size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The flag is stored only once the toast has been taken.
        assertTrue(runBlocking { configuration.getConfigFromStore("demoModeActivated") } != true)
        // Collection starts only after the fetches, so ShowToast is taken here and the flag write
        // that follows it can go ahead.
        model.viewModelScope.launch { model.events.collect { events += it } }
        // Shares the 30 s deadline end with the first loop.
        while (runBlocking { configuration.getConfigFromStore("demoModeActivated") } != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The demo backend URL is a string resource of this module.
        val demo = context.getString(R.string.base_url_nav_spa_decor_pro_backend)
        assertEquals(demo, manager.baseUrl)
        // Compared as a set because the three fetches may finish in any order; every entry carries
        // the demo URL, so the switch happened before fetching.
        assertEquals(setOf("int $demo", "text aokbw $demo", "value aokbw $demo"), fetches.toSet())
        // Exactly one event, the toast.
        assertEquals(listOf<OnboardingIntroEvents>(OnboardingIntroEvents.ShowToast), events.toList())
        assertTrue(runBlocking { configuration.getConfigFromStore("demoModeActivated") } == true)
        // Overwrites the identifier on the shared singleton so the value set here does not stay
        // behind for other tests.
        OCMasterDataManagerImpl.instance.putString("", "SELECTED_AOK_IDENTIFIER")
    }
}

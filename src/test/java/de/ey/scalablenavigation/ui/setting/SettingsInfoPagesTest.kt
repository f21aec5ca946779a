/*
 * Renders settings pages in a ComposeHost under Robolectric and checks what they show and what
 * they start. Three tests use native graphics and helpers that count how many pixels of a text or
 * tagged node stand out, and they assert only that this count is above zero. The other tests load
 * a page-specific JSON fragment into the shared plugin config through settingsConfig and build the
 * view model with real repositories, each over its own fresh configuration store. They then look
 * nodes up by text or content description, tap them, and check the navigation callbacks or the
 * intents Robolectric recorded on the host's activity.
 */
package de.ey.scalablenavigation.ui.setting

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.drawnTaggedPixels
import de.ey.opencontract.uicomponents.drawnTextPixels
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.ui.setting.screens.accessibility.view.AccessibilityScreen
import de.ey.scalablenavigation.ui.setting.screens.accessibility.viewmodel.AccessibilityViewModel
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.view.DataOverviewScreenRoute
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel.DataOverviewViewModel
import de.ey.scalablenavigation.ui.setting.screens.imprint.view.ImprintScreenRoute
import de.ey.scalablenavigation.ui.setting.screens.imprint.viewmodel.ImprintViewModel
import de.ey.scalablenavigation.ui.setting.screens.datadelete.view.DataDeleteScreen
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model.DataDeleteConfig
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model.DataDeleteUIStateConfig
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingItem
import de.ey.scalablenavigation.ui.setting.screens.settingshome.view.OCFeedbackItem
import de.ey.scalablenavigation.ui.setting.screens.settingshome.view.SettingScreen
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The settings info pages (data overview, imprint, accessibility) through their routes and real
 * view models, fed by the plugin config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsInfoPagesTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance per test, so each test gets its own manager; no base URL is set,
     * and no test here checks requests.
     */
    private val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))

    @After
    fun tearDown() {
        // The plugin config is a singleton, and clearing it keeps each test's fragment from
        // reaching the next test.
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFeedbackCardShowsItsTitle() {
        val drawn = drawnTextPixels("Wie gefällt dir die App?") {
            // Only the item's texts are set; the other arguments are null, a callback that ignores
            // its five parameters, and an identity function.
            OCFeedbackItem(SettingItem(buttonText = "Feedback geben", title = "Wie gefällt dir die App?"), null, { _, _, _, _, _ -> }, { it })
        }
        assertTrue("the title stands out from the card behind it: $drawn pixels", drawn > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHighlightedSettingsTitleShowsOnItsHeader() {
        val drawn = drawnTextPixels("Einstellungen") {
            // The title arrives wrapped in highlight tags, while the pixel helper is asked for the
            // bare word.
            SettingScreen(state = SettingConfigUIState(settingsPageTitle = "<highlight>Einstellungen</highlight>"))
        }
        assertTrue("the highlighted title stands out from the header behind it: $drawn pixels", drawn > 0)
    }

    /**
     * The qualifiers below fix the window at 411 by 891 dp for this test alone.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun theDataDeleteConfirmationShowsOnItsHighlightedBox() {
        // The confirmation's text node (OCListCheckboxItem's caption tag).
        val drawn = drawnTaggedPixels("ListItemCaption") {
            // Default UI state and config are used apart from the confirmation text, and the three
            // callbacks do nothing.
            DataDeleteScreen(DataDeleteUIStateConfig(), {}, DataDeleteConfig(dataDeleteConfirmationText = "Ja, ich möchte meine Daten löschen"), {}, {})
        }
        assertTrue("the confirmation stands out from the box behind it: $drawn pixels", drawn > 0)
    }

    @Test
    fun dataOverviewShowsItsItemsAndOpensTheRouteOfTheTappedOne() {
        // Three items in order: a known export key, an unknown key and the delete key.
        settingsConfig(
            """"dataOverView":{"dataOverviewPageTitle":"Deine Daten","dataOverviewPageDescription":"Was wir speichern",
               "dataOverviewPageItems":[{"listItemTitle":"Exportieren","key":"dataExport"},
               {"listItemTitle":"Unbekannt","key":"other"},{"listItemTitle":"Löschen","key":"dataDelete"}]}"""
        )
        // Collects each route the page hands to navigateToPlugin, in tap order.
        val opened = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent {
            DataOverviewScreenRoute(onBackPressed = {}, navigateToPlugin = { opened += it }, model = DataOverviewViewModel(repository(), analytics()))
        }

        assertTrue(host.byText("Deine Daten").isNotEmpty() && host.byText("Was wir speichern").isNotEmpty())
        // Items are found by content description, and single() fails if a label matches no node or
        // several nodes. Tapping in config order keeps opened in the same order as the expected
        // list.
        listOf("Exportieren", "Unbekannt", "Löschen").forEach { host.tap(host.byDescription(it).single()) }
        // Trace: dataExport maps to scalablenavigation/settings/data_export and dataDelete to
        // scalablenavigation/settings/data_delete. The unknown key other still calls
        // navigateToPlugin, with an empty route.
        assertEquals(listOf("scalablenavigation/settings/data_export", "", "scalablenavigation/settings/data_delete"), opened)
    }

    @Test
    fun imprintShowsTheConfiguredTextsAndTheIkSectionOnlyForAokBw() {
        // Five imprint texts; the IK title and IK text are the pair expected for only one of the
        // two selections below.
        settingsConfig(
            """"imprint":{"imprintTitle":"Impressum","imprintVATNumberText":"DE 123","imprintIKTitle":"IK-Nummer","imprintIKText":"IK 108018007",
               "imprintComplianceOfficerDetails":"compliance@example.org"}"""
        )
        // Builds the page with its own master data holding the given selection under
        // SELECTED_AOK_IDENTIFIER, and returns which of the five texts appear.
        fun shown(aok: String): Set<String> {
            val masterData = OCMasterDataManagerImpl().apply { putString(aok, "SELECTED_AOK_IDENTIFIER") }
            val repository = ScalableNavigationRepositoryImpl(manager, configurationManager(), masterData)
            val host = ComposeHost()
            host.setContent { ImprintScreenRoute(onBackPressed = {}, model = ImprintViewModel(userCommonRepository(), analytics(), repository)) }
            // A text counts as shown when byText finds at least one node for it.
            return listOf("Impressum", "DE 123", "compliance@example.org", "IK-Nummer", "IK 108018007").filter { host.byText(it).isNotEmpty() }.toSet()
        }

        // With aokbw all five texts show; with aokplus the two IK texts are left out and the other
        // three remain.
        assertEquals(setOf("Impressum", "DE 123", "compliance@example.org", "IK-Nummer", "IK 108018007"), shown("aokbw"))
        assertEquals(setOf("Impressum", "DE 123", "compliance@example.org"), shown("aokplus"))
    }

    @Test
    fun accessibilityPageWritesTheBarrierMailWithSubjectAndTheItemButtonWithout() {
        // The page-level button has an address and a subject, while the single item has its own
        // button but no mail fields of its own.
        settingsConfig(
            """"accessibility":{"accessibilityPageTitle":"Barrierefreiheit","accessibilityText":"Stand 2026","buttonTitle":"Barriere melden",
               "emailId":"a11y@example.org","emailSubject":"Barriere",
               "accessibilityItems":[{"title":"Kontakt","text":"Schreib uns","hasButton":true,"buttonTitle":"E-Mail schreiben"}]}"""
        )
        val host = ComposeHost()
        val model = AccessibilityViewModel(userCommonRepository(), analytics(), repository())
        host.setContent { AccessibilityScreen(onBackPressed = {}, model = model) }
        assertTrue(host.byText("Barrierefreiheit").isNotEmpty() && host.byText("Stand 2026").isNotEmpty())

        // nextStartedActivity takes a recorded intent off the activity's list, so a later read
        // does not return it again.
        host.tap(host.byDescription("Barriere melden").single())
        val mail = shadowOf(host.activity).nextStartedActivity
        // The mail is a SENDTO intent with the address as a one-element EXTRA_EMAIL array and the
        // configured subject.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("a11y@example.org"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Barriere", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // The item's expand control is labelled with its title plus ", expand", and tapping it
        // opens the item and shows its button.
        host.tap(host.byDescription("Kontakt, expand").single())
        // The opened item's button lies below the small test window: clicked through its action.
        host.byDescription("E-Mail schreiben").single().config[SemanticsActions.OnClick].action!!.invoke()
        val itemMail = shadowOf(host.activity).nextStartedActivity
        assertEquals(listOf("a11y@example.org"), itemMail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The item's mail uses the page's address but carries no subject extra, so getStringExtra
        // gives null.
        assertEquals(null, itemMail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    /**
     * A repository with a fresh configuration store and its own master data manager.
     */
    private fun repository() = ScalableNavigationRepositoryImpl(manager, configurationManager(), OCMasterDataManagerImpl())

    /**
     * Every call builds new analytics and configuration managers, and background work goes to the
     * IO dispatcher.
     */
    private fun userCommonRepository() = UserCommonRepositoryImpl(
        manager, analytics(), configurationManager(), context, OCMasterDataManagerImpl.instance,
        CoroutineScope(Dispatchers.IO), Dispatchers.IO, OCPushServiceImpl()
    )

    /**
     * Wraps the caller's key-value pairs into the settings object of the plugin entry; for
     * example, "imprint":{...} loads {"settings":{"imprint":{...}}}.
     */
    private fun settingsConfig(settings: String) {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.scalablenavigation", JSONObject("""{"settings":{$settings}}""")).toString()
        )
    }

    /**
     * Each call makes a new temporary directory, since DataStore permits one active instance per
     * file, so every manager starts with an empty store of its own.
     */
    private fun configurationManager(): OCConfigurationManagerImpl {
        val dir = Files.createTempDirectory("settings").toFile()
        val store = PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }
        return OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }

    /**
     * Its configuration manager is another fresh store, separate from the one the page's
     * repository uses.
     */
    private fun analytics() = OCAnalyticsManager(OCAdobeAnalyticsService(), configurationManager())
}

/*
 * Renders the data deletion outcome route in a ComposeHost under Robolectric, using a real view
 * model and real repositories, and drives it by running semantics click actions. setUp loads the
 * plugin texts the page reads and marks the shared master data as logged in. tearDown resets both
 * and empties every host so no composition outlives the test. page builds a fresh configuration
 * store and view model for one status and records each navigation callback as a string in opened,
 * so assertions compare plain lists. awaitMain pumps the main looper and requests layouts until a
 * condition holds or 30 s pass.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.view

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.utils.isLoggedIn
import de.ey.commons.utils.setLoggedIn
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.AccountResetStatus
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeleteProgressViewModel
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The data deletion outcome page as its route builds it from the status it was opened with. Nothing here reaches a server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataDeleteProgressScreenTest {

    /**
     * Read anew from the Robolectric application on every access.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Process-wide singleton that the repositories and logout delegate share with the test, so the
     * login flag set in setUp is the one the home callback later reads.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Built lazily, after Robolectric has set up the application context, and then shared by every
     * page in a test; its base URL is on the loopback address, so requests stay on this machine.
     */
    private val manager by lazy {
        OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
            .apply { setBaseURL("http://127.0.0.1:9") }
    }
    /**
     * Every host that page() creates, so tearDown can empty it and awaitMain can request a layout
     * on it.
     */
    private val hosts = mutableListOf<ComposeHost>()
    /**
     * Navigation log: each callback appends one string, and the home entry includes the login flag
     * as read at the moment of the call.
     */
    private val opened = mutableListOf<String>()

    @Before
    fun setUp() {
        // The nesting under the plugin id mirrors the settings path the page reads its texts from;
        // the assertions search for these exact texts, so a change here needs the matching change
        // there.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"settings":{"dataDelete":{"dataDeleteToHomeButton":"Zur Startseite","toastText":"Deine Daten werden gelöscht",
                    "dataDeleteErrorPhone":"0800 123456","helpButton":"Hilfe"}}}"""
                )
            ).toString()
        )
        // Starting logged in lets the home assertion show that going home leaves the user logged
        // in.
        masterData.setLoggedIn(true)
    }

    @After
    fun tearDown() {
        // Emptying each composition stops its effects before the next test's looper starts.
        hosts.forEach { it.setContent {} }
        // The config and the login flag live in singletons that outlive this test instance, so
        // both are put back here.
        PluginConfigManager.instance.configs.clear()
        masterData.setLoggedIn(false)
    }

    @Test
    fun theButtonDoesNothingWhileTheDeletionRunsAndOnceConfirmedGoesHomeStillLoggedIn() {
        // With FAILED, the page shows the toast text; awaitMain is needed because the text appears
        // only after the looper has run.
        val running = page(AccountResetStatus.FAILED)
        awaitMain { running.showing("Deine Daten werden gelöscht") }
        // click waits for the tag and idles afterwards, so an empty log right after it means the
        // tap did not navigate.
        running.click("DataDeleteToHomeButton")
        assertTrue(opened.isEmpty())

        // A second, independent page in the same test, opened with SUCCESS; it gets its own view
        // model and configuration store.
        val confirmed = page(AccountResetStatus.SUCCESS)
        confirmed.click("DataDeleteToHomeButton")
        // The home callback can run a frame later than the click returns, so the test waits for it
        // before comparing.
        awaitMain { opened.isNotEmpty() }
        // One entry means home was opened exactly once, and the flag read at that moment was still
        // true.
        assertEquals(listOf("home, logged in: true"), opened)
    }

    @Test
    fun theErrorPagesPhoneNumberOpensTheDialer() {
        val error = page(AccountResetStatus.ERROR)
        // Checked empty first, so the intent read after the tap can only have come from it.
        assertNull(shadowOf(error.activity).nextStartedActivity)
        error.click("DataDeleteErrorPhone")

        // Robolectric's nextStartedActivity removes the intent it returns from the shadow's queue.
        val dial = shadowOf(error.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The configured text is joined to the tel scheme unchanged, including its space.
        assertEquals("tel:0800 123456", dial.dataString)
        // The phone link starts an activity directly and goes through none of the navigation
        // callbacks.
        assertTrue(opened.isEmpty())
    }

    /**
     * Builds the real dependency graph for one page: a fresh temp-dir DataStore per call, so no
     * configuration carries over between pages; the status in a SavedStateHandle under "status";
     * and a logout delegate wired to the same master data and network manager.
     */
    private fun page(status: AccountResetStatus): ComposeHost {
        val configuration = configurationManager()
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val viewModel = DataDeleteProgressViewModel(
            ScalableNavigationRepositoryImpl(manager, configuration, masterData),
            SavedStateHandle(mapOf("status" to status)),
            analytics,
            LogoutDelegateImpl(
                OCSecureVault(context), masterData,
                UserCommonRepositoryImpl(
                    manager, analytics, configuration, context, masterData,
                    CoroutineScope(Dispatchers.IO), Dispatchers.IO, OCPushServiceImpl()
                ),
                configuration
            )
        )
        // Added to hosts before content is set, so awaitMain and tearDown already see it.
        return ComposeHost().also { hosts += it }.apply {
            setContent {
                DataDeleteProgressRoute(
                    onBackPressed = {}, model = viewModel,
                    onNavigateToHome = { opened += "home, logged in: ${masterData.isLoggedIn()}" },
                    onNavigateToOGS = { opened += "registration" },
                    onNavigateToHelpAndSupport = { opened += "help" }
                )
            }
        }
    }

    /**
     * Matches a substring in the text or in the content description, so a label merged into an
     * icon description also counts.
     */
    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true

    private fun ComposeHost.showing(text: String) = nodes().any { it.says(text) }

    /**
     * Waits until a node carries the tag, then fetches it with byTag and runs its OnClick action
     * directly instead of dispatching touches. action!! throws if the node has no click action.
     * The idle that follows lets the resulting state change and callbacks run.
     */
    private fun ComposeHost.click(tag: String) {
        awaitMain { nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
        byTag(tag).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * A new temp directory on each call, because DataStore allows only one active instance per
     * file.
     */
    private fun configurationManager(): OCConfigurationManagerImpl {
        val dir = Files.createTempDirectory("datadeleteprogress").toFile()
        val store = PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }
        return OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }

    /**
     * Polls done. Between checks it runs the queued main-looper work, requests a layout on each
     * host so Compose schedules a frame, and sleeps 10 ms so background threads can progress.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            // Fails with "timed out" once 30 s have passed without done holding.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            hosts.forEach { it.root()?.view?.requestLayout() }
            Thread.sleep(10)
        }
    }
}

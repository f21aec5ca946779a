/*
 * Robolectric test that drives the block-second-user Compose screen through its semantics tree and
 * records where it navigates. setUp wires real network, configuration, analytics, push, user and
 * logout collaborators around a fresh temporary DataStore. It builds the view model from a
 * Gson-parsed config and hosts BlockSecondUserScreenRoute, whose two navigation lambdas append to
 * `navigations`. Each test finds nodes by label, runs their click action and pumps the host until
 * a navigation is recorded. It then compares the recorded list and the dialog state. The
 * confirmation dialog sits in a separate Robolectric dialog window, so its nodes are read from
 * there and not from the host.
 */
package de.ey.onboarding.blockseconduser

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.blockseconduser.view.BlockSecondUserScreenRoute
import de.ey.onboarding.blockseconduser.viewmodel.BlockSecondUserViewModel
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
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockSecondUserScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val masterData = OCMasterDataManagerImpl.instance
    private val vault = OCSecureVault(app)
    /**
     * Lazy, so the host is first built when setUp calls setContent, and each test instance gets
     * its own host.
     */
    private val host by lazy { ComposeHost() }
    /**
     * Navigation callbacks in call order. Tests compare the whole list, so a duplicate or extra
     * navigation fails the assertion.
     */
    private val navigations = mutableListOf<String>()
    private lateinit var model: BlockSecondUserViewModel

    @Before
    fun setUp() {
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Creating and then deleting a temp file gives a unique path with no file behind it, so
        // every setUp starts from an empty store. PreferenceDataStoreFactory requires the
        // .preferences_pb suffix.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("block", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val pushService = OCPushServiceImpl()
        val userCommon = UserCommonRepositoryImpl(network, analytics, configuration, app, masterData, MainScope(), Dispatchers.IO, pushService)
        // Every label is distinct, so the exact-match lookups in click and hasText can only hit
        // one intended node. The keys must match the field names Gson maps into
        // OnboardingPluginConfig.
        val config = Gson().fromJson(
            """{"blockSecondUser":{"title":"Schon belegt","description":"Ein Konto je Gerät","resetButtonTitle":"Zurücksetzen",
               "cancelButtonTitle":"Abbrechen","dialogTitle":"Wirklich löschen?","dialogDescription":"Alles weg",
               "resetDialogButtonTitle":"Ja, löschen","cancelDialogButtonTitle":"Nein"}}""",
            OnboardingPluginConfig::class.java
        )
        // The vault gets its SharedPreferences before the view model and LogoutDelegateImpl are
        // built, because both receive this same vault.
        vault.preferences = app.getSharedPreferences("vault-test", Context.MODE_PRIVATE)
        model = BlockSecondUserViewModel(
            vault, configuration, analytics, pushService, config, masterData,
            LogoutDelegateImpl(vault, masterData, userCommon, configuration)
        )
        // The two lambdas record "onboarding" or "login" instead of really navigating, so the
        // tests can check which route the screen chose.
        host.setContent {
            BlockSecondUserScreenRoute(
                model = model,
                navigateToOnboarding = { navigations += "onboarding" },
                navigateToOGSLogin = { navigations += "login" },
            )
        }
    }

    /**
     * Depth-first search of the view tree that returns the first view implementing ViewRootForTest
     * (the Compose view in the dialog window). It returns null if no such view is found, and
     * dialogNodes turns that into an empty list.
     */
    private fun root(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        return null
    }

    // The confirmation dialog lives in its own window, so its nodes are read from that window.
    private fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { root(it) }
            ?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()

    /**
     * Picks the first node that has an OnClick action and whose Text or content description equals
     * the label exactly. If none matches, first throws NoSuchElementException; a null action fails
     * at the !!. The action's Boolean result is ignored.
     */
    private fun List<SemanticsNode>.click(label: String) {
        first { node ->
            SemanticsActions.OnClick in node.config &&
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == label })
        }.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Idles the host with 10 ms sleeps until the condition holds or 30 s pass. It does not fail on
     * timeout itself; the assertion that follows reports the failure.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            host.idle()
            Thread.sleep(10)
        }
    }

    // The dialog title carries its text in its content description ("<title>, title").
    private fun List<SemanticsNode>.hasText(text: String) =
        any { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.contains(text) }
        }

    /**
     * Reset must only open the confirmation dialog; only confirming it navigates to onboarding and
     * closes the dialog.
     */
    @Test
    fun theResetButtonOnlyAsksAndTheDialogsConfirmationStartsOnboardingAgain() {
        // Proves that the configured title and description reach the screen.
        assertTrue(host.nodes().hasText("Schon belegt") && host.nodes().hasText("Ein Konto je Gerät"))

        // A single idle is enough to compose the dialog. The empty list afterwards shows that the
        // reset button alone triggers no navigation.
        host.nodes().click("Zurücksetzen")
        host.idle()
        assertTrue(dialogNodes().hasText("Wirklich löschen?"))
        assertEquals(emptyList<String>(), navigations)

        // Confirmation may finish its reset work asynchronously, so the host is pumped until a
        // navigation arrives instead of being idled once.
        dialogNodes().click("Ja, löschen")
        pumpUntil { navigations.isNotEmpty() }

        assertEquals(listOf("onboarding"), navigations)
        // The view model's own state must also report the dialog as closed, not just the window.
        assertEquals(false, model.uiState.value.isDialogShown)
    }

    @Test
    fun theCancelButtonGoesToTheLoginWithoutAsking() {
        // Cancel must navigate straight to the login. An empty dialogNodes() means no dialog is
        // currently showing, because an absent or hidden dialog yields an empty list.
        host.nodes().click("Abbrechen")
        pumpUntil { navigations.isNotEmpty() }

        assertEquals(listOf("login"), navigations)
        assertEquals(emptyList<SemanticsNode>(), dialogNodes())
    }
}

/*
 * Tests LoginViewModel built from real collaborators on the Robolectric application context, with
 * an inline user repository that counts session clears. The viewModel helper passes the login type
 * through a SavedStateHandle, so each test picks the starting case. The tests cover the guest path
 * and the logout it triggers, the login button label in the composed LoginScreenRoute, and how the
 * saved login_type string maps to a LoginType.
 */
package de.ey.login.viewmodel

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.login.view.LoginScreenRoute
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.WindowRoots
import org.json.JSONObject
import org.robolectric.Robolectric
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.login.viewmodel.model.LoginNavigationEvent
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
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The master data manager is a process-wide instance, so IS_LOGGED_IN written here is what the
     * logout delegate later reads and resets.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Incremented by clearSession, so a test can check how many logouts reached the repository.
     */
    private var sessionsCleared = 0

    /**
     * Every member gives a fixed answer; only clearSession has an effect, and createShortLink
     * always fails.
     */
    private val userData = object : UserCommonRepository {
        override suspend fun checkUserState() = false
        override suspend fun hasAcceptedTerms() = false
        override suspend fun clearUserData() {}
        override fun clearSession() { sessionsCleared++ }
        override suspend fun createShortLink(link: String): OCResult<ShortLinkResponseModel> =
            OCResult.Failure(UnsupportedOperationException(), OCStatusCode.Unknown)
        override fun formatLink(link: String) = link
        override suspend fun upsertUserTransactions() = Unit
    }

    /**
     * Builds a fresh model on each call, with its own network manager and configuration store, so
     * tests do not share DataStore state.
     */
    private fun viewModel(loginType: String?): LoginViewModel {
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create {
            // createTempFile reserves a unique name, and deleting the file leaves only the path,
            // so the DataStore starts with no stored preferences.
            File.createTempFile("login", ".preferences_pb").also { it.delete() }
        }
        val config = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        return LoginViewModel(
            SavedStateHandle(mapOf("login_type" to loginType)),
            OCAnalyticsManager(OCAdobeAnalyticsService(), config),
            PluginConfigManager.instance,
            LogoutDelegateImpl(OCSecureVault(app), masterData, userData, config)
        )
    }

    @Test
    fun theGuestPathLogsOutBeforeItLeavesTheLoginScreen() {
        val model = viewModel("ReLogin")
        assertEquals(LoginType.ReLogin, model.loginType)
        masterData.putBoolean("IS_LOGGED_IN", true)
        val events = CopyOnWriteArrayList<LoginNavigationEvent>()
        // Collection starts before the click so that the navigation event is recorded by the time
        // the loop below checks the list.
        model.viewModelScope.launch { model.navigationEvents.collect { events += it } }

        model.onGuestUserButtonClick()
        // The guest path completes asynchronously, so the loop idles the main looper and sleeps 10
        // ms until an event arrives or 30 s pass; a timeout does not throw, and the assertions
        // then fail.
        val end = System.currentTimeMillis() + 30_000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf<LoginNavigationEvent>(LoginNavigationEvent.NavigateAsGuest), events.toList())
        // Both effects of the logout are expected before navigation: the flag is reset and
        // clearSession ran exactly once.
        assertEquals(false, masterData.getBoolean("IS_LOGGED_IN"))
        assertEquals(1, sessionsCleared)
    }

    @Test
    fun theSecurityReLoginButtonCarriesItsOwnLabelAndOpensTheWebLogin() {
        // Loads a login plugin config with both labels; a null login type yields SecurityReLogin
        // (see the last test), so the button is expected to show the securityScreenUserOk text.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.login", JSONObject().put("loginUserOk", "Anmelden").put("securityScreenUserOk", "Entsperren")).toString()
        )
        var opened = 0
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only the first callback counts; the other two route callbacks do nothing here.
        activity.setContent { OCTheme { LoginScreenRoute(viewModel(null), { opened++ }, {}, {}) } }

        // single() fails if no node, or more than one node, carries the LoginButton tag.
        val button = WindowRoots.withTag("LoginButton").single()
        assertEquals(listOf("Entsperren"), button.config[SemanticsProperties.ContentDescription])
        WindowRoots.click(button)
        assertEquals(1, opened)
    }

    @Test
    fun aMissingOrUnknownLoginTypeFallsBackToItsDefaults() {
        // The lowercase "forcedpostlogoutrelogin" still maps to ForcedPostLogoutReLogin, so the
        // match ignores case; an unknown string gives ReLogin and a missing one gives
        // SecurityReLogin.
        assertEquals(LoginType.SecurityReLogin, viewModel(null).loginType)
        assertEquals(LoginType.ForcedPostLogoutReLogin, viewModel("forcedpostlogoutrelogin").loginType)
        assertEquals(LoginType.ReLogin, viewModel("other").loginType)
    }
}

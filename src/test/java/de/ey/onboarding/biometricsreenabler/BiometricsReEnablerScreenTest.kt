/*
 * Runs the biometric re-enabler screen inside a real FragmentActivity under Robolectric and taps
 * its buttons through Compose semantics. setUp builds the view model from real repositories with
 * stubbed auth manager and feature flags, composes the route with callbacks that append a tag to
 * navigations, and waits until the Guest button is on screen. nodes walks every window the window
 * manager holds, so buttons in a dialog over the screen are found too, and clickable and click use
 * it to find and press buttons by content description. The tests then check the order of recorded
 * navigations, the logged-in flag and the activity started for enrollment.
 */
package de.ey.onboarding.biometricsreenabler

import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.biometric.BiometricManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.biometricsreenabler.view.BiometricsReEnablerScreenRoute
import de.ey.onboarding.biometricsreenabler.viewmodel.BiometricsReEnablerViewModel
import de.ey.onboarding.data.OnboardingRepositoryImpl
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricsReEnablerScreenTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Records each navigation callback in call order; tests compare it against lists such as ["web
     * login", "guest"].
     */
    private val navigations = mutableListOf<String>()
    private lateinit var activity: FragmentActivity
    /**
     * Kept as a field so the second test can wait on its uiState.
     */
    private lateinit var model: BiometricsReEnablerViewModel

    @Before
    fun setUp() {
        // A device without biometrics: the fingerprint choice can only open the enrollment.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(false)
        // A singleton shared by all tests; the first test sets IS_LOGGED_IN on it.
        val masterData = OCMasterDataManagerImpl.instance
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // A unique temp file name, deleted at once, so the model starts with an empty preference
        // store.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("reenabler-screen", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val userCommon = UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl())
        // Every method throws, so a test fails if a tapped path reaches session storage, session
        // restore or the biometric prompt.
        val authManager = object : OCAuthManager {
            override suspend fun storeSession(authenticationSession: OCAuthenticationSession, fa: FragmentActivity?) = error("not reached")
            override suspend fun loadSessionStatus(fa: FragmentActivity) = error("not reached")
            override suspend fun checkBiometricStatus(fa: FragmentActivity) = error("not reached")
            override suspend fun restoreSession() = error("not reached")
        }
        // Every feature flag is reported off.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // These labels are exactly what clickable matches, so "Password", "Fingerprint" and
        // "Guest" here must match the labels the tests use.
        val config = Gson().fromJson(
            """{"biometricReenablerPage":{"title":"Welcome back","description":"Choose","passwordButtonTitle":"Password",
               "biometricButtonTitle":"Fingerprint","guestButtonTitle":"Guest"}}""",
            OnboardingPluginConfig::class.java
        )
        // The page texts come from config, passed straight to the model, so an empty
        // PluginConfigManager is enough here.
        val repository = OnboardingRepositoryImpl(AOKConfigRepositoryImpl(masterData), configuration, masterData, manager, PluginConfigManager())
        val vault = OCSecureVault(context)
        model = BiometricsReEnablerViewModel(
            repository, userCommon, authManager, OCBioMetricManager(context, BiometricManager.from(context)), vault,
            analytics, flags, config, LogoutDelegateImpl(vault, masterData, userCommon, configuration)
        )
        // setup drives the activity through create, start and resume, so content composes and
        // activities can be started for result.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContent {
            OCTheme {
                BiometricsReEnablerScreenRoute(
                    model = model,
                    onNavigateToLogin = { navigations += "login" },
                    onReEnabledBiometrics = { navigations += "re-enabled" },
                    onNavigateAsAGuestUser = { navigations += "guest" },
                    onNavigateToLoginWebView = { navigations += "web login" },
                    navigateToGeneralErrorScreen = { navigations += "error" },
                )
            }
        }
        // Holds setUp until the Guest button is in the semantics tree, that is until the route has
        // composed with the config texts.
        awaitMain { clickable("Guest") != null }
    }

    /**
     * Each round advances the Robolectric main looper by 10 ms and sleeps 10 ms of real time for
     * background threads; after 30 s it returns silently, leaving the assert that follows to
     * report the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Semantics of every compose window: the screen and the dialog over it. */
    private fun nodes(): List<SemanticsNode> {
        // Depth-first search that returns the first ViewRootForTest in a view tree, or null if the
        // tree holds none.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Reads the framework's private list of root views by reflection; a dialog has its own
        // root next to the activity window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Merged semantics, so a clickable node also carries the texts and descriptions of its
        // children.
        return views.mapNotNull { find(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    // The buttons carry their label as content description.
    private fun clickable(label: String): SemanticsNode? = nodes().firstOrNull { node ->
        SemanticsActions.OnClick in node.config &&
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == label }
    }

    /**
     * Throws if no button with that label exists or if its click action has no lambda.
     */
    private fun click(label: String) = clickable(label)!!.config[SemanticsActions.OnClick].action!!()

    @Test
    fun thePasswordButtonOpensTheWebLoginAndTheGuestButtonLogsOutBeforeGoingOnAsGuest() {
        // Set on the shared singleton so that the guest path's logout shows up as false
        // afterwards.
        OCMasterDataManagerImpl.instance.putBoolean("IS_LOGGED_IN", true)

        click("Password")
        awaitMain { navigations.isNotEmpty() }
        // The password button leads only to the web login callback.
        assertEquals(listOf("web login"), navigations)

        click("Guest")
        // Waits for the second navigation, the one the guest button causes.
        awaitMain { navigations.size > 1 }
        assertEquals(listOf("web login", "guest"), navigations)
        // The guest path also cleared the logged-in flag.
        assertEquals(false, OCMasterDataManagerImpl.instance.getBoolean("IS_LOGGED_IN"))
    }

    @Test
    fun withoutBiometricsOnTheDeviceTheFingerprintButtonOpensTheEnrollmentAndTheChoiceStays() {
        // Waits until uiState reports no usable biometrics on the device, so the tap takes the
        // enrollment branch.
        awaitMain { !model.uiState.value.isBiometricEnabledForDevice }

        click("Fingerprint")
        // peek leaves the recorded start in place for the assert below, which takes it.
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }

        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // The choice dialog stays open and its Guest button is still clickable.
        assertTrue(model.uiState.value.isDialogShown && clickable("Guest") != null)
        // No navigation callback fired.
        assertEquals(emptyList<String>(), navigations)
    }
}

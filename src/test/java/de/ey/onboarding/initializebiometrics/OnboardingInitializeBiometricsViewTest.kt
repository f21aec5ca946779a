/*
 * Drives the biometrics-initialization Compose screen under Robolectric, using a real view model
 * built from the app's repositories, a fake auth manager and a feature flag repository with every
 * flag off. setUp builds the dependency chain, sets the screen as the activity's content and waits
 * until the Skip button appears in the semantics tree. The tests then invoke click actions on
 * nodes found by content description or test tag, and poll the main looper until navigations,
 * dialogs or started activities show up. navigations and stored collect what the screen's
 * navigation callback and the fake storeSession receive, and the assertions read them alongside
 * the view model's state.
 */
package de.ey.onboarding.initializebiometrics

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
import de.ey.commons.data.repository.QuadetiaProBaseRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.initializebiometrics.view.OnboardingInitializeBiometricsView
import de.ey.onboarding.initializebiometrics.viewmodel.OnBoardingBiometricsCancelled
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingBiometricsViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometryNotEnrolled
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingInitializeBiometricsViewTest {

    /**
     * Every screen passed to navigateToOnBoarding, in call order; the first test checks its length
     * after each click.
     */
    private val navigations = mutableListOf<OnboardingNavigationScreen>()
    /**
     * The access token of each session the fake storeSession is asked to store, one entry per
     * activation attempt.
     */
    private val stored = mutableListOf<String?>()
    private lateinit var activity: FragmentActivity
    private lateinit var model: OnboardingBiometricsViewModel

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val masterData = OCMasterDataManagerImpl.instance
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // The fresh temp file is deleted at once, leaving only a unique path at which the data
        // store creates its own file.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("bio-view", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val userCommon = UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl())
        // Activation always finds no enrolled fingerprint.
        val authManager = object : OCAuthManager {
            // Records the token, then returns a storage failure carrying OCBiometryNotEnrolled,
            // which is the case the second test expects to bring up the dialog with Settings and
            // Cancel.
            override suspend fun storeSession(authenticationSession: OCAuthenticationSession, fa: FragmentActivity?) =
                OCSessionStorageFailure(OCBiometryNotEnrolled).also { stored += authenticationSession.accessToken }
            // The remaining members throw, so any call to them fails the test.
            override suspend fun loadSessionStatus(fa: FragmentActivity) = error("not reached")
            override suspend fun checkBiometricStatus(fa: FragmentActivity) = error("not reached")
            override suspend fun restoreSession() = error("not reached")
        }
        val flags = object : FeatureFlagRepository {
            // Every flag reads as disabled, whether current or default.
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // Minimal plugin config: the button labels are the content descriptions the tests search
        // for (Skip, Activate, Settings, Cancel), and texts the tests never look up are left
        // empty.
        val config = Gson().fromJson(
            """{"initializeBiometricPage":{"title":"Fingerprint","description":"","activateBiometricsButton":"Activate",
               "skipBiometricsButton":"Skip","activateBiometricFailDailogTitle":"Failed","activateBiometricFailDailogText":"",
               "activateBiometricFailDailogButton":"OK","activateBiometricFailDialogNotEnrolledTitle":"Not set up",
               "activateBiometricFailDialogNotEnrolledText":"","activateBiometricFailDialogNotEnrolledPrimaryButton":"Settings",
               "activateBiometricFailDialogNotEnrolledSecondaryButton":"Cancel","skipOptionDescription":"Never ask"}}""",
            OnboardingPluginConfig::class.java
        )
        // Stores the session in master data under auth_session; its token is what the fake auth
        // manager records on each activation.
        masterData.put(OCAuthenticationSession(accessToken = "token"), "auth_session")
        model = OnboardingBiometricsViewModel(
            authManager, configuration, userCommon, config,
            QuadetiaProBaseRepositoryImpl(configuration, OCBioMetricManager(context, BiometricManager.from(context)), context, masterData),
            analytics, flags
        )
        // setup() takes the activity through create, start and resume, so the content is set on a
        // resumed window.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContent { OnboardingInitializeBiometricsView(model = model, navigateToOnBoarding = { navigations += it }) }
        // Composition and the model's first state arrive asynchronously, so the tests only start
        // once the Skip button exists.
        awaitMain { clickable("Skip") != null }
    }

    /**
     * Polls done, advancing the main looper by 10 ms of virtual time and sleeping 10 ms of real
     * time each round so both main-thread tasks and background work can progress. After 30 s it
     * returns without failing, leaving the caller's assertion to report the state it found.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Semantics of every compose window: the screen and any dialog over it. */
    private fun nodes(): List<SemanticsNode> {
        // Depth-first search for the first compose root within a view hierarchy.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Reads the mViews field of the platform's WindowManagerGlobal singleton by reflection,
        // giving every attached root view, so dialog windows are searched as well as the
        // activity's own.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Merged semantics, so a button's label and its click action sit on the same node.
        return views.mapNotNull { find(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    // Buttons carry their label as content description; the checkbox item is found by its tag.
    private fun clickable(label: String): SemanticsNode? = nodes().firstOrNull { node ->
        SemanticsActions.OnClick in node.config &&
            (node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == label } ||
                node.config.getOrNull(SemanticsProperties.TestTag) == label)
    }

    /**
     * Invokes the node's click action directly rather than dispatching touch events; throws if no
     * matching node or no action exists.
     */
    private fun click(label: String) = clickable(label)!!.config[SemanticsActions.OnClick].action!!()

    @Test
    fun skippingAndTickingNeverAskAgainBothGoOnInOnboarding() {
        click("Skip")
        awaitMain { navigations.isNotEmpty() }
        assertEquals(listOf(OnboardingNavigationScreen.NoDeviceProtectionScreen), navigations)

        // The check box item has no matching content description and is found by its test tag.
        click("OnboardingSkipBiometryCheckBox")
        awaitMain { navigations.size > 1 }
        assertEquals(List(2) { OnboardingNavigationScreen.NoDeviceProtectionScreen }, navigations)
        assertEquals(true, model.uiState.value.skipBiometryCheckBox)
    }

    @Test
    fun withoutFingerprintsTheDialogsCancelClosesItAndItsSettingsButtonOpensTheSecuritySettingsOnce() {
        // First pass: Cancel must close the not-enrolled dialog, clear the dialog from the state
        // and start no activity.
        click("Activate")
        awaitMain { clickable("Cancel") != null }
        click("Cancel")
        awaitMain { clickable("Cancel") == null }
        assertNull(model.uiState.value.activateBiometricsFailDialog)
        // peek leaves the started-activity queue unchanged; null means nothing has been started
        // yet.
        assertNull(shadowOf(activity).peekNextStartedActivity())

        // Second pass: activation fails the same way, so the dialog reappears and this time
        // Settings is clicked.
        click("Activate")
        awaitMain { clickable("Settings") != null }
        click("Settings")
        // Waits for both the started intent and the removal of the dialog.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null && clickable("Settings") == null }

        // nextStartedActivity takes the intent off the queue, so the later peek proves that no
        // second activity was started.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        awaitMain { model.loginStatus.value == OnBoardingBiometricsCancelled }
        assertEquals(OnBoardingBiometricsCancelled, model.loginStatus.value)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // Two activations, each storing the master-data session's token once.
        assertEquals(listOf<String?>("token", "token"), stored)
        // Neither dialog path navigates; the Settings path ends only with loginStatus set to
        // OnBoardingBiometricsCancelled.
        assertEquals(emptyList<OnboardingNavigationScreen>(), navigations)
    }
}

/*
 * Drives BiometricViewmodel and BiometricScreen under Robolectric with real configuration, network
 * and biometric managers, plus an auth manager whose every method throws. setUp builds the network
 * manager and a configuration manager over a fresh DataStore file, then loads the page's texts
 * into the shared plugin config, which tearDown empties again. The test makes the shadowed
 * biometric service report strong biometrics, stores the switch as on and taps it. It then finds
 * the warning in a separate dialog window by reflection over the process's root views, confirms it
 * and polls the store until the stored choice reads false.
 */
package de.ey.scalablenavigation.ui.setting

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.ui.setting.screens.biometric.view.BiometricScreen
import de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.BiometricViewmodel
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** The settings biometry page: switching biometrics off goes through the warning dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricPageTest {

    /**
     * Shared by the repository and the configuration manager, and rebuilt in setUp for every test.
     */
    private lateinit var manager: OCNetworkManager
    /**
     * A getter, so every use reads Robolectric's application context for the running test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Shared with the view model, so the test reads back the same store the page writes to.
     */
    private lateinit var configuration: OCConfigurationManagerImpl

    @Before
    fun setUp() {
        manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.addInterceptor(HeaderInterceptor(context, "device-1"))
        // Each run gets a new temporary directory, because DataStore allows only one active
        // instance per file in a process; the stored choice therefore starts empty.
        val dir = Files.createTempDirectory("biometric").toFile()
        configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }), manager
        )
        // The page's labels come from this plugin entry, and the test finds the warning dialog and
        // its confirm button by exactly these texts, so changing a text here means changing the
        // lookups below.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"settings":{"biometric":{"biometricPageTitle":"Biometrie","biometricPageEnableText":"Biometrie nutzen",
                    "biometricWarningDialogHeading":"Wirklich ausschalten?","biometricWarningDialogActiveButton":"Ausschalten",
                    "biometricDialogCancelButton":"Abbrechen"}}}"""
                )
            ).toString()
        )
    }

    @After
    fun tearDown() {
        // PluginConfigManager.instance is a process-wide singleton; clearing it keeps these texts
        // from staying loaded for later tests in the same JVM.
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun switchingBiometricsOffAsksFirstAndStoresTheChoice() {
        // Robolectric's shadow of the biometric system service now answers that authentication is
        // possible with a strong biometric authenticator.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(Context.BIOMETRIC_SERVICE)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        // Biometric sign-in is on: the page reads its switch state from the stored choice.
        runBlocking { configuration.saveConfigToStore(true, "biometricInitialization") }
        // Built after the choice is stored, so its first load finds true.
        val viewModel = viewModel()
        // The view model loads on the main looper; waiting for true means the switch is on before
        // the tap.
        awaitMain { viewModel.biometricEnabled.value }
        val host = ComposeHost()
        host.setContent { BiometricScreen(onBackPressed = {}, viewModel = viewModel) }

        // The first node with a toggle state is the biometric switch, and its click action is
        // invoked directly rather than through a touch.
        host.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.click()
        host.idle()

        // Nothing is switched off until the warning is confirmed.
        assertTrue(viewModel.biometricEnabled.value)
        // Right after the tap this flag is expected to be true while biometricEnabled still is.
        assertTrue(viewModel.biometryUnavailable.value)
        // The dialog is its own window, so host.nodes() does not include it; dialogNodes reads the
        // other windows.
        val dialog = dialogNodes(host)
        // On failure the message prints every dialog node's semantics, to show what the window
        // held instead.
        assertTrue(dialog.map { it.config.toString() }.toString(), dialog.any { it.says("Wirklich ausschalten?") })
        // says matches case-sensitively, so the heading "Wirklich ausschalten?" does not match
        // "Ausschalten" and only the button text does. If the text node has no click action
        // itself, the walk up its parents clicks the nearest ancestor that has one.
        val button = dialog.first { it.says("Ausschalten") }
        (dialog.firstOrNull { it.says("Ausschalten") && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: generateSequence(button) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }).click()
        host.idle()

        // The write goes through DataStore, and each poll reads the store afresh until it holds
        // false.
        awaitMain { runBlocking { configuration.getConfigFromStore("biometricInitialization") } == false }
        assertFalse(viewModel.biometricEnabled.value)
    }

    /**
     * Wired like the app's view model, but each of the auth manager's four methods throws through
     * error, so any session call during this flow fails the test.
     */
    private fun viewModel() = BiometricViewmodel(
        ScalableNavigationRepositoryImpl(manager, configuration, OCMasterDataManagerImpl.instance),
        OCBioMetricManager(context, BiometricManager.from(context)),
        object : OCAuthManager {
            override suspend fun storeSession(authenticationSession: OCAuthenticationSession, fa: FragmentActivity?) = error("not used")
            override suspend fun loadSessionStatus(fa: FragmentActivity) = error("not used")
            override suspend fun checkBiometricStatus(fa: FragmentActivity) = error("not used")
            override suspend fun restoreSession() = error("not used")
        },
        configuration,
        OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
    )

    /**
     * True when any text or content description contains the given string; a node with neither
     * gives false.
     */
    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true

    private fun SemanticsNode.click() {
        // Throws when the node has no OnClick entry or the entry carries no action.
        config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Semantics of the compose dialog windows showing over the host's activity. */
    private fun dialogNodes(host: ComposeHost): List<SemanticsNode> {
        // Searches a window's view tree depth-first for the first Compose root; returns null if
        // there is none.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // WindowManagerGlobal is a hidden platform class, and reflection on its instance's mViews
        // list yields every root view the process has added, dialog windows included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Dropping the activity's own window leaves only dialogs and other added windows. Merging
        // folds child semantics into their clickable parents.
        return views.filter { it !== host.activity.window.decorView }
            .mapNotNull { find(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun awaitMain(done: () -> Boolean) {
        // The limit is 30 seconds; after it, check throws IllegalStateException with "timed out".
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Robolectric's main looper runs posted work only when idled, so each round drains it;
            // the sleep leaves time for work on other threads, such as DataStore writes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}

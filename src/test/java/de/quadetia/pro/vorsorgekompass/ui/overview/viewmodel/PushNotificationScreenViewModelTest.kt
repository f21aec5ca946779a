/*
 * Tests the push-notification dialog flow of the view model. Its repositories are JDK dynamic
 * proxies, and the system notification permission is set through the shadow NotificationManager.
 * model() passes the plan-creation flag through SavedStateHandle, plus a feature-flag stub, a
 * consent stub, the real plan repository, and one push stub shared by the view model and its
 * activation delegate. Each test calls processPushNotificationDialog, polls uiState until a
 * condition holds, and then confirms or resumes the screen. Every argument passed to sendRequest
 * is collected in `sent` for checking. The plugin config holds an empty module object for each
 * test and is cleared afterwards.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import java.io.File
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationScreenViewModelTest {

    /**
     * Collects, in order, each request the push stub receives through sendRequest, whether the
     * view model or the delegate sends it.
     */
    private val sent = mutableListOf<RequestResponseData>()
    /**
     * Holds two entries for one device. The vorsorgekompass entry starts switched off, and the
     * success test expects it on, with the other entry left on.
     */
    private val settings = RequestResponseData(
        listOf(
            Notification("d1", "de.quadetia.pro.challenge", "Challenge", true, null),
            Notification("d1", "de.quadetia.pro.vorsorgekompass", "Vorsorgekompass", false, null)
        )
    )

    @Before
    fun setUp() {
        PluginConfigManager.instance.loadConfigs("""{"de.quadetia.pro.vorsorgekompass":"{}"}""")
    }

    @After
    fun tearDown() {
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * Builds a proxy for interface T that routes each call to `answer` with the method name and
     * arguments. The Proxy API passes null for a call with no arguments, so an empty array is
     * substituted. A null answer to a method with a primitive return type throws
     * NullPointerException. For a suspend method, the returned value counts as its already
     * finished result.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun model(fromPlanCreation: Boolean, popupEnabled: Boolean = true): PushNotificationScreenViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                File.createTempFile("vk-push", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
        // fetchRequestResponse returns the fixed settings, and sendRequest records its argument
        // and returns it back. Any other method gets null.
        val pushes = answering<PushNotificationRepository> { name, args ->
            when (name) {
                "fetchRequestResponse" -> settings
                "sendRequest" -> (args[0] as RequestResponseData).also { sent += it }
                else -> null
            }
        }
        // The "overviewScreenArg" entry tells the view model whether the screen was reached from
        // plan creation.
        return PushNotificationScreenViewModel(
            SavedStateHandle(mapOf("overviewScreenArg" to fromPlanCreation)),
            answering<FeatureFlagRepository> { name, args ->
                if (name == "isEnabled") popupEnabled && args[0] == FeatureFlag.VorsorgeKompassNotificationPopupEnabled else null
            },
            answering<AOKConfigRepository> { name, _ -> if (name == "isConsentGiven") true else null },
            VorsorgekompassRepoImpl(manager, context, OCMasterDataManagerImpl.instance, configuration),
            pushes,
            PushNotificationActivationDelegateImpl(pushes)
        )
    }

    private fun notificationsAllowed(allowed: Boolean) {
        val system = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // The shadow changes what the system reports for the app's notification permission.
        shadowOf(system).setNotificationsEnabled(allowed)
    }

    /**
     * Polls for up to 30 s, idling the main looper and sleeping 20 ms per round. It returns the
     * state even if the condition never held.
     */
    private fun PushNotificationScreenViewModel.settle(until: (PushNotificationDialogUiState) -> Boolean): PushNotificationDialogUiState {
        val deadline = System.currentTimeMillis() + 30_000
        while (!until(uiState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return uiState.value
    }

    @Test
    fun afterPlanCreationWithNotificationsAllowedTheDialogSwitchesOnTheVorsorgeNotifications() {
        notificationsAllowed(true)
        val model = model(fromPlanCreation = true)
        model.processPushNotificationDialog()
        // With notifications already allowed, the activate dialog asks for no system permission.
        assertEquals(PushNotificationEnableState.ShowActivateDialog(withSystemPermissionRequest = false), model.settle { it.showDialog }.enableState)

        model.onPushNotificationDialogConfirmed()
        // Confirming ends in a result snackbar with the dialog closed. single() also checks that
        // exactly one request was sent.
        val done = model.settle { it.enableState is PushNotificationEnableState.ResultSnackbar }
        assertEquals(PushNotificationEnableState.ResultSnackbar.ShowSuccessSnackbar::class, done.enableState::class)
        assertFalse(done.showDialog)
        assertEquals(
            mapOf("de.quadetia.pro.challenge" to true, "de.quadetia.pro.vorsorgekompass" to true),
            sent.single().notifications.associate { it.moduleId to it.status }
        )
    }

    @Test
    fun withNotificationsBlockedTheDialogLeadsToTheSettingsAndNothingIsSent() {
        notificationsAllowed(false)
        val model = model(fromPlanCreation = true)
        model.processPushNotificationDialog()
        // With notifications blocked, the dialog offers the system settings instead of activation.
        assertEquals(PushNotificationEnableState.ShowSettingsDialog, model.settle { it.showDialog }.enableState)

        model.onPushNotificationDialogConfirmed()
        assertEquals(PushNotificationEnableState.GoToSettings, model.settle { it.enableState == PushNotificationEnableState.GoToSettings }.enableState)
        // Back from the settings with notifications still blocked.
        model.onScreenResumed()
        // Resuming while still blocked resets the state to None and hides the dialog, and nothing
        // has been sent at any point.
        assertEquals(PushNotificationEnableState.None, model.settle { !it.showDialog }.enableState)
        assertEquals(emptyList<RequestResponseData>(), sent)
    }

    @Test
    fun noDialogWithoutTheFeatureFlagOrWhenNotComingFromThePlan() {
        notificationsAllowed(true)
        // Covers two cases, each with its own model: the popup flag off, and a screen not reached
        // from plan creation. A single looper idle runs the queued work before the check.
        listOf(model(fromPlanCreation = true, popupEnabled = false), model(fromPlanCreation = false)).forEach { model ->
            model.processPushNotificationDialog()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(model.uiState.value.showDialog)
        }
    }
}

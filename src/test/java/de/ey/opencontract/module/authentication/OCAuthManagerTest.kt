/*
 * Tests OCAuthMangerImpl's session storage in OCSecureVault and the biometric and device-lock
 * status reported by OCBioMetricManager. authManager wires real collaborators: a biometric manager
 * from the application context, a network manager, and a LoginRepositoryImpl whose error handler
 * never supplies a custom result. The vault is a field shared by manager and test, so a test can
 * set its preferences directly and inspect what was written. Biometric and keyguard capabilities
 * come from Robolectric shadows set before the manager is built.
 */
package de.ey.opencontract.module.authentication

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import de.ey.login.data.LoginRepositoryImpl
import de.ey.opencontract.module.authentication.core.OCAuthMangerImpl
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometryFailure
import de.ey.opencontract.module.authentication.core.OCBiometryNotEnrolled
import de.ey.opencontract.module.authentication.core.OCBiometrySuccess
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.commons.utils.network.ApiErrorTestHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class OCAuthManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val vault = OCSecureVault(context)
    /**
     * A fixed session that storing and loading must return unchanged; equality on it is what the
     * tests assert.
     */
    private val session = OCAuthenticationSession(accessToken = "a-1", refreshToken = "r-1", expiry = 300, tokenType = "Bearer")

    private fun authManager(): OCAuthMangerImpl {
        val bio = OCBioMetricManager(context, BiometricManager.from(context))
        // Returns null for every URL, so the login repository never receives a custom error
        // result.
        val noCustomErrors = object : ApiErrorTestHandler {
            override suspend fun interceptForCustomErrorResult(url: String): OCResult.Failure? = null
        }
        val network = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        return OCAuthMangerImpl(context, bio, vault, LoginRepositoryImpl(network, bio, OCMasterDataManagerImpl.instance, noCustomErrors))
    }

    /**
     * Builds a fresh activity for every call, so each store or load gets its own.
     */
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun aSessionStoredInTheOpenVaultIsLoadedBackWithoutAPrompt() = runBlocking {
        // Assigning preferences is what opens the vault here: storing with a null activity then
        // succeeds, and loading returns the session without any biometric prompt.
        vault.preferences = context.getSharedPreferences("vault-test", Context.MODE_PRIVATE)
        val manager = authManager()

        val stored = manager.storeSession(session, null)
        val loaded = manager.loadSessionStatus(activity())

        assertEquals(session, (stored as OCSessionStorageSuccess).session)
        assertEquals(session, (loaded as OCSessionStorageSuccess).session)
        // The raw stored value under auth_session is JSON containing the refresh token field.
        assertTrue(vault.preferences!!.getString("auth_session", null)!!.contains("\"refreshToken\":\"r-1\""))
    }

    @Test
    fun aClosedVaultNeedsStrongBiometricsToOpen() = runBlocking {
        // No vault preferences are assigned in this test, and the platform biometric shadow
        // reports that authentication is unavailable.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(false)
        val manager = authManager()

        // Without an activity no prompt can be shown.
        assertEquals(OCBiometryFailure, (manager.storeSession(session, null) as OCSessionStorageFailure).biometricStatus)
        // Given an activity, the failure reports biometrics as not enrolled, both for storing and
        // for loading.
        assertEquals(OCBiometryNotEnrolled, (manager.storeSession(session, activity()) as OCSessionStorageFailure).biometricStatus)
        assertEquals(OCBiometryNotEnrolled, (manager.loadSessionStatus(activity()) as OCSessionStorageFailure).biometricStatus)
    }

    @Test
    fun strongBiometricsAndTheDeviceLockAreReportedAsTheyAre() {
        // With the shadow allowing authentication, getBiometryStatus reports success.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
        val bio = OCBioMetricManager(context, BiometricManager.from(context))
        assertEquals(OCBiometrySuccess, bio.getBiometryStatus())

        // isDeviceSecure follows each change to the keyguard shadow, in both directions.
        val keyguard = shadowOf(context.getSystemService(KeyguardManager::class.java))
        keyguard.setIsDeviceSecure(true)
        assertTrue(bio.isDeviceSecure())
        keyguard.setIsDeviceSecure(false)
        assertFalse(bio.isDeviceSecure())
    }
}

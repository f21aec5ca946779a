/*
 * Logs the user out by resetting login state in master data, removing the stored auth session,
 * marking login data unavailable and stopping analytics. logoutUser runs the whole sequence and
 * calls the other two methods, which can also be called alone.
 */
package de.ey.commons.data.repository

import com.adobe.marketing.mobile.MobileCore
import de.ey.commons.models.UserProfile
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.setAccessToken
import de.ey.commons.utils.setLoggedIn
import de.ey.commons.utils.setLoginRedirected
import de.ey.commons.utils.setUserProfile
import de.ey.commons.utils.navigation.clearExternalDeeplinkUrl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import javax.inject.Inject
import timber.log.Timber

class LogoutDelegateImpl
@Inject
constructor(
  private val ocSecureVault: OCSecureVault,
  private val ocMasterDataManagerImpl: OCMasterDataManagerImpl,
  private val userCommonRepository: UserCommonRepository,
  configurationManagerImpl: OCConfigurationManager
) : LogoutDelegate {
  // Public property holding the injected configuration manager, used by
  // setLogoutDataAvailableStatus.
  val configurationManager: OCConfigurationManager = configurationManagerImpl

  override suspend fun logoutUser(logoutWithLoginRedirection: Boolean) {
    ocMasterDataManagerImpl.setLoggedIn(false)
    ocMasterDataManagerImpl.setAccessToken("")
    ocMasterDataManagerImpl.setUserProfile(UserProfile())
    ocMasterDataManagerImpl.put(OCAuthenticationSession(), "auth_session")
    ocMasterDataManagerImpl.put(UserTransactions(), "USER_TRANSACTIONS")
    clearSecureVault()
    // On this path the flag is saved twice, because clearSecureVault also calls
    // setLogoutDataAvailableStatus.
    setLogoutDataAvailableStatus()
    // Only a logout with redirection resets the redirected flag and clears the internal navigation
    // target and external deeplink.
    if (logoutWithLoginRedirection) {
      ocMasterDataManagerImpl.setLoginRedirected(false)
      ocMasterDataManagerImpl.putString("", "INTERNAL_NAV_TARGET_PATH")
      ocMasterDataManagerImpl.clearExternalDeeplinkUrl()
    }
    userCommonRepository.clearSession()
    // Analytics are paused and tracking is turned off only after the session is cleared.
    MobileCore.lifecyclePause()
    OCAdobeAnalyticsService.trackingEnabled = false
  }

  override suspend fun setLogoutDataAvailableStatus() {
    try {
      // Any exception is swallowed, so a failed save never stops logoutUser.
      configurationManager.saveConfigToStore(false, "loginDataIsAvailable")
    } catch (_: Exception) {}
  }

  override suspend fun clearSecureVault() {
    try {
      setLogoutDataAvailableStatus()
      // The ?. chain skips the removal when preferences or any returned editor is null.
      ocSecureVault.preferences?.edit()?.remove("auth_session")?.apply()
    } catch (ex: Exception) {
      Timber.e(ex)
    }
    // The stored preferences are dropped even when clearing them failed
    ocSecureVault.preferences = null
  }
}

/*
 * Declares the logout steps that implementations must provide.
 */
package de.ey.commons.data.repository

interface LogoutDelegate {

  suspend fun logoutUser(logoutWithLoginRedirection: Boolean)
  suspend fun setLogoutDataAvailableStatus()
  suspend fun clearSecureVault()
}

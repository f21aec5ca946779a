/*
 * A LoginNavigationEvents subclass carrying one OCAuthenticationSession; equals, hashCode and
 * toString each defer to the session's own implementations, so event equality follows whatever
 * that class defines.
 */
package de.ey.login.viewmodel

import de.ey.opencontract.module.authentication.model.OCAuthenticationSession

class StoreTokenToSecureVault(
  val session: OCAuthenticationSession
): LoginNavigationEvents() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoreTokenToSecureVault) return false

    if (session != other.session) return false

    return true
  }

  override fun hashCode(): Int {
    return session.hashCode()
  }

  override fun toString(): String {
    return "StoreTokenToSecureVault(session=$session)"
  }
}

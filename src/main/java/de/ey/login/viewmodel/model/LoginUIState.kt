/*
 * Nine display strings for the login and security screens, all defaulting to empty, with equals,
 * hashCode and toString over every field. Unlike LoginPluginConfig it has no JSON annotations and
 * no nested configs, adds appExitMessage, and spells several names with different casing, such as
 * loginGuestuser against loginGuestUser.
 */
package de.ey.login.viewmodel.model

/**
 * Every parameter defaults to an empty string, so callers can name only the texts they have, e.g.
 * LoginUIState(appExitMessage = x) leaves the other eight fields empty and equal to those of a
 * fresh LoginUIState().
 */
class LoginUIState(
  val loginGuestuser: String = "",
  val loginReloginmessage: String = "",
  val loginUserOk: String = "",
  val securityscreenInfotext: String = "",
  val securityscreenTitle: String = "",
  val securityscreenUserOk: String = "",
  val securityscreenGuestUser: String = "",
  val logoutSuccessMessage: String = "",
  val appExitMessage: String = "",
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginUIState) return false

    if (loginGuestuser != other.loginGuestuser) return false
    if (loginReloginmessage != other.loginReloginmessage) return false
    if (loginUserOk != other.loginUserOk) return false
    if (securityscreenInfotext != other.securityscreenInfotext) return false
    if (securityscreenTitle != other.securityscreenTitle) return false
    if (securityscreenUserOk != other.securityscreenUserOk) return false
    if (securityscreenGuestUser != other.securityscreenGuestUser) return false
    if (logoutSuccessMessage != other.logoutSuccessMessage) return false
    if (appExitMessage != other.appExitMessage) return false

    return true
  }

  /**
   * Folds all nine strings in declaration order with the 31 multiplier; two default instances both
   * hash from nine empty strings and so get the same value, matching what equals reports.
   */
  override fun hashCode(): Int {
    var result = loginGuestuser.hashCode()
    result = 31 * result + loginReloginmessage.hashCode()
    result = 31 * result + loginUserOk.hashCode()
    result = 31 * result + securityscreenInfotext.hashCode()
    result = 31 * result + securityscreenTitle.hashCode()
    result = 31 * result + securityscreenUserOk.hashCode()
    result = 31 * result + securityscreenGuestUser.hashCode()
    result = 31 * result + logoutSuccessMessage.hashCode()
    result = 31 * result + appExitMessage.hashCode()
    return result
  }

  override fun toString(): String {
    return "LoginUIState(loginGuestuser=" + loginGuestuser + ", loginReloginmessage=" + loginReloginmessage + ", loginUserOk=" + loginUserOk + ", securityscreenInfotext=" + securityscreenInfotext + ", securityscreenTitle=" +
      securityscreenTitle + ", securityscreenUserOk=" + securityscreenUserOk + ", securityscreenGuestUser=" + securityscreenGuestUser + ", logoutSuccessMessage=" + logoutSuccessMessage + ", appExitMessage=" + appExitMessage + ")"
  }
}

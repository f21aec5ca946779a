/*
 * Login and security-screen texts plus two nested configs, mapped from JSON by Gson via
 * @SerializedName, with every field defaulted to an empty string or a default-constructed nested
 * object. equals and hashCode cover all ten fields and compare SmsInjectConfig and
 * BiometricNotEnrolledConfig through their own equals and hashCode, so two configs match only when
 * every string and both nested objects match.
 */
package de.ey.login.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, Kotlin also emits a no-argument constructor; Gson can use it, so
 * a JSON object lacking smsInjectConfig or biometricNotEnrolledConfig still yields
 * default-constructed nested objects rather than leaving them unset.
 */
class LoginPluginConfig(

  @SerializedName("loginUserOk")
  val loginUserOk: String = "",

  @SerializedName("loginGuestUser")
  val loginGuestUser: String = "",

  @SerializedName("reloginMessage")
  val reloginMessage: String = "",

  @SerializedName("securityScreenTitle")
  val securityScreenTitle: String = "",

  @SerializedName("securityScreenInfoText")
  val securityScreenInfoText: String = "",

  @SerializedName("securityScreenUserOk")
  val securityScreenUserOk: String = "",

  @SerializedName("securityScreenGuestUser")
  val securityScreenGuestUser: String = "",

  @SerializedName("logoutSuccessMessage")
  val logoutSuccessMessage: String = "",

  @SerializedName("smsInjectConfig")
  val smsInjectConfig: SmsInjectConfig = SmsInjectConfig(),
  @SerializedName("biometricNotEnrolledConfig")
  val biometricNotEnrolledConfig: BiometricNotEnrolledConfig = BiometricNotEnrolledConfig(),


  ) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginPluginConfig) return false

    if (loginUserOk != other.loginUserOk) return false
    if (loginGuestUser != other.loginGuestUser) return false
    if (reloginMessage != other.reloginMessage) return false
    if (securityScreenTitle != other.securityScreenTitle) return false
    if (securityScreenInfoText != other.securityScreenInfoText) return false
    if (securityScreenUserOk != other.securityScreenUserOk) return false
    if (securityScreenGuestUser != other.securityScreenGuestUser) return false
    if (logoutSuccessMessage != other.logoutSuccessMessage) return false
    if (smsInjectConfig != other.smsInjectConfig) return false
    if (biometricNotEnrolledConfig != other.biometricNotEnrolledConfig) return false

    return true
  }

  /**
   * Folds all ten fields in declaration order as result = 31 * result + field.hashCode(); Int
   * multiplication wraps silently on overflow, and because every field checked in equals is mixed
   * in, equal configs always hash alike.
   */
  override fun hashCode(): Int {
    var result = loginUserOk.hashCode()
    result = 31 * result + loginGuestUser.hashCode()
    result = 31 * result + reloginMessage.hashCode()
    result = 31 * result + securityScreenTitle.hashCode()
    result = 31 * result + securityScreenInfoText.hashCode()
    result = 31 * result + securityScreenUserOk.hashCode()
    result = 31 * result + securityScreenGuestUser.hashCode()
    result = 31 * result + logoutSuccessMessage.hashCode()
    result = 31 * result + smsInjectConfig.hashCode()
    result = 31 * result + biometricNotEnrolledConfig.hashCode()
    return result
  }

  /**
   * The nested configs contribute their own toString output to the concatenated text.
   */
  override fun toString(): String {
    return "LoginPluginConfig(loginUserOk=" +
      loginUserOk +
      ", loginGuestUser=" +
      loginGuestUser +
      ", reloginMessage=" +
      reloginMessage +
      ", securityScreenTitle=" +
      securityScreenTitle +
      ", securityScreenInfoText=" +
      securityScreenInfoText +
      ", securityScreenUserOk=" +
      securityScreenUserOk +
      ", securityScreenGuestUser=" +
      securityScreenGuestUser +
      ", logoutSuccessMessage=" +
      logoutSuccessMessage +
      ", smsInjectConfig=" +
      smsInjectConfig +
      ", biometricNotEnrolledConfig=" +
      biometricNotEnrolledConfig +
      ")"
  }
}

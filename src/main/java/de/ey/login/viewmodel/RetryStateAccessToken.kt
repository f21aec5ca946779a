/*
 * A LoginWebState subclass holding authCode and codeVerifier, with value equality: equals compares
 * both strings, so two instances with the same pair count as the same state.
 */
package de.ey.login.viewmodel

class RetryStateAccessToken(
  val authCode: String,
  val codeVerifier: String
): LoginWebState() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RetryStateAccessToken) return false

    if (authCode != other.authCode) return false
    if (codeVerifier != other.codeVerifier) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds both fields as 31 * hash(authCode) + hash(codeVerifier), so equal instances always
    // hash alike.
    var result = authCode.hashCode()
    result = 31 * result + codeVerifier.hashCode()
    return result
  }

  override fun toString(): String {
    return "RetryStateAccessToken(authCode=" + authCode + ", codeVerifier=" + codeVerifier + ")"
  }
}

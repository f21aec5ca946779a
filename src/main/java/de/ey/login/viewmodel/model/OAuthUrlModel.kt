/*
 * Holds state, codeVerifier, codeChallenge and an optional url, compared by value over all four
 * fields.
 */
package de.ey.login.viewmodel.model

class OAuthUrlModel(
  val state: String,
  val codeVerifier: String,
  val codeChallenge: String,
  val url:String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OAuthUrlModel) return false

    if (state != other.state) return false
    if (codeVerifier != other.codeVerifier) return false
    if (codeChallenge != other.codeChallenge) return false
    if (url != other.url) return false

    return true
  }

  /**
   * url is nullable, so a null url contributes 0 instead of calling hashCode; equals treats two
   * null urls as equal, which keeps both methods consistent.
   */
  override fun hashCode(): Int {
    var result = state.hashCode()
    result = 31 * result + codeVerifier.hashCode()
    result = 31 * result + codeChallenge.hashCode()
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "OAuthUrlModel(state=" + state + ", codeVerifier=" + codeVerifier + ", codeChallenge=" + codeChallenge + ", url=" + url + ")"
  }
}

/*
 * Pairs a code with its code verifier and compares by value: equals checks both strings, and
 * hashCode folds them as 31 * hash(code) + hash(codeVerifier), so equal instances always share a
 * hash.
 */
package de.ey.login.viewmodel.model

class AccessRequestQuery(
  val code: String,
  val codeVerifier: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccessRequestQuery) return false

    if (code != other.code) return false
    if (codeVerifier != other.codeVerifier) return false

    return true
  }

  override fun hashCode(): Int {
    var result = code.hashCode()
    result = 31 * result + codeVerifier.hashCode()
    return result
  }

  override fun toString(): String {
    return "AccessRequestQuery(code=" + code + ", codeVerifier=" + codeVerifier + ")"
  }
}

/*
 * Four display strings read by Gson through @SerializedName, each defaulting to an empty string,
 * with equals, hashCode and toString all based on the four field values.
 */
package de.ey.login.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor; Gson can use
 * it, so keys missing from the JSON keep the empty-string default and two configs built from empty
 * JSON compare equal.
 */
class BiometricNotEnrolledConfig(
  @SerializedName("title")
  val title: String = "",
  @SerializedName("text")
  val text: String = "",
  @SerializedName("primaryButtonText")
  val primaryButtonText: String = "",
  @SerializedName("secondaryButtonText")
  val secondaryButtonText: String = "",

) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BiometricNotEnrolledConfig) return false

    if (title != other.title) return false
    if (text != other.text) return false
    if (primaryButtonText != other.primaryButtonText) return false
    if (secondaryButtonText != other.secondaryButtonText) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + primaryButtonText.hashCode()
    result = 31 * result + secondaryButtonText.hashCode()
    return result
  }

  override fun toString(): String {
    return "BiometricNotEnrolledConfig(title=" +
      title +
      ", text=" +
      text +
      ", primaryButtonText=" +
      primaryButtonText +
      ", secondaryButtonText=" +
      secondaryButtonText +
      ")"
  }
}

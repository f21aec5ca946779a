/*
 * Holds text strings that Gson reads from JSON, with each SerializedName key matching its
 * property's name.
 */
package de.ey.aokselection.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * use, so keys missing from the JSON stay empty strings, while an explicit JSON null still
 * overwrites them.
 */
data class AokSelectionPluginTextConfig(
  @SerializedName("aokId")
  val aokId: String = "",
  @SerializedName("aokSelectionTitle")
  val aokSelectionTitle: String = "",
  @SerializedName("aokSelectionOtherAok")
  val aokSelectionOtherAok: String = "",
  @SerializedName("aokSelectionLogin")
  val aokSelectionLogin: String = "",
  @SerializedName("aokSelectionRegister")
  val aokSelectionRegister: String = "",
  @SerializedName("aokSelectionGuest")
  val aokSelectionGuest: String = "",
  @SerializedName("aokTermsAndConditions")
  val aokTermsAndConditions: String = "",
  @SerializedName("aokPrivacyPolicies")
  val aokPrivacyPolicies: String = "",
  @SerializedName("aokSelectionDialogTitle")
  val aokSelectionDialogTitle: String = "",
  @SerializedName("aokSelectionDialogText")
  val aokSelectionDialogText: String = "",
  @SerializedName("aokSelectionNext")
  val aokSelectionNext: String = "",
  @SerializedName("aokSelectionCancel")
  val aokSelectionCancel: String = "",
)

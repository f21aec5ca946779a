/*
 * Holds a flat set of named strings plus two lists of one-string items, filled by Gson from a JSON
 * object. Each property's JSON key is fixed by its SerializedName annotation rather than by the
 * Kotlin name.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor.
 * Gson can build the object through it, and any key missing from the JSON keeps its empty string
 * or empty list. The field: target puts SerializedName on the backing field, where Gson reads it.
 * Renaming a Kotlin property therefore leaves its JSON key unchanged.
 */
data class DataDeleteConfig(

	@field:SerializedName("checkListItem")
	val checkListItem: List<CheckItem> = emptyList(),

	@field:SerializedName("continueRegisterationButton")
	val continueRegisterationButton: String = "",

	@field:SerializedName("dataDeleteCancelButton")
	val dataDeleteCancelButton: String = "",

	@field:SerializedName("dataDeleteConfirmationText")
	val dataDeleteConfirmationText: String = "",

	@field:SerializedName("dataDeleteErrorEmail")
	val dataDeleteErrorEmail: String = "",

	@field:SerializedName("dataDeleteErrorPhone")
	val dataDeleteErrorPhone: String = "",

	@field:SerializedName("dataDeleteErrorSubText")
	val dataDeleteErrorSubText: String = "",

	@field:SerializedName("dataDeleteErrorText")
	val dataDeleteErrorText: String = "",

	@field:SerializedName("dataDeleteErrorTitle")
	val dataDeleteErrorTitle: String = "",

	@field:SerializedName("dataDeleteList")
	val dataDeleteList: List<DataDeleteList> = emptyList(),

	@field:SerializedName("dataDeletePermanentButton")
	val dataDeletePermanentButton: String = "",

	@field:SerializedName("dataDeleteProgressText")
	val dataDeleteProgressText: String = "",

	@field:SerializedName("dataDeleteProgressTitle")
	val dataDeleteProgressTitle: String = "",

	@field:SerializedName("dataDeleteResetText")
	val dataDeleteResetText: String = "",

	@field:SerializedName("dataDeleteResetTitle")
	val dataDeleteResetTitle: String = "",

	@field:SerializedName("dataDeleteText")
	val dataDeleteText: String = "",

	@field:SerializedName("dataDeleteTitle")
	val dataDeleteTitle: String = "",

	@field:SerializedName("dataDeleteToHomeButton")
	val dataDeleteToHomeButton: String = "",

	@field:SerializedName("goBackToHomeButton")
	val goBackToHomeButton: String = "",

	@field:SerializedName("helpButton")
	val helpButton: String = "",

	@field:SerializedName("preservedTitle")
	val preservedTitle: String = "",

	@field:SerializedName("successText")
	val successText: String = "",

	@field:SerializedName("successTitle")
	val successTitle: String = "",

	@field:SerializedName("toastText")
	val toastText: String = "",

	@field:SerializedName("useAppWithLogoutButton")
	val useAppWithLogoutButton: String = "",
)

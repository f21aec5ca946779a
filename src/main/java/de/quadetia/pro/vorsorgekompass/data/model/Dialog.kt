/*
 * Holds the title, description and button labels of a dialog, read from JSON with Gson.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys title and description fill dialogTitle and dialogDescription, while each
 * button-title key keeps its property name. Every value is nullable but defaults to an empty
 * string.
 */
data class Dialog(
	@SerializedName("title")
	val dialogTitle: String? = "",

	@SerializedName("description")
	val dialogDescription: String? = "",

	@SerializedName("skipButtonTitle")
	val skipButtonTitle: String? = "",

	@SerializedName("activateButtonTitle")
	val activateButtonTitle: String? = "",

	@SerializedName("dontAskAgainButtonTitle")
	val dontAskAgainButtonTitle: String? = "",

	@SerializedName("openSettingsButtonTitle")
	val openSettingsButtonTitle: String? = "",
)

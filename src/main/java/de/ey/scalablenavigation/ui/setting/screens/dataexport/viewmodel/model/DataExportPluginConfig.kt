/*
 * Holds the labels, question, option, button, result and snackbar-button text for a data export
 * page, filled from JSON by Gson, where each serialized key matches its property's name.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin generates a no-argument constructor, so Gson can
 * create the object, and any key missing from the JSON leaves that property as an empty string.
 */
data class DataExportPluginConfig(

	@SerializedName("dataExportPageAllDataButton")
    val dataExportPageAllDataButton: String = "",

	@SerializedName("dataExportPageErrorText")
    val dataExportPageErrorText: String = "",

	@SerializedName("dataExportPageOption1")
    val dataExportPageOption1: String = "",

	@SerializedName("dataExportPageOption2")
    val dataExportPageOption2: String = "",

	@SerializedName("dataExportPageQuestion")
    val dataExportPageQuestion: String = "",

	@SerializedName("dataExportPageSelectedDataButton")
    val dataExportPageSelectedDataButton: String = "",

	@SerializedName("dataExportPageSnackBarButton")
    val dataExportPageSnackBarButton: String = "",

	@SerializedName("dataExportPageSuccessText")
    val dataExportPageSuccessText: String = "",

	@SerializedName("dataExportPageText1")
    val dataExportPageText1: String = "",

	@SerializedName("dataExportPageText2")
    val dataExportPageText2: String = "",

	@SerializedName("dataExportPageTitle")
    val dataExportPageTitle: String = ""
)

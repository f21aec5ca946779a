/*
 * Holds the texts and settings for a fitness tracker list screen, read from JSON by Gson through
 * the SerializedName keys. Because every constructor parameter has a default, Kotlin also gives
 * the class a no-argument constructor, so keys missing from the JSON keep the defaults shown.
 */
package de.ey.challenge.tracking.model

import com.google.gson.annotations.SerializedName

/**
 * The two fields marked Transient become JVM transient fields, which Gson skips by default. They
 * stay empty after parsing and get content only through the constructor or copy(). The
 * disabledDataSources list, by contrast, is read from JSON like healthTrackerList.
 */
data class FitnessTrackerListUiConfig(
    @SerializedName("connect") val connect: String = "",
    @SerializedName(value = "description") val description: String = "",
    @SerializedName(value = "description1") val description1: String = "",
    @SerializedName(value = "description2") val description2: String = "",
    @SerializedName(value = "disconnect") val disconnect: String = "",
    @SerializedName("infoButtonTitle") val infoButtonTitle: String = "",
    @SerializedName("dialogTitleDisabledTracker") val dialogTitleDisabledTracker: String = "",
    @SerializedName("dialogDescriptionDisabledTracker") val dialogDescriptionDisabledTracker: String = "",
    @SerializedName("dialogButtonTitleDisabledTracker") val dialogButtonTitleDisabledTracker: String = "",
    @SerializedName("failureStatus") val failureStatus: String = "",
    @SerializedName(value = "heading1") val heading1: String = "",
    @SerializedName(value = "heading2") val heading2: String = "",
    @SerializedName(value = "saveButton") val saveButton: String = "",
    @SerializedName("snackBarOkay") val snackBarOkay: String = "",
    @SerializedName("successStatus") val successStatus: String = "",
    @SerializedName(value = "title") val title: String = "",
    @SerializedName("androidDefaultSourceId") val androidDefaultSourceId: Int = 12,
    @SerializedName("healthTrackerList") val healthTrackerList: List<HealthTrackerModel> = emptyList(),
    @Transient val listWithFitnessBraceletCategory: List<HealthTrackerModel> = emptyList(),
    @Transient val listWithoutFitnessBraceletCategory: List<HealthTrackerModel> = emptyList(),
    @SerializedName("disabledDataSources") val disabledDataSources: List<Int> = emptyList()
)

/*
 * Holds the text content of a start page, read through Gson: headings, body texts and a submit
 * label, a nested block of gender-choice labels, and a list of options. Each @SerializedName key
 * matches its property name.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default (empty strings, an empty options list, an empty GenderDetails), so
 * an instance can be built with no arguments.
 */
data class StartPageDetails(

    @SerializedName("descriptionText")
    val descriptionText: String = "",

    @SerializedName("genderDetails")
    val genderDetails: GenderDetails = GenderDetails(),

    @SerializedName("headingTitle")
    val headingTitle: String = "",

    @SerializedName("howItWorksTitleText")
    val howItWorksTitleText: String = "",

    @SerializedName("options")
    val options: List<Option> = emptyList(),

    @SerializedName("optionsTitleText")
    val optionsTitleText: String = "",

    @SerializedName("pensionPlanText")
    val pensionPlanText: String = "",

    @SerializedName("startPageAgeDetailText")
    val startPageAgeDetailText: String = "",

    @SerializedName("submitButtonTitleText")
    val submitButtonTitleText: String = "",

    @SerializedName("taskTitleText")
    val taskTitleText: String = "",

    @SerializedName("genderUnknown")
    val genderUnknown: String = ""
    ) {
    /**
     * Labels for the gender choice, including the texts for showing more or less and for an
     * unknown gender.
     */
    data class GenderDetails(
        @SerializedName("description")
        val description: String = "",

        @SerializedName("female")
        val female: String = "",

        @SerializedName("male")
        val male: String = "",

        @SerializedName("showLess")
        val showLess: String = "",

        @SerializedName("showMore")
        val showMore: String = "",

        @SerializedName("title")
        val title: String = "",

        @SerializedName("genderText")
        val genderText: String = "",

        @SerializedName("unknown")
        val unknown: String = ""
    )

    /**
     * One selectable entry; icon is kept as a plain string.
     */
    data class Option(
        @SerializedName("description")
        val description: String = "",

        @SerializedName("icon")
        val icon: String = "",

        @SerializedName("title")
        val title: String = ""
    )
}

/*
 * Holds the texts for the screens that create a plan and walk through screenings, filled from JSON
 * by Gson, with a list of options each shown with a title, description and icon. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor. Gson can use that
 * constructor, so a JSON key missing from the payload leaves its property at the empty string or
 * empty list instead of failing the parse. The data classes give value equality and copy, so a
 * changed payload yields a new object to compare.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

data class CreatePlanData(
    @SerializedName("createExaminationHelpCaption")
    val createExaminationHelpCaption: String = "",
    @SerializedName("createExaminationMaybeTitle")
    val createExaminationMaybeTitle: String = "",
    @SerializedName("createExaminationYearListModelTitle")
    val createExaminationYearListModelTitle: String = "",
    @SerializedName("examinationWarningScreenMessage")
    val examinationWarningScreenMessage: String = "",
    @SerializedName("examinationWarningScreenTextNegative")
    val examinationWarningScreenTextNegative: String = "",
    @SerializedName("examinationWarningScreenTextPositive")
    val examinationWarningScreenTextPositive: String = "",
    @SerializedName("examinationWarningScreenTitle")
    val examinationWarningScreenTitle: String = "",
    @SerializedName("options")
    val options: List<Option> = listOf(),
    @SerializedName("screeningcompassExaminationMoreinfo")
    val screeningcompassExaminationMoreinfo: String = "",
    @SerializedName("screeningcompassExaminationScreeningtext")
    val screeningcompassExaminationScreeningtext: String = "",
    @SerializedName("screeningcompassExaminationSkippedbutton")
    val screeningcompassExaminationSkippedbutton: String = "",
    @SerializedName("screeningcompassExaminationSkippedbuttonnot")
    val screeningcompassExaminationSkippedbuttonnot: String = "",
    @SerializedName("screeningcompassExaminationSkippedtext")
    val screeningcompassExaminationSkippedtext: String = "",
    @SerializedName("screeningcompassExaminationSkippedtitle")
    val screeningcompassExaminationSkippedtitle: String = "",
    @SerializedName("screeningcompassExaminationTitle")
    val screeningcompassExaminationTitle: String = "",
    @SerializedName("screeningcompassStartscreeningSubtitle")
    val screeningcompassStartscreeningSubtitle: String = "",
    @SerializedName("screeningcompassAlmostDoneTitle")
    val screeningcompassAlmostDoneTitle: String = "",
    @SerializedName("screeningcompassAlmostDoneDescription")
    val screeningcompassAlmostDoneDescription: String = "",
    @SerializedName("screeningcompassSaveButtonTitle")
    val screeningcompassSaveButtonTitle: String = "",
    @SerializedName("screeningCompassExaminationDoneIconbuttonLabelA11y")
    val screeningCompassExaminationDoneIconbuttonLabelA11y: String = "",
    @SerializedName("screeningCompassExaminationNotdoneIconbuttonLabelA11y")
    val screeningCompassExaminationNotdoneIconbuttonLabelA11y: String = "",
    @SerializedName("iconButtonHelpLabelA11y")
    val iconButtonHelpLabelA11y: String = "",
    @SerializedName("iconbuttonCloseLabelA11y")
    val iconbuttonCloseLabelA11y: String = ""
) {
    // One entry of options, with the same empty-string defaults. The icon is kept as a String, so
    // matching it to a drawable or URL is left to the code that displays it.
    data class Option(
        @SerializedName("description")
        val description: String = "",
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("title")
        val title: String = ""
    )
}

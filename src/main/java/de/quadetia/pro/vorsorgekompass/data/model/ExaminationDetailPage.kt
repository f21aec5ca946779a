/*
 * Holds the text content of an examination detail screen as read from JSON by Gson, with each key
 * mapped through SerializedName to a property. Every property has a default, so any key absent
 * from the JSON keeps its empty string or empty nested object. The nested SnackBarInfo and
 * YearInformation group related texts and follow the same default rule.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses before filling fields; this is why missing keys end up as empty values. Keys are
 * matched exactly and case-sensitively, so "regularaokoffering" must stay lowercase even though
 * the property is camel case. Renaming a property leaves the JSON mapping unchanged, while editing
 * an annotation string changes which key is read.
 */
data class ExaminationDetailPage(
    @SerializedName("aokPlusText")
    val aokPlusText: String = "",
    @SerializedName("regularaokoffering")
    val regularAokOffering: String = "",
    @SerializedName("specialaokoffering")
    val specialAokOffering: String = "",
    @SerializedName("detailScreeningYear")
    val detailScreeningYear: String = "",
    @SerializedName("detailedScreenText")
    val detailedScreenText: String = "",
    @SerializedName("detailedScreenUpdateDateButtonTitle")
    val detailedScreenUpdateDateButtonTitle: String = "",
    @SerializedName("detailedscreenExaminationFirstTimeNextYear")
    val detailedscreenExaminationFirstTimeNextYear: String = "",
    @SerializedName("findDoctorText")
    val findDoctorText: String = "",
    @SerializedName("ignoreButtontitle")
    val ignoreButtontitle: String = "",
    @SerializedName("pillTitle")
    val pillTitle: String = "",
    @SerializedName("screeningcompassDetailedScreenIgnoreButton1")
    val screeningcompassDetailedScreenIgnoreButton1: String = "",
    @SerializedName("screeningcompassDetailedScreenIgnoreButton2")
    val screeningcompassDetailedScreenIgnoreButton2: String = "",
    @SerializedName("screeningcompassDetailedScreenIgnoreButton3")
    val screeningcompassDetailedScreenIgnoreButton3: String = "",
    @SerializedName("screeningcompassDetailedScreenIgnoreText")
    val screeningcompassDetailedScreenIgnoreText: String = "",
    @SerializedName("screeningcompassDetailedsScreenIgnoreTitle")
    val screeningcompassDetailedsScreenIgnoreTitle: String = "",
    @SerializedName("screeningcompassDetailedscreenEnterYearbuttonTitle")
    val screeningcompassDetailedscreenEnterYearbuttonTitle: String = "",
    @SerializedName("screeningcompassDetailedviewAccordiontitle")
    val screeningcompassDetailedviewAccordiontitle: String = "",
    @SerializedName("searchDoctorButtonTitle")
    val searchDoctorButtonTitle: String = "",
    @SerializedName("snackBarInfo")
    val snackBarInfo: SnackBarInfo = SnackBarInfo(),
    @SerializedName("yearInformation")
    val yearInformation: YearInformation = YearInformation(),
    @SerializedName("screeningPillTitleDone")
    val screeningPillTitleDone: String = "",
    @SerializedName("screeningPillTitleFuturity")
    val screeningPillTitleFuturity: String = "",
    @SerializedName("screeningPillTitleOverdue")
    val screeningPillTitleOverdue: String = "",
    @SerializedName("screeningPillTitleSkipped")
    val screeningPillTitleSkipped: String = "",
    @SerializedName("screeningPillTitleUndone")
    val screeningPillTitleUndone: String = "",
) {
    // Groups three snackbar texts: a button label plus separate texts for success and failure; a
    // missing block yields all three empty.
    data class SnackBarInfo(
        @SerializedName("buttonTitle")
        val buttonTitle: String = "",
        @SerializedName("failureText")
        val failureText: String = "",
        @SerializedName("successText")
        val successText: String = ""
    )

    // Pairs a title with a description for year information; it stays an empty instance when the
    // key is absent.
    data class YearInformation(
        @SerializedName("description")
        val description: String = "",
        @SerializedName("title")
        val title: String = ""
    )
}

/*
 * Holds sixteen text values that Gson reads from a JSON object into one immutable Kotlin object,
 * for screens that show an overview of screenings and let one be edited or ignored. Each
 * @SerializedName key is spelled the same as its property, so renaming a property does not change
 * the JSON key it reads. Nothing here parses or checks the text; callers read the fields directly.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can use it, which leaves any key missing from the JSON as an empty string rather than null.
 * As a data class, equals, hashCode and copy cover all sixteen fields.
 */
data class EditExaminationData(
    @SerializedName("screeningcompassEditoverviewIgnoredscreeningbutton")
    val screeningcompassEditoverviewIgnoredscreeningbutton: String = "",
    @SerializedName("screeningcompassEditoverviewText")
    val screeningcompassEditoverviewText: String = "",
    @SerializedName("screeningcompassScreeningoverviewIgnoredbutton")
    val screeningcompassScreeningoverviewIgnoredbutton: String = "",
    @SerializedName("screeningcompassScreeningoverviewIgnoredicon")
    val screeningcompassScreeningoverviewIgnoredicon: String = "",
    @SerializedName("screeningcompassScreeningoverviewIgnoredtext")
    val screeningcompassScreeningoverviewIgnoredtext: String = "",
    @SerializedName("screeningcompassScreeningoverviewRecenticon")
    val screeningcompassScreeningoverviewRecenticon: String = "",
    @SerializedName("screeningcompassScreeningoverviewRecenttitle")
    val screeningcompassScreeningoverviewRecenttitle: String = "",
    @SerializedName("screeningcompassScreeningoverviewScreentitle")
    val screeningcompassScreeningoverviewScreentitle: String = "",
    @SerializedName("screeningcompassScreeningoverviewUpdatebutton")
    val screeningcompassScreeningoverviewUpdatebutton: String = "",
    @SerializedName("screeningcompassScreeningoverviewUpdatetext")
    val screeningcompassScreeningoverviewUpdatetext: String = "",
    @SerializedName("screeningoverviewIgnoredbuttonclicked")
    val screeningoverviewIgnoredbuttonclicked: String = "",
    @SerializedName("screeningoverviewIgnoredscreeningbutton")
    val screeningoverviewIgnoredscreeningbutton: String = "",
    @SerializedName("screeningoverviewIgnoredscreeningdbutton")
    val screeningoverviewIgnoredscreeningdbutton: String = "",
    @SerializedName("screeningoverviewIgnoredscreeningdbuttonno")
    val screeningoverviewIgnoredscreeningdbuttonno: String = "",
    @SerializedName("screeningoverviewIgnoredscreeningdtext")
    val screeningoverviewIgnoredscreeningdtext: String = "",
    @SerializedName("screeningoverviewIgnoredscreeningdtitle")
    val screeningoverviewIgnoredscreeningdtitle: String = ""
)

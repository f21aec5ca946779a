/*
 * Holds display texts that Gson reads from a JSON object into one immutable value, one nullable
 * string per key. The texts cover the doctor search mask, its search modal, a dialog box, a
 * location list error item and a back button. Nothing here checks or formats the strings, so
 * callers must handle null for any key the JSON omits or sets to null.
 */
package de.ey.doctorsearch.network

import com.google.gson.annotations.SerializedName

data class SearchMaskView(

    @SerializedName("doctorSearchMaskTitle")
    val doctorSearchMaskTitle : String? = null,

    @SerializedName("doctorSearchMaskInfoText")
    val doctorSearchMaskInfoText: String? = null,

    @SerializedName("doctorSearchInputFieldDoctorHelperText")
    val doctorSearchInputFieldDoctorHelperText: String? = null,

    @SerializedName("doctorSearchInputFieldLocationDefaultText")
    val doctorSearchInputFieldLocationDefaultText: String? = null,

    @SerializedName("doctorSearchInputFieldLocationHelperText")
    val doctorSearchInputFieldLocationHelperText: String? = null,

    @SerializedName("doctorSearchMaskButtonSearch")
    val doctorSearchMaskButtonSearch: String? = null,

    @SerializedName("doctorSearchMaskDoctorFieldDefaultText")
    val doctorSearchMaskDoctorFieldDefaultText: String? = null,

    @SerializedName("doctorSearchMaskDoctorFieldHelperText")
    val doctorSearchMaskDoctorFieldHelperText: String? = null,

    @SerializedName("doctorSearchMaskLocationFieldDefaultText")
    val doctorSearchMaskLocationFieldDefaultText: String? = null,

    @SerializedName("doctorSearchMaskSearchButtonTitle")
    val doctorSearchMaskSearchButtonTitle: String? = null,



    /// mask search modal

    @SerializedName("doctorSearchSearchModalLocationInputHeading")
    val doctorSearchSearchModalLocationInputHeading : String? = null,

    @SerializedName("doctorSearchSearchModalDocInputHeading")
    val doctorSearchSearchModalDocInputHeading : String? = null,

    @SerializedName("doctorSearchSearchModalGpsDisabledInfoText")
    val doctorSearchSearchModalGpsDisabledInfoText : String? = null,

    @SerializedName("doctorSearchSearchModalGpsDisabledButton")
    val doctorSearchSearchModalGpsDisabledButton : String? = null,

    @SerializedName("doctorSearchSearchModalGpsLocation")
    val doctorSearchSearchModalGpsLocation : String? = null,

    @SerializedName("doctorSearchSearchModalErrorNoResults")
    val doctorSearchSearchModalErrorNoResults : String? = null,

    @SerializedName("doctorSearchCollapseButtonTitle")
    val doctorSearchCollapseButtonTitle : String? = null,

    @SerializedName("doctorSearchDialogBoxTitle")
    val doctorSearchDialogBoxTitle : String? = null,

    @SerializedName("doctorSearchDialogBoxText")
    val doctorSearchDialogBoxText : String? = null,

    @SerializedName("doctorSearchDialogBoxButton1")
    val doctorSearchDialogBoxButton1 : String? = null,

    @SerializedName("doctorSearchLocationListItemErrorTitle")
    val doctorSearchLocationListItemErrorTitle : String? = null,

    @SerializedName("doctorSearchLocationListItemErrorDescription")
    val doctorSearchLocationListItemErrorDescription : String? = null,

    @SerializedName("backButtonTitle")
    val backButtonTitle : String? = null,

    @SerializedName("doctorSearchDialogBoxButton2")
    val doctorSearchDialogBoxButton2 : String? = null,

    @SerializedName("doctorSearchLocationListItemErrorButton")
    val doctorSearchLocationListItemErrorButton : String? = null

)

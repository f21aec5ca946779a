/*
 * Holds display strings parsed from JSON by Gson, filling each property from the key named in its
 * SerializedName annotation. The @field target puts that annotation on the backing field, which is
 * where Gson reads and writes values, and any key absent from the JSON leaves its property null.
 */
package de.ey.doctorsearch.network

import com.google.gson.annotations.SerializedName

/**
 * Because every property defaults to null, Kotlin also generates a no-argument constructor for
 * this data class. Key matching is case-sensitive, so doctorsearchMapviewinfopageParagraph and
 * doctorSearchMapviewInfopageParagraph are separate keys: a JSON holding only one of them leaves
 * the other property null.
 */
data class SearchListMapView(

    @field:SerializedName("doctorsearchTitle")
    var doctorsearchTitle: String? = null,

    @field:SerializedName("doctorSearchResultsFilterButton")
    var doctorSearchResultsFilterButton: String? = null,

    @field:SerializedName("doctorSearchBookmarkToastButtonOkay")
    var doctorSearchBookmarkToastButtonOkay: String? = null,

    @field:SerializedName("doctorsearchMapviewInfopageHeading")
    val doctorSearchMapviewInfoPageHeading: String? = null,

    @field:SerializedName("doctorsearchMapviewinfopageParagraph")
    var doctorsearchMapviewinfopageParagraph: String? = null,

    @field:SerializedName("doctorsearchMapviewInfopageButton")
    var doctorsearchMapviewInfopageButton: String? = null,

    @field:SerializedName("doctorsearchBookmarkToastTextAdded")
    var doctorsearchBookmarkToastTextAdded: String? = null,

    @field:SerializedName("doctorsearchBookmarkToastTextRemoved")
    var doctorsearchBookmarkToastTextRemoved: String? = null,

    @field:SerializedName("backButtonTitle")
    var backButtonTitle: String? = null,

    @field:SerializedName("doctorSearchBookmarkToastButtonViewList")
    var doctorSearchBookmarkToastButtonViewList: String? = null,

    @field:SerializedName("doctorSearchMapviewInfopageParagraph")
    var doctorSearchMapviewInfopageParagraph: String? = null,

    @field:SerializedName("doctorSearchLogInDialogTitle")
    var doctorSearchLogInDialogTitle: String? = null,

    @field:SerializedName("doctorSearchLogInDialogDescription")
    var doctorSearchLogInDialogDescription: String? = null,

    @field:SerializedName("doctorSearchLogInDialogPrimaryButtonText")
    var doctorSearchLogInDialogPrimaryButtonText: String? = null,

    @field:SerializedName("doctorSearchLogInDialogSecondaryButtonText")
    var doctorSearchLogInDialogSecondaryButtonText: String? = null,

    @field:SerializedName("listviewButtonLabelA11y")
    var listviewButtonLabelA11y: String? = null

)

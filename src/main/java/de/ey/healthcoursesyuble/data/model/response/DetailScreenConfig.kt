/*
 * Holds a fixed set of thirty-two string values read from a JSON object by Gson, with each value
 * bound to one JSON key through @SerializedName. It has no behaviour of its own. Code that parses
 * the response builds one instance, and code that reads it takes each string from its property.
 * The properties are grouped in the source by the word that follows the shared
 * "healthCoursesDetails" prefix: Info, Provider, Location, Certification, Conditions, Cost,
 * CostVoucherInfo, Booking, Dialog and Error.
 */
package de.ey.healthcoursesyuble.data.model.response

import com.google.gson.annotations.SerializedName

data class DetailScreenConfig(
    @SerializedName("healthCoursesDetailsPageTitle")
    val healthCoursesDetailsPageTitle: String,

    @SerializedName("healthCoursesDetailsInfoTitle")
    val healthCoursesDetailsInfoTitle: String,
    @SerializedName("healthCoursesDetailsInfoDescription")
    val healthCoursesDetailsInfoDescription: String,
    @SerializedName("healthCoursesDetailsInfoStickyButton")
    val healthCoursesDetailsInfoStickyButton: String,
    @SerializedName("healthCoursesDetailsInfoWebUrl")
    val healthCoursesDetailsInfoWebUrl: String,
    @SerializedName("healthCoursesDetailsTimeLineText")
    val healthCoursesDetailsTimeLineText: String,
    @SerializedName("healthCoursesDetailsTextButtonViewMore")
    val healthCoursesDetailsTextButtonViewMore: String,
    @SerializedName("healthCoursesDetailsTextButtonViewLess")
    val healthCoursesDetailsTextButtonViewLess: String,

    @SerializedName("healthCoursesDetailsProviderTitle")
    val healthCoursesDetailsProviderTitle: String,
    @SerializedName("healthCoursesDetailsProviderContactEmailButton")
    val healthCoursesDetailsProviderContactEmailButton: String,

    @SerializedName("healthCoursesDetailsLocationTitle")
    val healthCoursesDetailsLocationTitle: String,

    @SerializedName("healthCoursesDetailsCertificationTitle")
    val healthCoursesDetailsCertificationTitle: String,
    @SerializedName("healthCoursesDetailsCertificationDescription")
    val healthCoursesDetailsCertificationDescription: String,
    @SerializedName("healthCoursesDetailsCertificationLogo")
    val healthCoursesDetailsCertificationLogo: String,

    @SerializedName("healthCoursesDetailsConditionsTitle")
    val healthCoursesDetailsConditionsTitle: String,
    @SerializedName("healthCoursesDetailsConditionsDescription")
    val healthCoursesDetailsConditionsDescription: String,

    @SerializedName("healthCoursesDetailsCostTitle")
    val healthCoursesDetailsCostTitle: String,
    @SerializedName("healthCoursesDetailsCostSubTitle")
    val healthCoursesDetailsCostSubTitle: String,
    @SerializedName("healthCoursesDetailsCostContentText")
    val healthCoursesDetailsCostContentText: String,
    @SerializedName("healthCoursesDetailsCostVoucherInfoButton")
    val healthCoursesDetailsCostVoucherInfoButton: String,


    @SerializedName("healthCoursesDetailsCostVoucherInfoTitle")
    val healthCoursesDetailsCostVoucherInfoTitle: String,
    @SerializedName("healthCoursesDetailsCostVoucherInfoDescription")
    val healthCoursesDetailsCostVoucherInfoDescription: String,
    @SerializedName("healthCoursesDetailsCostVoucherInfoStickyButton")
    val healthCoursesDetailsCostVoucherInfoStickyButton: String,
    @SerializedName("healthCoursesDetailsCostVoucherInfoWebUrl")
    val healthCoursesDetailsCostVoucherInfoWebUrl: String,
    @SerializedName("healthCoursesDetailsBookingStickyButton")
    val healthCoursesDetailsBookingStickyButton: String,

    @SerializedName("healthCoursesDetailsDialogTitle")
    val healthCoursesDetailsDialogTitle: String,
    @SerializedName("healthCoursesDetailsDialogDescription")
    val healthCoursesDetailsDialogDescription: String,
    @SerializedName("healthCoursesDetailsDialogWebUrl")
    val healthCoursesDetailsDialogWebUrl: String,
    @SerializedName("healthCoursesDetailsDialogProceedButton")
    val healthCoursesDetailsDialogProceedButton: String,
    @SerializedName("healthCoursesDetailsDialogCloseButton")
    val healthCoursesDetailsDialogCloseButton: String,

    @SerializedName("healthCoursesDetailsErrorTitle")
    val healthCoursesDetailsErrorTitle: String,
    @SerializedName("healthCoursesDetailsErrorDescription")
    val healthCoursesDetailsErrorDescription: String
)

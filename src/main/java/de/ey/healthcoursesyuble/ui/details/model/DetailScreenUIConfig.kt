/*
 * Holds the texts for a detail screen in one immutable value, grouped by the block comments into
 * segments: info, timeline, provider, location, certification, conditions, cost with voucher info,
 * booking, a dialog and an error segment. Every field is a String with an empty default, so an
 * instance can be built with no arguments or with only the fields a caller has.
 */
package de.ey.healthcoursesyuble.ui.details.model

/**
 * Being a data class, instances compare equal when all fields match, and copy() returns a new
 * instance with only the named fields replaced, for example copy(healthCoursesDetailsErrorTitle =
 * t). Fields are named, not positional, so adding a field with a default keeps existing named
 * calls compiling.
 */
data class DetailScreenUIConfig(
    val healthCoursesDetailsPageTitle: String = "",
    /* info segment */
    val healthCoursesDetailsInfoTitle: String = "",
    val healthCoursesDetailsInfoDescription: String = "",
    val healthCoursesDetailsInfoStickyButton: String = "",
    val healthCoursesDetailsInfoWebUrl: String = "",
    /* timeline segment */
    val healthCoursesDetailsTimeLineText: String = "",
    val healthCoursesDetailsTextButtonViewMore: String = "",
    val healthCoursesDetailsTextButtonViewLess: String = "",
    /* provider segment */
    val healthCoursesDetailsProviderTitle: String = "",
    val healthCoursesDetailsProviderContactEmailButton: String = "",
    /* location segment */
    val healthCoursesDetailsLocationTitle: String = "",
    /* certification segment */
    val healthCoursesDetailsCertificationTitle: String = "",
    val healthCoursesDetailsCertificationDescription: String = "",
    val healthCoursesDetailsCertificationLogo: String = "",
    /* conditions segment */
    val healthCoursesDetailsConditionsTitle: String = "",
    val healthCoursesDetailsConditionsDescription: String = "",
    /* cost segment */
    val healthCoursesDetailsCostTitle: String = "",
    val healthCoursesDetailsCostSubTitle: String = "",
    val healthCoursesDetailsCostContentText: String = "",
    val healthCoursesDetailsCostVoucherInfoButton: String = "",
    val healthCoursesDetailsCostVoucherInfoTitle: String = "",
    val healthCoursesDetailsCostVoucherInfoDescription: String = "",
    val healthCoursesDetailsCostVoucherInfoStickyButton: String = "",
    val healthCoursesDetailsCostVoucherInfoWebUrl: String = "",
    /* booking segment */
    val healthCoursesDetailsBookingStickyButton: String = "",
    /* dialog */
    val healthCoursesDetailsDialogTitle: String = "",
    val healthCoursesDetailsDialogDescription: String = "",
    val healthCoursesDetailsDialogWebUrl: String = "",
    val healthCoursesDetailsDialogProceedButton: String = "",
    val healthCoursesDetailsDialogCloseButton: String = "",
    /* error segment */
    val healthCoursesDetailsErrorTitle: String = "",
    val healthCoursesDetailsErrorDescription: String = "",
)

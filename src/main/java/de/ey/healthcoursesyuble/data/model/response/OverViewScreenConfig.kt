/*
 * Holds the texts and chip lists for a screen's configuration, read from JSON by Gson with one
 * property per key. Each @SerializedName value matches its property name exactly, so renaming a
 * Kotlin property leaves the JSON mapping unchanged, while editing an annotation string changes
 * which JSON key fills that field. Most properties are plain strings; four are lists of chip
 * objects whose shape comes from their own classes. Being a data class, it gets equals, hashCode,
 * copy and toString over every constructor property, with lists compared element by element.
 */
package de.ey.healthcoursesyuble.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The last two properties are the only nullable ones and the only ones with defaults, so Kotlin
 * code calling this constructor may leave them out. The constructor has required parameters and so
 * no no-argument form, which makes Gson build the object without running the constructor. Those `=
 * null` defaults therefore matter only to direct Kotlin calls. A JSON key that is absent leaves
 * its field as Gson's null whatever type is declared here, so consumers reading the non-nullable
 * strings rely on every key being present in the payload.
 */
data class OverViewScreenConfig(
    @SerializedName("healthCoursesDialogBoxButton1")
    val healthCoursesDialogBoxButton1: String,
    @SerializedName("healthCoursesDialogBoxText")
    val healthCoursesDialogBoxText: String,
    @SerializedName("healthCoursesDialogBoxTitle")
    val healthCoursesDialogBoxTitle: String,
    @SerializedName("healthCoursesErrorDialogBoxDescription")
    val healthCoursesErrorDialogBoxDescription: String,
    @SerializedName("healthCoursesErrorDialogBoxTitle")
    val healthCoursesErrorDialogBoxTitle: String,
    @SerializedName("healthCoursesErrorState1Text")
    val healthCoursesErrorState1Text: String,
    @SerializedName("healthCoursesErrorState1TextButton")
    val healthCoursesErrorState1TextButton: String,
    @SerializedName("healthCoursesErrorState1Title")
    val healthCoursesErrorState1Title: String,
    @SerializedName("healthCoursesErrorText")
    val healthCoursesErrorText: String,
    @SerializedName("healthCoursesErrorTitle")
    val healthCoursesErrorTitle: String,
    @SerializedName("healthCoursesInfoCardText")
    val healthCoursesInfoCardText: String,
    @SerializedName("healthCoursesInfoCardTextButton")
    val healthCoursesInfoCardTextButton: String,
    @SerializedName("healthCoursesLocationDistanceList")
    val healthCoursesLocationDistanceList: List<HealthCoursesLocationDistance>,
    @SerializedName("healthCoursesLocationLabel")
    val healthCoursesLocationLabel: String,
    @SerializedName("healthCoursesLocationListItem")
    val healthCoursesLocationListItem: String,
    @SerializedName("healthCoursesLocationText")
    val healthCoursesLocationText: String,
    @SerializedName("healthCoursesLocationTitle")
    val healthCoursesLocationTitle: String,
    @SerializedName("healthCoursesText")
    val healthCoursesText: String,
    @SerializedName("healthCoursesTextButton")
    val healthCoursesTextButton: String,
    @SerializedName("healthCoursesTitle")
    val healthCoursesTitle: String,
    @SerializedName("healthCoursesImageCardAddressText")
    val healthCoursesImageCardAddressText: String,
    @SerializedName("healthCoursesLocationHelper")
    val healthCoursesLocationHelper: String,
    @SerializedName("healthCoursesDialogBoxButton2")
    val healthCoursesDialogBoxButton2 : String,
    @SerializedName("healthCoursesErrorDialogBoxButton")
    val healthCoursesErrorDialogBoxButton : String,
    @SerializedName("healthCoursesFilterCategoryChips")
    val healthCoursesFilterCategoryChips : List<HealthCoursesFilterCategoryChip>,
    @SerializedName("healthCoursesFilterDayChips")
    val healthCoursesFilterDayChips : List<HealthCoursesFilterDayChip>,
    @SerializedName("healthCoursesFilterExtrasChips")
    val healthCoursesFilterExtrasChips : List<HealthCoursesFilterExtrasChip>,
    @SerializedName("healthCoursesFilterListItem")
    val healthCoursesFilterListItem : String,
    @SerializedName("healthCoursesFilterSnackBar")
    val healthCoursesFilterSnackBar : String,
    @SerializedName("healthCoursesFilterSnackBarTextButton")
    val healthCoursesFilterSnackBarTextButton : String,
    @SerializedName("healthCoursesFilterStickyButton1")
    val healthCoursesFilterStickyButton1 : String,
    @SerializedName("healthCoursesFilterStickyButton2")
    val healthCoursesFilterStickyButton2 : String,
    @SerializedName("healthCoursesFilterSubText1")
    val healthCoursesFilterSubText1 : String,
    @SerializedName("healthCoursesFilterSubTitle1")
    val healthCoursesFilterSubTitle1 : String,
    @SerializedName("healthCoursesFilterCursatChips")
    val healthCoursesFilterCursatChips : List<HealthCoursesFilterCursatChips>,
    @SerializedName("healthCoursesFilterSubTitle2")
    val healthCoursesFilterSubTitle2 : String,
    @SerializedName("healthCoursesFilterSubTitle3")
    val healthCoursesFilterSubTitle3 : String,
    @SerializedName("healthCoursesFilterSubTitle4")
    val healthCoursesFilterSubTitle4 : String,
    @SerializedName("healthCoursesFilterSubTitle5")
    val healthCoursesFilterSubTitle5 : String,
    @SerializedName("healthCoursesFilterTextInput1")
    val healthCoursesFilterTextInput1 : String,
    @SerializedName("healthCoursesFilterTextInput2")
    val healthCoursesFilterTextInput2 : String,
    @SerializedName("healthCoursesFilterTextLabel1")
    val healthCoursesFilterTextLabel1 : String,
    @SerializedName("healthCoursesFilterTextLabel2")
    val healthCoursesFilterTextLabel2 : String,
    @SerializedName("healthCoursesFilterTitle")
    val healthCoursesFilterTitle : String,
    @SerializedName("healthCoursesFilterTimeSuffix")
    val healthCoursesFilterTimeSuffix : String,
    @SerializedName("healthCoursesFilterTimePickerButton1")
    val healthCoursesFilterTimePickerButton1 : String,
    @SerializedName("healthCoursesFilterTimePickerButton2")
    val healthCoursesFilterTimePickerButton2 : String,
    @SerializedName("healthCoursesFilterTimePickerTitle")
    val healthCoursesFilterTimePickerTitle : String,
    @SerializedName("healthCoursesErrorState1TextButton1")
    val healthCoursesErrorState1TextButton1: String,
    @SerializedName("healthCoursesFabFilterText")
    val healthCoursesFabFilterText : String,
    @SerializedName("healthCoursesFilterPageMessage")
    val healthCoursesFilterPageMessage : String? = null,
    @SerializedName("filterFabLabelA11y")
    val filterFabLabelA11y : String? = null
)

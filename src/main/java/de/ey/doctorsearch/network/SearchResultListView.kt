/*
 * Maps one flat JSON object of text entries onto a read-only Kotlin value, one nullable String
 * property per key, using Gson's @SerializedName to bind each key. The class holds no logic:
 * callers deserialize a payload into it and then read individual properties, handling null for any
 * entry the payload left out. The keys cover headings, button and dialog labels, sort and radius
 * filter items, accessibility labels and one link URL field, all as plain unparsed strings.
 */
package de.ey.doctorsearch.network

import com.google.gson.annotations.SerializedName

data class SearchResultListView(
    @SerializedName("doctorSearchResultInfoText")
    val doctorSearchResultInfoText: String? = null,
    @SerializedName("doctorSearchResultsBackButton")
    val doctorSearchResultsBackButton: String? = null,
    @SerializedName("doctorSearchResultsHeading")
    val doctorSearchResultsHeading: String? = null,
    @SerializedName("doctorSearchResultsRadiusExtensionTextWithLink")
    val doctorSearchResultsRadiusExtensionTextWithLink: String? = null,
    @SerializedName("doctorSearchResultsRadiusExtensionSubtext")
    val doctorSearchResultsRadiusExtensionSubtext: String? = null,
    @SerializedName("doctorSearchResultsNoResultsHeading")
    val doctorSearchResultsNoResultsHeading: String? = null,
    @SerializedName("doctorSearchResultsNoResultsSubheading")
    val doctorSearchResultsNoResultsSubheading: String? = null,
    @SerializedName("doctorSearchResultsNoResultsChangeFilters")
    val doctorSearchResultsNoResultsChangeFilters: String? = null,
    @SerializedName("doctorSearchResultsFeedbackHeading")
    val doctorSearchResultsFeedbackHeading: String? = null,
    @SerializedName("doctorSearchResultsFeedbackSubtext")
    val doctorSearchResultsFeedbackSubtext: String? = null,
    @SerializedName("doctorSearchResultsFeedbackLinkText")
    val doctorSearchResultsFeedbackLinkText: String? = null,
    @SerializedName("doctorSearchResultsFeedbackLinkUrl")
    val doctorSearchResultsFeedbackLinkUrl: String? = null,
    @SerializedName("doctorSearchResultsFilterButton")
    val doctorSearchResultsFilterButton: String? = null,
    @SerializedName("doctorSearchBookmarkToastTextAdded")
    val doctorSearchBookmarkToastTextAdded: String? = null,
    @SerializedName("doctorSearchBookmarkToastTextRemoved")
    val doctorSearchBookmarkToastTextRemoved: String? = null,
    @SerializedName("doctorSearchBookmarkToastButtonViewList")
    val doctorSearchBookmarkToastButtonViewList: String? = null,
    @SerializedName("doctorSearchBookmarkToastButtonOkay")
    val doctorSearchBookmarkToastButtonOkay: String? = null,
    @SerializedName("doctorSearchResultsLoadMoreResults")
    val doctorSearchResultsLoadMoreResults: String? = null,
    @SerializedName("doctorSearchResultsMoreResults")
    val doctorSearchResultsMoreResults: String? = null,
    @SerializedName("doctorSearchResultsRadiusExtensionInfoText")
    val doctorSearchResultsRadiusExtensionInfoText: String? = null,
    @SerializedName("backButtonTitle")
    val backButtonTitle: String? = null,
    @SerializedName("doctorsearchResultsEmptyResultTitle")
    val doctorsearchResultsEmptyResultTitle: String? = null,
    @SerializedName("doctorSearchResultsSortModalTitle")
    val doctorSearchResultsSortModalTitle: String? = null,
    @SerializedName("doctorSearchResultsSortModalDistanceTitle")
    val doctorSearchResultsSortModalDistanceTitle: String? = null,
    @SerializedName("doctorSearchResultsFilterDistance")
    val doctorSearchResultsFilterDistance: String? = null,
    @SerializedName("doctorSearchResultsFilterAlphabetic")
    val doctorSearchResultsFilterAlphabetic: String? = null,
    @SerializedName("doctorSearchResultsFilterListitem1")
    val doctorSearchResultsFilterListitem1: String? = null,
    @SerializedName("doctorSearchResultsFilterListitem2")
    val doctorSearchResultsFilterListitem2: String? = null,
    @SerializedName("doctorSearchResultsFilterListitem3")
    val doctorSearchResultsFilterListitem3: String? = null,
    @SerializedName("doctorSearchResultsFilterListitem4")
    val doctorSearchResultsFilterListitem4: String? = null,
    @SerializedName("doctorSearchResultsFilterListitem5")
    val doctorSearchResultsFilterListitem5: String? = null,
    @SerializedName("doctorSearchResultsFilterNationwide")
    val doctorSearchResultsFilterNationwide: String? = null,
    @SerializedName("doctorsearchResultsLoadAdditionlResults")
    val doctorsearchResultsLoadAdditionlResults: String? = null,
    @SerializedName("doctorSearchLogInDialogTitle")
    val doctorSearchLogInDialogTitle: String? = null,
    @SerializedName("doctorSearchLogInDialogDescription")
    val doctorSearchLogInDialogDescription: String? = null,
    @SerializedName("doctorSearchLogInDialogPrimaryButtonText")
    val doctorSearchLogInDialogPrimaryButtonText: String? = null,
    @SerializedName("doctorSearchLogInDialogSecondaryButtonText")
    val doctorSearchLogInDialogSecondaryButtonText: String? = null,
    @SerializedName("listsortButtonPrefixA11y")
    val listsortButtonPrefixA11y: String? = null,
    @SerializedName("listsortButtonLabelA11y")
    val listsortButtonLabelA11y: String? = null,
    @SerializedName("radiusfilterButtonPrefixA11y")
    val radiusfilterButtonPrefixA11y: String? = null,
    @SerializedName("radiusfilterButtonLabelA11y")
    val radiusfilterButtonLabelA11y: String? = null,
    @SerializedName("mapviewButtonLabelA11y")
    val mapviewButtonLabelA11y: String? = null,
    @SerializedName("filterFabLabelA11y")
    val filterFabLabelA11y: String? = null,
    @SerializedName("doctorSearchResultsRadiusExtensionRadiusText")
    val doctorSearchResultsRadiusExtensionRadiusText: String? = null,
    @SerializedName("doctorSearchResultsOpenNowText")
    val doctorSearchResultsOpenNowText: String? = null,
    @SerializedName("doctorSearchResultsClosedText")
    val doctorSearchResultsClosedText: String? = null,
    @SerializedName("doctorSearchResultsDistanceText")
    val doctorSearchResultsDistanceText: String? = null,
    @SerializedName("doctorSearchResultsBookmarkA11y")
    val doctorSearchResultsBookmarkA11y: String? = null,
    @SerializedName("doctorSearchResultsUnbookmarkA11y")
    val doctorSearchResultsUnbookmarkA11y: String? = null,
    @SerializedName("doctorSearchResultsDetailsA11y")
    val doctorSearchResultsDetailsA11y: String? = null,
    @SerializedName("doctorSearchResultsDomainSnackbarText")
    val doctorSearchResultsDomainSnackbarText: String? = null,
    @SerializedName("doctorSearchResultsDomainSnackbarLink")
    val doctorSearchResultsDomainSnackbarLink: String? = null
)

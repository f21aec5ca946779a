package de.ey.doctorsearch.searchresults.viewmodel

import de.ey.doctorsearch.network.domain.model.doctorresultslist.Location
import de.ey.doctorsearch.network.domain.model.doctorresultslist.OpeningDayTimeOption

/**
 * Every property has a default, so SearchResultUIState() is a complete starting state: all texts
 * are empty, flags are false, lists are empty and currentLocation is null. Each construction that
 * uses the default gets its own appliedFilters map. copy() does not duplicate the map, though, so
 * the old and new states share one appliedFilters instance, and a change made through either is
 * seen by both. Changing that map in place also creates no new state object. equals and hashCode
 * read the map's contents at the moment they are called, so the same state can compare differently
 * before and after such a change.
 */
data class SearchResultUIState(
    val searchBackButton: String = "",
    val searchHeading: String = "",
    val searchDescription: String = "",
    val searchRadiusExtensionTextWithLink: String = "",
    val searchResultsRadiusExtensionInfoText: String = "",
    val searchRadiusExtensionSubtext: String = "",
    val searchNoResultsHeading: String = "",
    val searchNoResultsSubheading: String = "",
    val adjustFilters: String = "",
    val searchFeedbackHeading: String = "",
    val searchFeedbackSubtext: String = "",
    val searchFeedbackLinkText: String = "",
    val searchFeedbackLinkUrl: String = "",
    val searchFilterButton: String = "",
    val searchFilterHeading: String = "",
    val searchFilterButtonFilter: String = "",
    val searchFilterButtonReset: String = "",
    val searchFilterToggleOpenNow: String = "",
    val searchFilterToggleOpenCustom: String = "",
    val searchFilterAccordionOpeningTimesSelectDay: String = "",
    val searchFilterAccordionOpeningTimesSelectTime: String = "",
    val searchBookmarkToastTextAdded: String = "",
    val searchBookmarkToastTextRemoved: String = "",
    val searchBookmarkToastButtonViewList: String = "",
    val searchBookmarkToastButtonOkay: String = "",
    val searchResultInfoText: String = "",
    val isBookmarkAdded: Boolean = false,
    val filterSortSelectedItem: SearchResultSortItem = SearchResultSortItem(),
    val filterDistanceSortSelectedItem: SearchResultSortItem = SearchResultSortItem(),
    val filterSortItems: List<SearchResultSortItem> = listOf(),
    val filterDistanceItems: List<SearchResultSortItem> = listOf(),
    val applyFilter: Boolean = false,
    val appliedFilters: MutableMap<String, String> = mutableMapOf(),
    val filterAccordion: List<FilterAccordionType> = emptyList(),
    val filterAccordionDefaults: List<FilterAccordionType> = emptyList(),
    val isAnyOpeningDaySelected: List<OpeningDayTimeOption> = emptyList(),
    val isAnyOpeningTimeSelected: List<OpeningDayTimeOption> = emptyList(),
    val filterAlphabetic: String = "",
    val filterDistance: String = "",
    val filter5Km: String = "",
    val filter10Km: String = "",
    val filter20Km: String = "",
    val filter50Km: String = "",
    val filter100Km: String = "",
    val filterNationWide: String = "",
    val additionalResultsNoMoreResults: String = "",
    val additionalResultsLoadMoreResults: String = "",
    val loadMoreResults: String = "",
    val filterGeneralTitle: String = "",
    val filterAccordionTextAreaOfExpert: String = "",
    val collapseButtonTitle: String = "",
    val filterAccordionTextSpecialization: String = "",
    val filterAccordionTextOpenTime: String = "",
    val searchResultsSortModalTitle: String = "",
    val searchResultsSortModalDistanceTitle: String = "",
    val logInDialogTitle: String = "",
    val logInDialogDescription: String = "",
    val logInDialogPrimaryButtonText: String = "",
    val logInDialogSecondaryButtonText: String = "",
    val currentLocation: Location? = null,
    val hereMapInfoTitle: String = "",
    val hereMapInfoDescription: String = "",
    val buttonText: String = "",
    val a11yListSortButtonPrefix: String = "",
    val a11yListSortButtonLabel: String = "",
    val a11yRadiusFilterButtonPrefix: String = "",
    val a11yRadiusFilterButtonLabel: String = "",
    val a11yMapviewButtonLabel: String = "",
    val a11yFilterFabLabel: String = "",
    val a11yListviewButtonLabel: String = ""
)

package de.ey.doctorsearch.searchresults.viewmodel

/**
 * A Data class containing the filter UI data model
 * contains Popular Filter model, Other filters model(Accordion filters) and Opening hours filter model
 */
data class DoctorSearchFilterUIModel(
    val popularFilters: DoctorSearchFilterItemModel = DoctorSearchFilterItemModel(),
    val accordionFilters: List<DoctorSearchFilterItemModel> = emptyList(),
    val openingHourFilter: OpeningHourFilterModel = OpeningHourFilterModel()
)

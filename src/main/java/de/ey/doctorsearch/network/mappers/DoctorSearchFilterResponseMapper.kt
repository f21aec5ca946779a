/*
 * Turns the filter list of a search result into the models the filter screen shows.
 * toFilterUiModel picks filters by key, and toFilterItemModel converts each one by flattening its
 * sub-filters, counting the selected ones and optionally building chips. Absent values become
 * empty strings, false or empty lists instead of failing.
 */
package de.ey.doctorsearch.network.mappers

import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchFilterResponse
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchResultListVersion2
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterItemModel
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUIModel
import de.ey.doctorsearch.searchresults.viewmodel.OpeningHourFilterModel
import de.ey.opencontract.uicomponents.chipgroup.ChipData

fun DoctorSearchResultListVersion2.toFilterUiModel(): DoctorSearchFilterUIModel {
    // If no filter has this key, or filters is null, an empty default model is used.
    val popularFilter = filters?.find { it.key == "popular_filter_options" }?.toFilterItemModelOrDefault(
        isSubFilter = true
    )
        ?: DoctorSearchFilterItemModel()

    // Opening hours stay in this list as well, because only the popular group is removed.
    val allFilters =
        filters?.filter { it.key != "popular_filter_options" }?.map { it.toFilterItemModelOrDefault() }
            ?: emptyList()

    val openingHour = filters?.find { it.key == "opening_hours" }

    // The three parts are looked up by key, so any of them may be null.
    val openingTime = openingHour?.subFilter?.find { it.key == "opening_time" }
    val openingDay = openingHour?.subFilter?.find { it.key == "opening_day" }
    val openingFilter = openingHour?.subFilter?.find { it.key == "opening_filter" }

    // Missing parts fall back to empty models. The checkbox group keeps only the sub-filters of
    // opening_filter.
    val openingHourUiModel = OpeningHourFilterModel(
        key = openingHour?.key.orEmpty(),
        label = openingHour?.label.orEmpty(),
        timeFilter = openingTime?.toFilterItemModel(isChip = true, useValueAsId = true)
            ?: DoctorSearchFilterItemModel(),
        daysFilter = openingDay?.toFilterItemModel(isChip = true, useValueAsId = true)
            ?: DoctorSearchFilterItemModel(),
        openingHourCheckBoxGroup = openingFilter?.toFilterItemModelOrDefault()?.subFilter ?: emptyList()
    )

    return DoctorSearchFilterUIModel(
        popularFilters = popularFilter,
        accordionFilters = allFilters,
        openingHourFilter = openingHourUiModel
    )
}



fun DoctorSearchFilterResponse.toFilterItemModel(
    isChip: Boolean = false,
    useValueAsId: Boolean = false
): DoctorSearchFilterItemModel {
    // Sub-filters are copied one level deep only. Their own sub-filters and chips are not set
    // here.
    val subFilterList = this.subFilter?.map { sub ->
        DoctorSearchFilterItemModel(
            key = sub.key.orEmpty(),
            label = sub.label.orEmpty(),
            selected = sub.selected ?: false,
            type = sub.type.orEmpty(),
            value = sub.value.orEmpty(),
            isDuplicate = sub.isDuplicate.orEmpty()
        )
    } ?: emptyList()

    // The number of selected sub-filters. For example, two of five selected gives 2.
    val selectedCount = subFilter?.count { it.selected == true } ?: 0
    return DoctorSearchFilterItemModel(
        key = this.key.orEmpty(),
        label = this.label.orEmpty(),
        selected = this.selected ?: false,
        type = this.type.orEmpty(),
        value = this.value.orEmpty(),
        subFilter = subFilterList,
        chipList = if (isChip)
            this.subFilter?.map {
                // With useValueAsId, a sub-filter with key a and value b gives a chip with id b
                // instead of a.
                val chipId = if (useValueAsId) it.value.orEmpty() else it.key.orEmpty()
                ChipData(
                    id = chipId,
                    value = it.label.orEmpty(),
                    isSelected = it.selected ?: false
                )
            } ?: emptyList() else
            emptyList(),
        numberOfSelectedSubItems = selectedCount
    )
}

/**
 * Forwards its flag as the isChip argument, so the popular filter (isSubFilter = true) gets chips
 * whose ids come from the sub-filter keys.
 */
fun DoctorSearchFilterResponse.toFilterItemModelOrDefault(isSubFilter: Boolean = false): DoctorSearchFilterItemModel {
    return this.toFilterItemModel(isSubFilter)
}

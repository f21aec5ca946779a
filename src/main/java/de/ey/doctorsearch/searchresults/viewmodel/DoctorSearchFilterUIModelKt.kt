@file:JvmName("DoctorSearchFilterUIModelKt")

package de.ey.doctorsearch.searchresults.viewmodel

import timber.log.Timber

/**
 * Compares only selection, sub filters and chips; key, label and other fields are ignored.
 */
internal fun DoctorSearchFilterItemModel.isSameFilterItem(model: DoctorSearchFilterItemModel): Boolean {
    if (selected != model.selected) {
        println(this)
        println(model)
        return false
    }
    if (!subFilter.areFilterListsEqual(model.subFilter)) {
        println(this)
        println(model)
        return false
    }
    if (chipList != model.chipList) {
        println(this)
        println(model)
        return false
    }
    return true
}

internal fun List<DoctorSearchFilterItemModel>.areFilterListsEqual(
    list: List<DoctorSearchFilterItemModel>
): Boolean {
    // Walks this list only: a shorter other list yields false, extra items in a longer one go
    // unchecked.
    forEachIndexed { index, item ->
        try {
            if (!item.isSameFilterItem(list[index])) {
                return false
            }
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }
    return true
}

/*
 * Compares filter item models by selected flag, sub filters and chip list only, ignoring key,
 * label, value and other fields. Item and list comparison call each other, recursing through every
 * sub filter level; an exception in list comparison is logged and counts as unequal.
 */
@file:JvmName("DoctorSearchFilterUIModelKt")

package de.ey.doctorsearch.searchresults.viewmodel

import timber.log.Timber

internal fun DoctorSearchFilterItemModel.isSameFilterItem(model: DoctorSearchFilterItemModel): Boolean {
    // Each mismatch prints both models before returning false.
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
    // Lists of different sizes are not equal; items are then compared pairwise by index.
    if (size != list.size) {
        return false
    }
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

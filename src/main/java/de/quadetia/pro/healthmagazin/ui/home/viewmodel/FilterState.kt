/*
 * Holds the filter state as one immutable value; every field has a default, so FilterState()
 * starts with the modal hidden and no tags.
 */
package de.quadetia.pro.healthmagazin.ui.home.viewmodel

import de.ey.opencontract.uicomponents.chipgroup.ChipData

data class FilterState(
    val filterModalVisible: Boolean = false,
    val tagChips: List<ChipData> = listOf(),
    val isPageFilterApplied: Boolean = false,
    val fabResult: String? = null,
    val filterButtonEnabled: Boolean = false,
    val numberOfArticles: Int = -1)

/*
 * Carries the texts and filter chips for the magazine overview screen: titles, error messages,
 * filter labels and button captions, and an accessibility label for the filter action button.
 * Every field has an empty default, so a partial config still builds.
 */
package de.quadetia.pro.healthmagazin.ui.home.model

import de.ey.opencontract.uicomponents.chipgroup.ChipData

data class HealthMagazineOverviewUIConfig(
    val title: String = "",
    val description: String = "",
    val dataFetchErrorTitle: String = "",
    val dataFetchErrorDescription: String = "",
    val filterErrorTitle: String = "",
    val filterErrorDescription: String = "",
    val filterClearButtonText: String = "",
    val fabButtonText: String = "",
    val filterTitle: String = "",
    val categoryText: String = "",
    val applyButtonTitle: String = "",
    val cancelButtonTitle: String="",
    val resetButtonTitle: String="",
    val healthMagazineFilterTagChips: List<ChipData> = listOf(),
    val a11yFilterFabLabel: String = ""
)

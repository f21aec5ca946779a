/*
 * Groups chip data under a key; both fields default to empty.
 */
package de.ey.challenge.foodie.recipe.model

import de.ey.opencontract.uicomponents.chipgroup.ChipData

data class FoodieFilterModel(
    val filterList: List<ChipData> = listOf(),
    val key: String = "",
)

/*
 * Holds one filter chip's id, label and display state; every field has a default, and the state
 * defaults to enabled.
 */
package de.quadetia.pro.motivation.ui.activity.model

import de.ey.opencontract.uicomponents.chips.OCChipStates

data class ChipItem(
    val id: String = "",
    val name : String = "",
    val state : OCChipStates = OCChipStates.Enabled
)

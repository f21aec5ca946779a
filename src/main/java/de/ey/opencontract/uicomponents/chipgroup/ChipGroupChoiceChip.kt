/*
 * Wraps each OCChipGroupPreviewProvider value in a Showkase browser entry named "Choice Chip"
 * under "ChipGroup", one entry per value.
 */
package de.ey.opencontract.uicomponents.chipgroup

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList builds the entries once, when this value is first initialized; the index suffix keeps
 * their keys apart.
 */
val choiceChipComponents: List<ShowkaseBrowserComponent> =
    OCChipGroupPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.chipgroup_null_ChipGroup_ChoiceChip_0_null_$index",
            "ChipGroup",
            "Choice Chip",
            "",
            {
                PreviewOCChipGroupChoice(previewParam)
            }
        )
    }.toList()

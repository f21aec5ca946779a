/*
 * Wraps each OCChipGroupPreviewProvider value in a Showkase browser entry named "Input Chip" under
 * "ChipGroup", one entry per value.
 */
package de.ey.opencontract.uicomponents.chipgroup

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix keeps the keys distinct: two provider values give keys ending _0 and _1.
 */
val inputChipComponents: List<ShowkaseBrowserComponent> =
    OCChipGroupPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.chipgroup_null_ChipGroup_InputChip_0_null_$index",
            "ChipGroup",
            "Input Chip",
            "",
            {
                PreviewOCChipGroupInput(previewParam)
            }
        )
    }.toList()

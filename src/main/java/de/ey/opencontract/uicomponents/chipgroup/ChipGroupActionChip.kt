/*
 * Wraps each OCChipGroupPreviewProvider value in a Showkase browser entry named "Action Chip"
 * under "ChipGroup", keeping the provider's order.
 */
package de.ey.opencontract.uicomponents.chipgroup

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending the index keeps the keys distinct: three provider values give keys ending _0, _1 and
 * _2.
 */
val actionChipComponents: List<ShowkaseBrowserComponent> =
    OCChipGroupPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.chipgroup_null_ChipGroup_ActionChip_0_null_$index",
            "ChipGroup",
            "Action Chip",
            "",
            {
                PreviewOCChipGroupAction(previewParam)
            }
        )
    }.toList()

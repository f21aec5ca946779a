/*
 * Wraps each OCChipGroupPreviewProvider value in a Showkase browser entry named "Filter Chip"
 * under "ChipGroup", keeping the provider's order.
 */
package de.ey.opencontract.uicomponents.chipgroup

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val filterChipComponents: List<ShowkaseBrowserComponent> =
    OCChipGroupPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.chipgroup_null_ChipGroup_FilterChip_0_null_$index",
            "ChipGroup",
            "Filter Chip",
            "",
            {
                // Runs only when the entry's content lambda is invoked, rendering the preview
                // value captured for that index.
                PreviewOCChipGroupFilter(previewParam)
            }
        )
    }.toList()

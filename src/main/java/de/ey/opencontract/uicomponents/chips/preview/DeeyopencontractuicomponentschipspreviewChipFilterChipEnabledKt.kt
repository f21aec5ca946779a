/*
 * Adds an entry for the enabled filter chip to the Showkase browser's "Chip" group. Its key joins
 * the package, group and preview name, and the lambda renders FilterChipEnabledPreview.
 */
package de.ey.opencontract.uicomponents.chips.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val filterChipEnabledComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        """de.ey.opencontract.uicomponents.chips.preview_null_Chip_FilterChipEnabled_0_null""",
        "Chip",
        "Filter Chip Enabled",
        "",
         { FilterChipEnabledPreview() },
    )

/*
 * Lists the disabled filter chip in the Showkase "Chip" group. The stored lambda draws
 * FilterChipDisabledPreview each time the browser shows this entry, and the description stays
 * blank.
 */
package de.ey.opencontract.uicomponents.chips.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val filterChipDisabledComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        """de.ey.opencontract.uicomponents.chips.preview_null_Chip_FilterChipDisabled_0_null""",
        "Chip",
        "Filter Chip Disabled",
        "",
         { FilterChipDisabledPreview() },
    )

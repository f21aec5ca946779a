/*
 * Exposes the selected filter chip as a Showkase browser component in the "Chip" group. Rendering
 * is deferred to the lambda, which invokes FilterChipSelectedPreview, and the description is
 * empty.
 */
package de.ey.opencontract.uicomponents.chips.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val filterChipSelectedComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        """de.ey.opencontract.uicomponents.chips.preview_null_Chip_FilterChipSelected_0_null""",
        "Chip",
        "Filter Chip Selected",
        "",
         { FilterChipSelectedPreview() },
    )

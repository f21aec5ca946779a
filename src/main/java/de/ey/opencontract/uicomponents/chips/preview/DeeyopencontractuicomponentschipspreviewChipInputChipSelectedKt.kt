/*
 * Registers the selected input chip preview in the Showkase browser under "Chip". The lambda runs
 * InputChipSelectedPreview when the entry is displayed, and no description is supplied.
 */
package de.ey.opencontract.uicomponents.chips.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val inputChipSelectedComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        """de.ey.opencontract.uicomponents.chips.preview_null_Chip_InputChipSelected_0_null""",
        "Chip",
        "Input Chip Selected",
        "",
         { InputChipSelectedPreview() },
    )

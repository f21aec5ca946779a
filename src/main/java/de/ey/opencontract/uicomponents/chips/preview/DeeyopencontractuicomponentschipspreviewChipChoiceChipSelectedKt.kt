/*
 * Registers the selected choice chip preview with the Showkase browser under the group "Chip". The
 * lambda calls ChoiceChipSelectedPreview only when the browser renders it, and the description is
 * left empty.
 */
package de.ey.opencontract.uicomponents.chips.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val choiceChipSelectedComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        """de.ey.opencontract.uicomponents.chips.preview_null_Chip_ChoiceChipSelected_0_null""",
        "Chip",
        "Choice Chip Selected",
        "",
         { ChoiceChipSelectedPreview() },
    )

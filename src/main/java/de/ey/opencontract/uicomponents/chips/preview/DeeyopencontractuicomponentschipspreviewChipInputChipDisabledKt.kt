/*
 * Registers the disabled input chip preview for the Showkase browser, grouped under "Chip". The
 * browser calls the lambda wrapping InputChipDisabledPreview to draw it, with an empty
 * description.
 */
package de.ey.opencontract.uicomponents.chips.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val inputChipDisabledComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        """de.ey.opencontract.uicomponents.chips.preview_null_Chip_InputChipDisabled_0_null""",
        "Chip",
        "Input Chip Disabled",
        "",
         { InputChipDisabledPreview() },
    )

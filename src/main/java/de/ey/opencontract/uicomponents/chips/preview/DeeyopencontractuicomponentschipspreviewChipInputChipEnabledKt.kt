/*
 * Publishes the enabled input chip preview to the Showkase browser's "Chip" group. Its lambda
 * renders InputChipEnabledPreview, and the key follows the same package, group and name pattern.
 */
package de.ey.opencontract.uicomponents.chips.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val inputChipEnabledComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        """de.ey.opencontract.uicomponents.chips.preview_null_Chip_InputChipEnabled_0_null""",
        "Chip",
        "Input Chip Enabled",
        "",
         { InputChipEnabledPreview() },
    )

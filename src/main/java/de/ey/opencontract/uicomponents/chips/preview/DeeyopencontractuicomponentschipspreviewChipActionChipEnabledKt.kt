/*
 * Exposes the enabled action chip preview as a Showkase browser entry.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The name says Enabled, but it renders PreviewActionChip, which passes OCChipStates.Enabled.
 */
public val actionChipEnabledComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.chips.preview_null_Chip_ActionChipEnabled_0_null",
		"Chip",
		"Action Chip Enabled",
		"",
		@Composable { PreviewActionChip() }
    )

/*
 * Exposes the disabled action chip preview as a Showkase browser entry.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments are key, group "Chip", display name, empty KDoc and the composable drawn for the
 * entry.
 */
public val actionChipDisabledComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.chips.preview_null_Chip_ActionChipDisabled_0_null",
		"Chip",
		"Action Chip Disabled",
		"",
		@Composable { PreviewActionChipDisabled() }
    )

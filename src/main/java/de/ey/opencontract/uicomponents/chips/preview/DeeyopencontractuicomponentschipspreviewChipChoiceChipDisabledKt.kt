/*
 * Exposes the disabled choice chip preview as a Showkase browser entry.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty fourth argument leaves the entry without a description, and the lambda calls
 * PreviewChoiceChipDisabled.
 */
public val choiceChipDisabledComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.chips.preview_null_Chip_ChoiceChipDisabled_0_null",
		"Chip",
		"Choice Chip Disabled",
		"",
		@Composable { PreviewChoiceChipDisabled() }
    )

/*
 * Exposes the default enabled choice chip preview as a Showkase browser entry.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key and name omit a state suffix because PreviewChoiceChip is the Enabled variant.
 */
public val choiceChipComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.chips.preview_null_Chip_ChoiceChip_0_null",
		"Chip",
		"Choice Chip",
		"",
		@Composable { PreviewChoiceChip() }
    )

/*
 * Exposes the selected action chip preview as a Showkase browser entry.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key, name and lambda all point at the selected variant, and "Chip" groups it with its
 * siblings.
 */
public val actionChipSelectedComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.chips.preview_null_Chip_ActionChipSelected_0_null",
		"Chip",
		"Action Chip Selected",
		"",
		@Composable { PreviewActionChipSelected() }
    )

/*
 * Lists OCErrorViewPreviewInlineWithoutButton in the "Error View" group; only the key, name and
 * preview differ from the inline entry.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val errorViewErrorviewInlineWithoutButton: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_ErrorView_Errorviewinlinewithoutbutton_0_null",
		"Error View",
		"Error view inline without button",
		"",
		{ OCErrorViewPreviewInlineWithoutButton() }
	)

/*
 * Lists OCErrorViewPreviewWithoutButton in the "Error View" group; the same preview also backs
 * three "Default Group" orientation entries.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val errorViewErrorviewWithoutButton: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_ErrorView_Errorviewwithoutbutton_0_null",
		"Error View",
		"Error view without button",
		"",
		{ OCErrorViewPreviewWithoutButton() }
	)

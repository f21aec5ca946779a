/*
 * Lists OCErrorViewPreview in the "Error View" group as "Error view"; the same preview also backs
 * three "Default Group" entries.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val errorViewErrorview: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_ErrorView_Errorview_0_null",
		"Error View",
		"Error view",
		"",
		{ OCErrorViewPreview() }
	)

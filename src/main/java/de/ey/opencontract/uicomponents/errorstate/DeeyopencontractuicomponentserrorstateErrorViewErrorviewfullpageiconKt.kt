/*
 * Lists OCErrorViewPreviewFullPageIcon in the "Error View" group as "Error view full page icon",
 * with its own key, group, name and preview lambda.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val errorViewErrorviewFullPageIcon: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_ErrorView_Errorviewfullpageicon_0_null",
		"Error View",
		"Error view full page icon",
		"",
		{ OCErrorViewPreviewFullPageIcon() }
	)

/*
 * Lists OCErrorViewPreviewInline in the "Error View" group as "Error view inline", with a lambda
 * that renders that preview.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val errorViewErrorviewInline: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_ErrorView_Errorviewinline_0_null",
		"Error View",
		"Error view inline",
		"",
		{ OCErrorViewPreviewInline() }
	)

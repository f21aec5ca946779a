/*
 * Declares the landscape Showkase entry that shows OCErrorViewPreview under "Default Group"; the
 * lambda passes no orientation, so the label is only text.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val defaultGroupOCErrorViewPreviewLandscape1: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_DefaultGroup_OCErrorViewPreview-landscape_1_null",
		"Default Group",
		"OCErrorViewPreview - landscape",
		"",
		{ OCErrorViewPreview() }
	)

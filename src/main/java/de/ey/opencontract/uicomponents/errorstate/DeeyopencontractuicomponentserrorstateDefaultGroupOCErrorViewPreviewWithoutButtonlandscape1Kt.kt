/*
 * Declares a Showkase browser entry that shows OCErrorViewPreviewWithoutButton under "Default
 * Group" with a landscape label; the first argument is its component key.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The landscape label is only text, because the lambda calls the same no-argument preview as the
 * portraitNight entry.
 */
public val defaultGroupOCErrorViewPreviewWithoutButtonLandscape1: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_DefaultGroup_OCErrorViewPreviewWithoutButton-landscape_1_null",
		"Default Group",
		"OCErrorViewPreviewWithoutButton - landscape",
		"",
		{ OCErrorViewPreviewWithoutButton() }
	)

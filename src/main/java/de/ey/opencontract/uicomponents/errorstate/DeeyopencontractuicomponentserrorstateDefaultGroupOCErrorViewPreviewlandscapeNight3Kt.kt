/*
 * Declares the landscapeNight Showkase entry for OCErrorViewPreview in "Default Group"; the key's
 * trailing number sets it apart from the other variants.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val defaultGroupOCErrorViewPreviewLandscapeNight3: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_DefaultGroup_OCErrorViewPreview-landscapeNight_3_null",
		"Default Group",
		"OCErrorViewPreview - landscapeNight",
		"",
		{ OCErrorViewPreview() }
	)

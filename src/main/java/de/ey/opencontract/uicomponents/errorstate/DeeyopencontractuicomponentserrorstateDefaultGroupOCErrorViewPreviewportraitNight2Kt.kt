/*
 * Declares the portraitNight Showkase entry for OCErrorViewPreview in "Default Group"; the same
 * preview also backs the "Error view" entry.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val defaultGroupOCErrorViewPreviewPortraitNight2: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_DefaultGroup_OCErrorViewPreview-portraitNight_2_null",
		"Default Group",
		"OCErrorViewPreview - portraitNight",
		"",
		{ OCErrorViewPreview() }
	)

/*
 * Declares the portraitNight Showkase entry for OCErrorViewPreviewWithoutButton in "Default
 * Group"; the variant appears only in the key and display name, not in any preview argument.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val defaultGroupOCErrorViewPreviewWithoutButtonPortraitNight2: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_DefaultGroup_OCErrorViewPreviewWithoutButton-portraitNight_2_null",
		"Default Group",
		"OCErrorViewPreviewWithoutButton - portraitNight",
		"",
		{ OCErrorViewPreviewWithoutButton() }
	)

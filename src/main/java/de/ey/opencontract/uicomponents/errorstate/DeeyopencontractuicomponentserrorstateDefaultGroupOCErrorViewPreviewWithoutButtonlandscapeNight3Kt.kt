/*
 * Declares the landscapeNight Showkase entry for OCErrorViewPreviewWithoutButton in "Default
 * Group"; the night and landscape variant appears only in the key and display name.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda runs the preview only when the browser shows this entry.
 */
public val defaultGroupOCErrorViewPreviewWithoutButtonLandscapeNight3: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_DefaultGroup_OCErrorViewPreviewWithoutButton-landscapeNight_3_null",
		"Default Group",
		"OCErrorViewPreviewWithoutButton - landscapeNight",
		"",
		{ OCErrorViewPreviewWithoutButton() }
	)

/*
 * Declares one fixed Showkase entry for dialogPreviewIllustrativeDialogWithoutCloseButton in the
 * Dialog Combinations group; no provider is involved, so its id has no index suffix.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview functions for [dialogPreviewIllustrativeDialogWithoutCloseButton]
 */
public val withoutCloseButtonComponent:
	ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.dialog.preview_null" +
			"_DialogCombinations" +
			"_IllustrativeDialogWithoutCloseButton" +
			"_0_null",
		"Dialog Combinations",
		"Illustrative Dialog Without Close Button",
		"",
		{
			dialogPreviewIllustrativeDialogWithoutCloseButton()
		},
	)

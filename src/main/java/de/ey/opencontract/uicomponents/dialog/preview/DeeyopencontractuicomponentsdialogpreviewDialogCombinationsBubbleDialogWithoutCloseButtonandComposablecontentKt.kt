/*
 * Declares a single Showkase entry, not a list, for
 * dialogPreviewBubbleDialogWithoutCloseButtonAndComposableContent; its id ends in _0_null with no
 * index.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview functions for [dialogPreviewBubbleDialogWithoutCloseButtonAndComposableContent]
 */
public val composableContentComponent:
	ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.dialog.preview_null" +
			"_DialogCombinations" +
			"_BubbleDialogWithoutCloseButtonandComposablecontent" +
			"_0_null",
		"Dialog Combinations",
		"Bubble Dialog Without Close Button and Composable content",
		"",
		{
			// Called without arguments, so no provider is created for this entry.
			dialogPreviewBubbleDialogWithoutCloseButtonAndComposableContent()
		},
	)

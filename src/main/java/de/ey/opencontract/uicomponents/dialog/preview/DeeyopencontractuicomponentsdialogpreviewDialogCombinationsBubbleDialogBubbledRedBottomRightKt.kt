/*
 * Builds the red bottom-right list the same way: one Showkase entry per valuesSequence value of a
 * new OCDialogPreviewProvider, all sharing group and name and differing only in the id's index
 * suffix.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview functions for [dialogPreviewBubbledRedBottomRight]
 */
public val redBottomRightPreviews: List<ShowkaseBrowserComponent> =
	OCDialogPreviewProvider().valuesSequence.iterator().asSequence().mapIndexed { intValue, data ->
		ShowkaseBrowserComponent(
			"de.ey.opencontract.uicomponents.dialog.preview_null" +
				"_DialogCombinations" +
				"_BubbleDialogBubbledRedBottomRight" +
				"_0_null_$intValue",
			"Dialog Combinations",
			"Bubble Dialog Bubbled Red Bottom Right",
			"",
			{
				// Each lambda captures its own provider value, so each entry previews the value at
				// its index.
				dialogPreviewBubbledRedBottomRight(
					data
				)
			},
		)
	}.toList()

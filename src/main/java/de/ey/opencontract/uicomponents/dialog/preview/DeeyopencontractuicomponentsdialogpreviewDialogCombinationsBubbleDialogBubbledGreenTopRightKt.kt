/*
 * Maps each value of a new OCDialogPreviewProvider's valuesSequence to a Showkase entry that draws
 * dialogPreviewBubbledGreenTopRight with that value, then collects the entries into a list.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview functions for [dialogPreviewBubbledGreenTopRight]
 */
public val greenTopRightPreviews: List<ShowkaseBrowserComponent> =
	OCDialogPreviewProvider().valuesSequence.iterator().asSequence().mapIndexed { intValue, data ->
		ShowkaseBrowserComponent(
			"de.ey.opencontract.uicomponents.dialog.preview_null" +
				"_DialogCombinations" +
				"_BubbleDialogBubbledGreenTopRight" +
				"_0_null_$intValue",
			"Dialog Combinations",
			"Bubble Dialog Bubbled Green Top Right",
			"",
			{
				// The captured value is what this entry shows, and its mapIndexed index ends the
				// id, e.g. _0_null_2 for the third value.
				dialogPreviewBubbledGreenTopRight(
					data
				)
			},
		)
	}.toList()

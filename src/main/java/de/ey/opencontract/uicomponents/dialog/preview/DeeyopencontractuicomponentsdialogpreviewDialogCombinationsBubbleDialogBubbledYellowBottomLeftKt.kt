/*
 * Pairs each valuesSequence value of a new OCDialogPreviewProvider with an entry that renders
 * dialogPreviewBubbledYellowBottomLeft; toList builds every entry at once instead of leaving a
 * lazy sequence.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview functions for [dialogPreviewBubbledYellowBottomLeft]
 */
public val yellowBottomLeftPreviews: List<ShowkaseBrowserComponent> =
	OCDialogPreviewProvider().valuesSequence.iterator().asSequence().mapIndexed { intValue, data ->
		ShowkaseBrowserComponent(
			"de.ey.opencontract.uicomponents.dialog.preview_null" +
				"_DialogCombinations" +
				"_BubbleDialogBubbledYellowBottomLeft" +
				"_0_null_$intValue",
			"Dialog Combinations",
			"Bubble Dialog Bubbled Yellow Bottom Left",
			"",
			{
				// If the provider yields no values, the list is empty.
				dialogPreviewBubbledYellowBottomLeft(
					data
				)
			},
		)
	}.toList()

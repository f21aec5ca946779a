/*
 * Builds one Showkase entry per element of OCDialogPreviewProvider's values, rather than
 * valuesSequence, each rendering dialogPreviewIllustrativeDialog with that element.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview functions for [dialogPreviewIllustrativeDialog]
 */
public val illustrativeDialogPreviews: List<ShowkaseBrowserComponent> =
	OCDialogPreviewProvider().values.iterator().asSequence().mapIndexed { intValue, data ->
		ShowkaseBrowserComponent(
			"de.ey.opencontract.uicomponents.dialog.preview_null" +
				"_DialogCombinations" +
				"_IllustrativeDialog" +
				"_0_null_$intValue",
			"Dialog Combinations",
			"Illustrative Dialog",
			"",
			{
				// The captured element goes in unchanged, and the id ends in its index.
				dialogPreviewIllustrativeDialog(
					data
				)
			},
		)
	}.toList()

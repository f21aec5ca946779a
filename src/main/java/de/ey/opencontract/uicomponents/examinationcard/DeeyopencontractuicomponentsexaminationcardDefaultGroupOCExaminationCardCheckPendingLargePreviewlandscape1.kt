/*
 * Registers a browser entry for the large check-pending examination card preview, labelled
 * landscape, under Default Group with an empty documentation string.
 */
package de.ey.opencontract.uicomponents.examinationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val checkPendingLargePreviewLandscape: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	"de.ey.opencontract.uicomponents.examinationcard_null_DefaultGroup_OCExaminationCardCheckPendingLargePreview-landscape_1_null", "Default Group", "OCExaminationCardCheckPendingLargePreview - landscape", "",
	{ OCExaminationCardCheckPendingLargePreview() }
	)

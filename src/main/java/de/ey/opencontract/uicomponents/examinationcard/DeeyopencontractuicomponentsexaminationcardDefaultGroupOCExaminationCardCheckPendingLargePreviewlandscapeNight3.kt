/*
 * Registers the landscapeNight entry. Its lambda calls the same preview with no arguments, so it
 * differs from the landscape entry only in its key and label strings.
 */
package de.ey.opencontract.uicomponents.examinationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val checkPendingLargePreviewLandscapeNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	"de.ey.opencontract.uicomponents.examinationcard_null_DefaultGroup_OCExaminationCardCheckPendingLargePreview-landscapeNight_3_null", "Default Group", "OCExaminationCardCheckPendingLargePreview - landscapeNight", "",
	{ OCExaminationCardCheckPendingLargePreview() }
	)

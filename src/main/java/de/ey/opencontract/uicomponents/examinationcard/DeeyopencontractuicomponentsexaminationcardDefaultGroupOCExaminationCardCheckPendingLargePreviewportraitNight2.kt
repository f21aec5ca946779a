/*
 * Registers the portraitNight entry for the check-pending preview. Its key string differs from the
 * other two only in variant name and number.
 */
package de.ey.opencontract.uicomponents.examinationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val checkPendingLargePreviewPortraitNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	"de.ey.opencontract.uicomponents.examinationcard_null_DefaultGroup_OCExaminationCardCheckPendingLargePreview-portraitNight_2_null", "Default Group", "OCExaminationCardCheckPendingLargePreview - portraitNight", "",
	{ OCExaminationCardCheckPendingLargePreview() }
	)

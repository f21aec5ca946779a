/*
 * Registers the landscape PreviewImageCardCourseMultiLine as a Showkase browser entry.
 */
@file:JvmName("DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseMultiLinelandscape1Kt")

package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val previewImageCardCourseMultiLineLandscape1Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardCourseMultiLine-landscape_1_null", "Default Group", "PreviewImageCardCourseMultiLine - landscape", "", { PreviewImageCardCourseMultiLine() })

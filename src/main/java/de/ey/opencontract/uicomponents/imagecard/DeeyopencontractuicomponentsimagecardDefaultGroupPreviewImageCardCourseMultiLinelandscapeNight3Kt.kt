/*
 * Registers the landscapeNight PreviewImageCardCourseMultiLine as a Showkase browser entry.
 */
@file:JvmName("DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseMultiLinelandscapeNight3Kt")

package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key and name differ from the landscape entry only by Night and by index 3 instead of 1; the
 * rendered call is the same.
 */
val previewImageCardCourseMultiLineLandscapeNight3Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardCourseMultiLine-landscapeNight_3_null", "Default Group", "PreviewImageCardCourseMultiLine - landscapeNight", "", { PreviewImageCardCourseMultiLine() })

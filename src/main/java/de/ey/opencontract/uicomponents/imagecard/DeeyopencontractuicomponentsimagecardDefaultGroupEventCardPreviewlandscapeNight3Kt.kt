/*
 * Registers the landscapeNight EventCardPreview as a Showkase browser entry.
 */
@file:JvmName("DeeyopencontractuicomponentsimagecardDefaultGroupEventCardPreviewlandscapeNight3Kt")

package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Night appears only in the key and name; no theme reaches EventCardPreview().
 */
val eventCardPreviewLandscapeNight3Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_EventCardPreview-landscapeNight_3_null", "Default Group", "EventCardPreview - landscapeNight", "", { EventCardPreview() })

/*
 * Registers the landscape EventCardPreview as a Showkase browser entry.
 */
@file:JvmName("DeeyopencontractuicomponentsimagecardDefaultGroupEventCardPreviewlandscape1Kt")

package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and name differ from the other three EventCardPreview entries, which call the same
 * function.
 */
val eventCardPreviewLandscape1Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_EventCardPreview-landscape_1_null", "Default Group", "EventCardPreview - landscape", "", { EventCardPreview() })

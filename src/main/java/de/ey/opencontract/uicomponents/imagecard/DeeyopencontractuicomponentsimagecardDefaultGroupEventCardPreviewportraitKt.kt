/*
 * Registers the portrait EventCardPreview as a Showkase browser entry.
 */
@file:JvmName("DeeyopencontractuicomponentsimagecardDefaultGroupEventCardPreviewportraitKt")

package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Its key carries index 0, against 1 to 3 in the landscape and night keys.
 */
val eventCardPreviewPortraitComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_EventCardPreview-portrait_0_null", "Default Group", "EventCardPreview - portrait", "", { EventCardPreview() })

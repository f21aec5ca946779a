/*
 * Registers the portrait MagazineCardPreview as a Showkase browser entry.
 */
@file:JvmName("DeeyopencontractuicomponentsimagecardDefaultGroupMagazineCardPreviewportraitKt")

package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Index 0 in the key matches the portrait EventCardPreview entry, keeping the variant numbering
 * consistent.
 */
val magazineCardPreviewPortraitComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_MagazineCardPreview-portrait_0_null", "Default Group", "MagazineCardPreview - portrait", "", { MagazineCardPreview() })

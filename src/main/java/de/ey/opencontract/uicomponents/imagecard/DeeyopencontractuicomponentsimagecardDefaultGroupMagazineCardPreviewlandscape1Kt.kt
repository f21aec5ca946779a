/*
 * Registers the landscape MagazineCardPreview as a Showkase browser entry.
 */
@file:JvmName("DeeyopencontractuicomponentsimagecardDefaultGroupMagazineCardPreviewlandscape1Kt")

package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda makes the same argument-free MagazineCardPreview() call as the portrait entry; only
 * the key and name differ.
 */
val magazineCardPreviewLandscape1Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_MagazineCardPreview-landscape_1_null", "Default Group", "MagazineCardPreview - landscape", "", { MagazineCardPreview() })

/*
 * Registers the landscapeNight MagazineCardPreview as a Showkase browser entry.
 */
@file:JvmName("DeeyopencontractuicomponentsimagecardDefaultGroupMagazineCardPreviewlandscapeNight3Kt")

package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Night shows only in the key and name; the lambda passes no theme to MagazineCardPreview().
 */
val magazineCardPreviewLandscapeNight3Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_MagazineCardPreview-landscapeNight_3_null", "Default Group", "MagazineCardPreview - landscapeNight", "", { MagazineCardPreview() })

/*
 * Registers the portraitNight MagazineCardPreview as a Showkase browser entry.
 */
@file:JvmName("DeeyopencontractuicomponentsimagecardDefaultGroupMagazineCardPreviewportraitNight2Kt")

package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Key index 2 also appears for portraitNight event cards; the name parts of the keys keep them
 * distinct.
 */
val magazineCardPreviewPortraitNight2Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_MagazineCardPreview-portraitNight_2_null", "Default Group", "MagazineCardPreview - portraitNight", "", { MagazineCardPreview() })

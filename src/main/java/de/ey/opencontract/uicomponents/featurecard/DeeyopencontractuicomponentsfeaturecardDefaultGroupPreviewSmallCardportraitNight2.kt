@file:JvmName("DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewSmallCardportraitNight2")

package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * A single entry rendered through PreviewSmallCard() with no arguments, so there is no index
 * suffix on its id.
 */
val deeyopencontractuicomponentsfeaturecardDefaultGroupPreviewSmallCardportraitNight2: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	"de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewSmallCard-portraitNight_2_null",
	"Default Group",
	"PreviewSmallCard - portraitNight",
	"",
	{ de.ey.opencontract.uicomponents.featurecard.PreviewSmallCard() }
)

/*
 * Registers one browser entry that draws PreviewSmallCard under the landscapeNight name in Default
 * Group, and JvmName sets the name of the Java class that holds it.
 */
@file:JvmName("DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewSmallCardlandscapeNight3")

package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The entry is built when that class initializes, while the lambda defers the actual drawing.
 */
val deeyopencontractuicomponentsfeaturecardDefaultGroupPreviewSmallCardlandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	"de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewSmallCard-landscapeNight_3_null",
	"Default Group",
	"PreviewSmallCard - landscapeNight",
	"",
	{ de.ey.opencontract.uicomponents.featurecard.PreviewSmallCard() }
)

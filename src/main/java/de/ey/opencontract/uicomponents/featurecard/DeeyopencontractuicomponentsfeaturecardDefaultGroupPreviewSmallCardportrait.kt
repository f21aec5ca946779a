/*
 * Registers one browser entry that draws PreviewSmallCard under the portrait name in Default
 * Group, with JvmName naming the Java class that holds it.
 */
@file:JvmName("DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewSmallCardportrait")

package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The component lambda runs only when the browser draws this entry, not when the property is
 * created.
 */
val deeyopencontractuicomponentsfeaturecardDefaultGroupPreviewSmallCardportrait: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	"de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewSmallCard-portrait_0_null",
	"Default Group",
	"PreviewSmallCard - portrait",
	"",
	{ de.ey.opencontract.uicomponents.featurecard.PreviewSmallCard() }
)

/*
 * Registers one browser entry that draws PreviewSmallCard under the landscape name in Default
 * Group, and JvmName sets the name of the Java class that holds the property.
 */
@file:JvmName("DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewSmallCardlandscape1")

package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key has no index suffix because this property holds only one entry.
 */
val deeyopencontractuicomponentsfeaturecardDefaultGroupPreviewSmallCardlandscape1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	"de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewSmallCard-landscape_1_null",
	"Default Group",
	"PreviewSmallCard - landscape",
	"",
	{ de.ey.opencontract.uicomponents.featurecard.PreviewSmallCard() }
)

/*
 * Lists one browser entry per OCFeatureCardPreviewProvider value, each drawing
 * PreviewOCFeatureCardSmall with that value under the portraitNight name in Default Group.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * An empty provider yields an empty list, and the entries' keys differ only by the trailing index.
 */
val deeyopencontractuicomponentsfeaturecardDefaultGroupPreviewOCFeatureCardSmallportraitNight2: List<ShowkaseBrowserComponent> = OCFeatureCardPreviewProvider().values.mapIndexed { index, data ->
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardSmall-portraitNight_2_null_$index",
		"Default Group",
		"PreviewOCFeatureCardSmall - portraitNight",
		"",
		{ de.ey.opencontract.uicomponents.featurecard.PreviewOCFeatureCardSmall(data) }
	)
}.toList()

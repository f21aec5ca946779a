/*
 * Lists one browser entry per OCFeatureCardPreviewProvider value, each drawing
 * PreviewOCFeatureCardSmall with that value under the landscapeNight name in Default Group.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each lambda captures its own data, so the entry at index i always renders the value at index i.
 */
val deeyopencontractuicomponentsfeaturecardDefaultGroupPreviewOCFeatureCardSmalllandscapeNight3: List<ShowkaseBrowserComponent> = OCFeatureCardPreviewProvider().values.mapIndexed { index, data ->
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardSmall-landscapeNight_3_null_$index",
		"Default Group",
		"PreviewOCFeatureCardSmall - landscapeNight",
		"",
		{ de.ey.opencontract.uicomponents.featurecard.PreviewOCFeatureCardSmall(data) }
	)
}.toList()

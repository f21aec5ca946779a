/*
 * Lists one browser entry per value from OCFeatureCardPreviewProvider, each drawing
 * PreviewOCFeatureCardSmall with that value under the landscape name in Default Group.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix keeps keys distinct: two provider values yield keys ending _1_null_0 and
 * _1_null_1.
 */
val deeyopencontractuicomponentsfeaturecardDefaultGroupPreviewOCFeatureCardSmalllandscape1: List<ShowkaseBrowserComponent> = OCFeatureCardPreviewProvider().values.mapIndexed { index, data ->
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardSmall-landscape_1_null_$index",
		"Default Group",
		"PreviewOCFeatureCardSmall - landscape",
		"",
		{ de.ey.opencontract.uicomponents.featurecard.PreviewOCFeatureCardSmall(data) }
	)
}.toList()

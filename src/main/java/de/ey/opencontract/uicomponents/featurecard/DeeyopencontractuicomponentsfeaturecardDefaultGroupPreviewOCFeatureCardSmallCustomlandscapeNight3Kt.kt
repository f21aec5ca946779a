/*
 * Lists Showkase browser entries for the landscapeNight small custom card preview, one per
 * provider value, and renders each with PreviewOCFeatureCardSmallCustom.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList runs the sequence once, when this value is initialized; an empty provider yields an empty
 * list.
 */
public val featureCardSmallCustomLandscapeNightComponents: List<ShowkaseBrowserComponent> = OCFeatureCardPreviewProvider().values.iterator().asSequence().mapIndexed { i: Int, it: OCFeatureCardPreviewProvider.Data ->
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardSmallCustom-landscapeNight_3_null_$i", "Default Group", "PreviewOCFeatureCardSmallCustom - landscapeNight", "", { PreviewOCFeatureCardSmallCustom(it) })}.toList()

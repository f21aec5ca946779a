/*
 * Lists Showkase browser entries for the landscape preview of the small custom feature card, with
 * one entry for each value of OCFeatureCardPreviewProvider.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending index i keeps the ids distinct; for example, the third provider value gets an id
 * ending in _2.
 */
public val featureCardSmallCustomLandscapeComponents: List<ShowkaseBrowserComponent> = OCFeatureCardPreviewProvider().values.iterator().asSequence().mapIndexed { i: Int, it: OCFeatureCardPreviewProvider.Data ->
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardSmallCustom-landscape_1_null_$i", "Default Group", "PreviewOCFeatureCardSmallCustom - landscape", "", { PreviewOCFeatureCardSmallCustom(it) })}.toList()

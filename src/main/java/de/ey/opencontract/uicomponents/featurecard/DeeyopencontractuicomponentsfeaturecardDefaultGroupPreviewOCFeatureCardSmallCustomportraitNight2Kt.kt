/*
 * Lists Showkase browser entries for the portraitNight small custom card preview, with one entry
 * for each OCFeatureCardPreviewProvider value.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The ids differ only by their trailing index, so the provider's order decides which id each value
 * gets.
 */
public val featureCardSmallCustomPortraitNightComponents: List<ShowkaseBrowserComponent> = OCFeatureCardPreviewProvider().values.iterator().asSequence().mapIndexed { i: Int, it: OCFeatureCardPreviewProvider.Data ->
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardSmallCustom-portraitNight_2_null_$i", "Default Group", "PreviewOCFeatureCardSmallCustom - portraitNight", "", { PreviewOCFeatureCardSmallCustom(it) })}.toList()

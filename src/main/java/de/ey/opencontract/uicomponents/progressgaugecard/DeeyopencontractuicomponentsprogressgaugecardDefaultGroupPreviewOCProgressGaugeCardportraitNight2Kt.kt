/*
 * Builds Showkase browser entries for the portraitNight preview in the "Default Group": one entry
 * per value from OCProgressGaugeCardPreviewProvider, each drawn by PreviewOCProgressGaugeCard with
 * that value.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index is appended to each key so entries stay distinct; an empty provider gives an empty
 * list.
 */
val deeyopencontractuicomponentsprogressgaugecardDefaultGroupPreviewOCProgressGaugeCardportraitNight2: List<ShowkaseBrowserComponent> = OCProgressGaugeCardPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
	ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.progressgaugecard_null_DefaultGroup_PreviewOCProgressGaugeCard-portraitNight_2_null_$index", "Default Group", "PreviewOCProgressGaugeCard - portraitNight", "", @Composable { PreviewOCProgressGaugeCard(data) })
}.toList()

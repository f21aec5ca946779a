/*
 * Builds the same provider values as Showkase entries under the "Progress Gauge Card" group, named
 * OCProgressGaugeCard and drawn by PreviewOCProgressGaugeCard.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The list is built once, when the property is initialized; two provider values give keys ending
 * in _0 and _1.
 */
val deeyopencontractuicomponentsprogressgaugecardProgressGaugeCardOCProgressGaugeCard: List<ShowkaseBrowserComponent> = OCProgressGaugeCardPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
	ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.progressgaugecard_null_ProgressGaugeCard_OCProgressGaugeCard_0_null_$index", "Progress Gauge Card", "OCProgressGaugeCard", "", @Composable { PreviewOCProgressGaugeCard(data) })
}.toList()

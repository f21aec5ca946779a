/*
 * Holds the bar chart variant of the perseverance card: the shared title, description and button
 * text plus chart entries.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.ui.geometry.Size
import java.util.ArrayList

/**
 * The bar size may be null, leaving the bar dimensions unset.
 */
data class OCPerseveranceBarChartModel(
    override val title: String,
    override val description: String?,
    override val buttonText: String,
    val chartData: ArrayList<OCPerseveranceChartData>,
    val barSize: Size?
) : OCPerseveranceCardModelConfig

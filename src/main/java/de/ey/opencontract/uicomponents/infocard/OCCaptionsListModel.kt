package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.pill.OCPillColors

/**
 * Data-class for the creation of a caption list item
 * A caption consists of:
 * - [caption] , the text of the label itself
 * - [resID] , some optional [Composable] content shown with the caption
 * - [pillColors], the [OCPillColors] of the pill
 */
data class OCCaptionsListModel(
    val caption: String,
    val resID: (@Composable () -> Unit)? = null,
    val pillColors: OCPillColors? = null,
)

package de.ey.opencontract.uicomponents.accordion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * It is Data class of OCAccordion contains the details of an Accordion.
 * @property accordionState OCAccordionState - describes the state of the accordion
 * @property title String - describe the final title of the accordion
 * @property content OCContentType - description of the Content of accordion
 * @property indicator MutableState<Int> - described the current indicator of the accordion state
 */
data class OCAccordionDetails(
    val accordionState: OCAccordionState,
    val title: String,
    val content: OCContentType,
    val indicator: MutableState<Int> = mutableStateOf(0)
)

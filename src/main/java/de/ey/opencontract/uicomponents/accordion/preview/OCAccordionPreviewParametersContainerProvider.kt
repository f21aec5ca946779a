/*
 * Supplies one preview sample of two accordions, one enabled and one disabled, that share the same
 * custom container view of checkboxes. The sequence body builds the list and routes checkbox
 * toggles to the indicator of the first container accordion. It then yields one data object
 * wrapping that list. A sequence builder reruns its body on each iteration, so every read of
 * values gets fresh details and a fresh callback target.
 */
package de.ey.opencontract.uicomponents.accordion.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCContentType

class OCAccordionPreviewParametersContainerProvider :
    PreviewParameterProvider<OCAccordionPreviewParametersContainerProvider.OCAccordionPreviewParameterContainerData> {

    private val containerSequence = sequence {
        val checkboxOptions = listOf("Option 1", "Option 2", "Option 3")
        val accordionDetails = ArrayList<OCAccordionDetails>()

        // Adjusts the container accordion's indicator count when an option is toggled
        fun onCheckboxChanged(checked: Boolean) {
            // This always matches the Enabled entry, since it is added first and both entries hold
            // the same ContainerView. Toggles made inside either accordion therefore move that one
            // indicator. For example, checking two options and then unchecking one leaves it one
            // above its start.
            accordionDetails.firstOrNull { it.content is OCContentType.ContainerView }?.let {
                if (checked) {
                    it.indicator.value++
                } else {
                    it.indicator.value--
                }
            }
        }

        // selectedValues is remembered for each composition of this lambda, so each accordion
        // keeps its own selection while both share one counter.
        val containerView = OCContentType.ContainerView(
            containerView = {
                val selectedValues = remember { mutableStateOf(emptyList<String>()) }

                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The callback reads accordionDetails only when invoked, and by then both
                    // entries below have been added.
                    CheckboxListContent(checkboxOptions, selectedValues, ::onCheckboxChanged)
                }
            },
        )
        accordionDetails.add(
            OCAccordionDetails(
                content = containerView,
                title = "Custom View Accordion",
                accordionState = OCAccordionState.Enabled
            )
        )
        accordionDetails.add(
            OCAccordionDetails(
                content = containerView,
                title = "Custom View Accordion",
                accordionState = OCAccordionState.Disabled
            )
        )

        OCAccordionPreviewParameterContainerData(accordionDetails).also { yield(it) }
    }

    override val values: Sequence<OCAccordionPreviewParameterContainerData>
        get() = containerSequence

    data class OCAccordionPreviewParameterContainerData(
        val accordionDetails: List<OCAccordionDetails>,
    )
}

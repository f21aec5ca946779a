/*
 * Supplies two preview samples of accordions, each holding a Text entry and a TextWithButton
 * entry: the first with all entries enabled, the second with all disabled. createDetails turns a
 * type name and a state into details with a fixed title and sample content.
 */
package de.ey.opencontract.uicomponents.accordion.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCContentType

class OCAccordionPreviewParametersProvider :
    PreviewParameterProvider<OCAccordionPreviewParameter> {
    /**
     * Only "Text" and "TextWithButton" are accepted. Any other name throws
     * IllegalArgumentException, which would fail while the provider is being constructed, because
     * both lists call this eagerly.
     */
    private fun createDetails(state: OCAccordionState, type: String): OCAccordionDetails {
        return when (type) {
            "Text" -> OCAccordionDetails(
                accordionState = state,
                title = "Text Accordion",
                content = OCContentType.Text()
            )

            "TextWithButton" -> OCAccordionDetails(
                accordionState = state,
                title = "TextWithButton Accordion",
                content = OCContentType.TextWithButton(
                    detail = "Sample content for TextWithButton Accordion.",
                    buttonTitle = "Click Me"
                )
            )
            else -> throw IllegalArgumentException("Unknown type: $type")
        }
    }

    private val enabledItems = ArrayList(
        listOf("Text", "TextWithButton").map { createDetails(OCAccordionState.Enabled, it) }
    )

    /**
     * sequenceOf holds objects that are already built, so every iteration of values returns the
     * same two instances.
     */
    private val parameters = sequenceOf(
        OCAccordionPreviewParameter(accordionDetails = enabledItems),
        OCAccordionPreviewParameter(accordionDetails = ArrayList(
            listOf("Text", "TextWithButton").map { createDetails(OCAccordionState.Disabled, it) }
        )),
    )

    override val values: Sequence<OCAccordionPreviewParameter>
        get() = parameters
}

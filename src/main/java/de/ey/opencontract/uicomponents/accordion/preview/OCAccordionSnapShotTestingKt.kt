/*
 * Renders the shared accordion in design-time previews, each inside OCTheme, from sample details
 * supplied by a preview parameter provider. Each preview keeps only the entries of one content
 * type, wraps that list in an anonymous OCAccordionStyle, and passes it to OCAccordion with the
 * first entry expanded and no-op callbacks. The container previews read from the container
 * provider. The text previews read from the general provider. One variant first rebuilds its
 * container entries with addDivider set to false.
 */
package de.ey.opencontract.uicomponents.accordion.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType

@Preview
@Composable
fun PreviewContainerViewAccordion(
    @PreviewParameter(OCAccordionPreviewParametersContainerProvider::class)
    parameters: OCAccordionPreviewParametersContainerProvider.OCAccordionPreviewParameterContainerData
) {
    // The style reads only this filtered list, so non-container entries from the provider never
    // reach the accordion.
    val details = parameters.accordionDetails.filter { it.content is OCContentType.ContainerView }
    // Only details is overridden, so any other OCAccordionStyle members must have interface
    // defaults for this object to compile.
    val accordionStyle = object : OCAccordionStyle {
        override val details: List<OCAccordionDetails> = details
    }
    OCTheme {
        // Index 0 opens the first filtered entry. The empty lambdas mean header clicks and expand
        // changes have no effect here.
        OCAccordion(
            accordionStyle = accordionStyle,
            initiallyExpandedIndex = 0,
            onHeaderClick = {},
            onExpandChanged = { _, _ -> }
        )
    }
}

@Preview
@Composable
fun PreviewContainerViewAccordionWithoutDivider(
    @PreviewParameter(OCAccordionPreviewParametersContainerProvider::class)
    parameters: OCAccordionPreviewParametersContainerProvider.OCAccordionPreviewParameterContainerData
) {
    val details = parameters.accordionDetails.filter { it.content is OCContentType.ContainerView }
    // Same container views, but rebuilt without the divider
    val localAccordionDetails = details.map {
        // The cast holds because the filter above kept only ContainerView items. State, title and
        // indicator are copied across unchanged.
        OCAccordionDetails(
            accordionState = it.accordionState,
            title = it.title,
            content = OCContentType.ContainerView(containerView = (it.content as OCContentType.ContainerView).containerView, addDivider = false),
            indicator = it.indicator
        )
    }
    val accordionStyle = object : OCAccordionStyle {
        override val details: List<OCAccordionDetails> = localAccordionDetails
    }
    OCTheme {
        OCAccordion(
            accordionStyle = accordionStyle,
            initiallyExpandedIndex = 0,
            onHeaderClick = {},
            onExpandChanged = { _, _ -> }
        )
    }
}

@Preview
@Composable
fun PreviewTextAccordion(@PreviewParameter(OCAccordionPreviewParameterProvider::class) parameters: OCAccordionPreviewParameter) {
    OCTheme {
        // Shares its provider with the button preview and differs only in keeping plain Text
        // entries.
        val details = parameters.accordionDetails.filter { it.content is OCContentType.Text }
        val accordionStyle = object : OCAccordionStyle {
            override val details: List<OCAccordionDetails> = details
        }
        OCAccordion(
            accordionStyle = accordionStyle,
            initiallyExpandedIndex = 0,
            onHeaderClick = {},
            onExpandChanged = { _, _ -> }
        )
    }
}

@Preview
@Composable
fun PreviewTextWithButtonAccordion(@PreviewParameter(OCAccordionPreviewParameterProvider::class) parameters: OCAccordionPreviewParameter) {
    OCTheme {
        // Keeps only TextWithButton entries, so plain Text samples from the same provider are
        // dropped.
        val details = parameters.accordionDetails.filter { it.content is OCContentType.TextWithButton }
        val accordionStyle = object : OCAccordionStyle {
            override val details: List<OCAccordionDetails> = details
        }
        OCAccordion(
            accordionStyle = accordionStyle,
            initiallyExpandedIndex = 0,
            onHeaderClick = {},
            onExpandChanged = { _, _ -> }
        )
    }
}

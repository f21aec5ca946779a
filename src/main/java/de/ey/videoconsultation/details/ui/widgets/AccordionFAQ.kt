/*
 * Turns the FAQ entries in DetailsUiState into accordion entries and draws them in the OCTheme
 * accordion. Entries with hasButton show their text with a button titled buttonTitle, and the
 * others show only themed text. Opening an entry stores its deeplink in the remembered route, and
 * the text button navigates to whatever route holds at that moment. Every toggle, whether opening
 * or closing, is reported to trackAction with the entry title.
 */
package de.ey.videoconsultation.details.ui.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.videoconsultation.details.viewmodel.DetailsUiState

/**
 * The FAQ accordion composable
 * @param navigateToRoute callback with new route
 * @param trackAction callback for tracking accordion actions
 */
@Composable
internal fun AccordionFAQ(
    videoConsultUIState: DetailsUiState,
    navigateToRoute: (String) -> Unit,
    trackAction: (String, String, String) -> Unit
) {

    // The deeplink of the accordion last opened; only an open accordion shows its button.
    val route = remember { mutableStateOf("") }
    // This object and its details list are built anew on each recomposition from the current
    // detailedAppointmentAccordionList.
    val accordionStyle = object : OCAccordionStyle {
        // map keeps the order and length of the source list, so an index from onAccordionToggle
        // points to the same entry in both details and detailedAppointmentAccordionList.
        override val details: List<OCAccordionDetails> =
            videoConsultUIState.detailedAppointmentAccordionList.map {
                OCAccordionDetails(
                    accordionState = OCAccordionState.Enabled,
                    title = it.title,
                    content =
                    if (it.hasButton) {
                        // Only these entries get a buttonTitle, and the button does not carry a
                        // route of its own; navigation uses the deeplink stored when the entry was
                        // opened.
                        OCContentType.TextWithButtonAndIcon(
                            detail = it.content,
                            buttonTitle = it.buttonTitle
                        )
                    } else {
                        // This lambda runs when OCAccordion draws the entry, inside
                        // OCTheme, so the OCTheme padding, style and colour read here come
                        // from that theme.
                        OCContentType.ContainerView(
                            containerView = {
                                ocTextFromString(
                                    modifier = Modifier.padding(
                                        start = OCTheme.dimens.paddingMedium,
                                        top = OCTheme.dimens.paddingTiny,
                                        end = OCTheme.dimens.paddingLarge,
                                        bottom = OCTheme.dimens.paddingTiny
                                    ).testTag("VCAccordionContent"),
                                    text = it.content,
                                    style = OCTheme.typography.textStyle,
                                    color = OCTheme.colors.accordionContentColor
                                )
                            }
                        )
                    }
                )
            }
    }

    OCTheme {
        // Closing an entry leaves route unchanged, so it keeps the last opened deeplink. For
        // example, opening index 2 sets route to entry 2's deeplink and tracks entry 2's title,
        // and closing it tracks that title again.
        OCAccordion(
            modifier = Modifier.padding(
                OCTheme.dimens.paddingSmall,
                OCTheme.dimens.paddingMedium,
                OCTheme.dimens.paddingSmall, 0.dp
            ).testTag("VCAccordion"),
            style = accordionStyle,
            onClickTextButton = { navigateToRoute(route.value) },
            onAccordionToggle = { state: Boolean, index: Int ->
                if (state) route.value = videoConsultUIState.detailedAppointmentAccordionList[index].deeplink
                trackAction.invoke(
                    "VideoConsultationDetailsView_Accordion_Action",
                    accordionStyle.details[index].title,
                    "Akkordeon"
                )
            }
        )
    }
}

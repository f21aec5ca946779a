/*
 * Builds the doctor details info accordion from the `infoAccordion` list in the UI state, turning
 * each entry into one section whose body is a Compose content lambda. The two entry kinds handled
 * are a date kind and a content kind. The date kind shows an availability dot with a message, an
 * opening time heading and body, hour rows with their dates, and a disclaimer. The content kind
 * shows an optional sub heading and HTML paragraphs. The sections reach `OCAccordion` through an
 * anonymous `OCAccordionStyle` inside `OCTheme`, and toggling a section reports a tracking event
 * named after that section's title.
 */
package de.ey.doctorsearch.doctordetails.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import de.ey.doctorsearch.R as nonFbSpecificR
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.doctorsearch.doctordetails.viewmodel.InfoAccordionType
import de.ey.doctorsearch.utils.view.statusColor
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * `trackEvent` takes an action key, an event name key and an event name value, in that order. It
 * is only called from the accordion toggle handler below, once per toggle.
 */
@Composable
fun InfoAccordion(
    doctorDetailsUiState: DoctorDetailsUiState,
    trackEvent: (eventActionKey: String, eventNameKey: String, eventNameValue: String) -> Unit
) {

    // A new style object is built on each composition of this function. `details` is evaluated
    // when the object is created, so the sections always mirror the `doctorDetailsUiState` passed
    // into this call.
    val style = object : OCAccordionStyle {

        // Sections keep the order of `infoAccordion`, one per entry, so position n in this list is
        // entry n of the state. The toggle handler relies on that to turn an index back into a
        // title. An empty state list yields an accordion with no sections.
        override val details: List<OCAccordionDetails> =
            doctorDetailsUiState.infoAccordion.map { accordionType ->

                when (accordionType) {

                    is InfoAccordionType.InfoAccordionDate -> {
                        // Date sections are always created enabled, with the entry heading as the
                        // section title.
                        OCAccordionDetails(
                            accordionState = OCAccordionState.Enabled,
                            title = accordionType.heading,
                            content = OCContentType.ContainerView {
                                // Dot and message share a row and are centred vertically, so the
                                // dot lines up with the middle of the message text whatever the
                                // text height.
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The dot's tint comes from `statusColor` applied to
                                    // `openIndicatorState`, so only the colour tells the states
                                    // apart. Its `contentDescription` is null, which leaves the
                                    // message text beside it as the readable part.
                                    Icon(
                                        painter = painterResource(id = nonFbSpecificR.drawable.ic_dot),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(OCTheme.dimens.itemSpacing)
                                            .testTag("IconDoctorAvailabilityStatus"),
                                        tint = statusColor(openIndicatorState = accordionType.openIndicatorState),
                                    )
                                    // Horizontal gap of `iconSpacing` between the dot and the
                                    // message.
                                    Spacer(modifier = Modifier.width(OCTheme.dimens.iconSpacing))

                                    ocTextFromString(
                                        text = accordionType.openIndicatorMessage,
                                        modifier = Modifier
                                            .testTag("IconDoctorAvailabilityStatus"),
                                        style = OCTheme.typography.body,
                                        color = OCTheme.colors.textColor)
                                }

                                // Vertical gap of `itemSpacing` separating the status row from the
                                // opening time heading and body that follow.
                                Spacer(modifier = Modifier.height(OCTheme.dimens.itemSpacing))
                                //openTimeSubItemHeadline
                                ocTextFromString(
                                    text = accordionType.openTimeSubItemHeadline,
                                    modifier = Modifier
                                        .testTag("OpenTimeSubItemHeadline"),
                                    color = OCTheme.colors.textColor,
                                    style = OCTheme.typography.headline
                                )

                                //openTimeSubItemBody
                                ocTextFromString(
                                    text = accordionType.openTimeSubItemBody,
                                    modifier = Modifier
                                        .testTag("OpenTimeSubItemBody"),
                                    color = OCTheme.colors.textColor,
                                    style = OCTheme.typography.bodySecondary
                                )

                                // Each `bodyTextHours` entry becomes its own block, preceded by an
                                // `itemSpacing` gap. An empty list draws nothing between the
                                // opening time body and the disclaimer.
                                accordionType.bodyTextHours.forEach { bodyTextDetails ->
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                    ) {
                                        Spacer(modifier = Modifier.height(OCTheme.dimens.itemSpacing))
                                        // `fillMaxWidth` combined with `SpaceBetween` pins the
                                        // heading to the start edge and the dates column to the
                                        // end edge. For example, a heading with two dates shows
                                        // the heading on the left and the two dates stacked on the
                                        // right.
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth(1f)
                                                .testTag("BodyTextHours"),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.Top,
                                        ) {
                                            // The row uses `Alignment.Top`, so the heading lines
                                            // up with the first date rather than with the middle
                                            // of the date stack.
                                            ocTextFromString(
                                                text = bodyTextDetails.heading,
                                                modifier = Modifier.testTag("BodyTextHoursHeading"),
                                                color = OCTheme.colors.textColor,
                                                style = OCTheme.typography.headline
                                            )

                                            Column(
                                                verticalArrangement = Arrangement.Top,
                                                horizontalAlignment = Alignment.Start,
                                            ) {
                                                // Dates are drawn one per line in list order. An
                                                // empty `dates` list leaves the heading alone on its
                                                // row.
                                                bodyTextDetails.dates.forEach { date ->
                                                    ocTextFromString(
                                                        text = date,
                                                        modifier = Modifier
                                                            .testTag("BodyTextHoursDates"),
                                                        color = OCTheme.colors.textColor,
                                                        style = OCTheme.typography.body
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }

                                // The disclaimer closes every date section. Its end padding uses
                                // `disclaimerEndPadding` instead of `contentPadding`, so its right
                                // inset can differ from its left one.
                                ocTextFromString(
                                    text = accordionType.disclaimer,
                                    modifier = Modifier
                                        .padding(
                                            start = OCTheme.dimens.contentPadding,
                                            top = OCTheme.dimens.itemSpacing,
                                            end = OCTheme.dimens.disclaimerEndPadding,
                                            bottom = OCTheme.dimens.itemSpacing
                                        )
                                        .testTag("Disclaimer"),
                                    color = OCTheme.colors.textColor,
                                    style = OCTheme.typography.bodySecondary
                                )
                            }
                        )
                    }

                    is InfoAccordionType.InfoAccordionContent -> {
                        // Content sections are also always enabled and titled by their heading.
                        OCAccordionDetails(
                            accordionState = OCAccordionState.Enabled,
                            title = accordionType.heading,
                            content = OCContentType.ContainerView {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // The sub heading is only drawn for a non-empty string. An
                                    // empty value therefore adds neither text nor its bottom
                                    // padding, and the first body paragraph moves up to the top.
                                    if (accordionType.subItem.isNotEmpty()) {
                                        ocTextFromString(
                                            text = accordionType.subItem,
                                            modifier = Modifier
                                                .padding(
                                                    start = OCTheme.dimens.contentPadding,
                                                    end = OCTheme.dimens.contentPadding,
                                                    bottom = OCTheme.dimens.itemSpacing
                                                )
                                                .testTag("InfoAccordionContentSubItem"),
                                            color = OCTheme.colors.textColor,
                                            style = OCTheme.typography.headline
                                        )
                                    }

                                    // `bodyText` may be null, in which case the section body stays
                                    // empty apart from a possible sub heading. Each element is
                                    // rendered with `isHtml = true`, so markup in the strings is
                                    // interpreted rather than shown literally. Every paragraph
                                    // gets the same side and bottom padding as the sub heading.
                                    accordionType.bodyText?.forEach { descText ->
                                        ocTextFromString(
                                            text = descText,
                                            modifier = Modifier
                                                .padding(
                                                    start = OCTheme.dimens.contentPadding,
                                                    end = OCTheme.dimens.contentPadding,
                                                    bottom = OCTheme.dimens.itemSpacing
                                                )
                                                .testTag("InfoAccordionContentBodyText"),
                                            color = OCTheme.colors.textColor,
                                            style = OCTheme.typography.body,
                                            isHtml = true
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
    }

    // The accordion is wrapped in `OCTheme`, and its own padding is read from `OCTheme.dimens`
    // inside that block.
    OCTheme {
        // Text button clicks are ignored. On toggle, the first callback argument is discarded and
        // the index selects the section title from `style.details`. Because of this, the index
        // must lie within the details list, whose order matches the state list. Every toggle,
        // whether opening or closing, sends the same action and name keys, with the title as the
        // value.
        OCAccordion(
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.horizontalPadding,
                    top = OCTheme.dimens.contentPadding,
                    end = OCTheme.dimens.horizontalPadding,
                    bottom = OCTheme.dimens.contentPadding
                )
                .testTag("DoctorDetailAccordion"),
            style = style,
            onClickTextButton = {},
            onAccordionToggle = { _, index ->
                trackEvent.invoke(
                    "DoctorSearch_DoctorDetails_Accordion_Tap_Action",
                    "Akkordeon",
                    style.details[index].title
                )
            }
        )
    }
}

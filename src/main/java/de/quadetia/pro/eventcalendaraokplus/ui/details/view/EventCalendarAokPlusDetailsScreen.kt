/*
 * Renders the event detail screen and routes its user actions to tracking and navigation.
 * DetailsRoute collects the view model's detail state and passes it to renderParentScreen,
 * together with the screen's text config and callbacks that record tracking events.
 * renderParentScreen switches on that state. Loading shows a progress overlay, an empty state
 * shows the error screen, and Success shows the scrollable body, a calendar-export action and a
 * sticky booking button. The body stacks the description, date, location and booking-info
 * sections. The description and date sections each keep their own remembered expanded flag and
 * report every toggle upward with the new value.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import android.webkit.URLUtil
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.request.ImageRequest
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.htmlBreaksToNewlines
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.eventcalendaraokplus.R
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.DateModel
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventCalenderAokPlusScreenUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventDetailsModel
import de.quadetia.pro.eventcalendaraokplus.ui.details.viewmodel.EventCalendarAokPlusDetailsViewModel

/**
 * Preview of the event detail screen with sample data.
 */
@Composable
private fun PreviewEventDetailScreen() {
    // The screen reads OCTheme colors, dimens, typography and integrations, so the sample lambda
    // has to be wrapped in OCTheme to render.
    OCTheme(content = ComposableSingletonsEventCalendarAokPlusDetailsScreenKt.detailScreenLambda)
}

/**
 * Connects the view model to the stateless renderParentScreen. By default the view model comes
 * from Hilt for the current ViewModelStoreOwner, and each callback records a tracking event before
 * or instead of navigating.
 */
@Composable
fun DetailsRoute(
    onBackPressed: () -> Unit,
    onInfoButtonClicked: () -> Unit,
    model: EventCalendarAokPlusDetailsViewModel = hiltViewModel()
) {
    // collectAsState recomposes this route on every emission, so renderParentScreen always
    // receives the latest DetailState through detailsState.value.
    val detailsState = model.detailStateFlow.collectAsState()
    // The navigator comes from OCTheme integrations, so this route only works when composed inside
    // OCTheme.
    val externalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    // The config supplies the screen's strings, and the tracking calls below reuse its button
    // titles as the tracked labels.
    val detailsScreen = model.evenDetailsFromConfig

    // The arguments are positional and must follow renderParentScreen's parameter order: back,
    // info, config, state, sticky click, date toggle, description toggle, calendar export, then
    // error tracking.
    renderParentScreen(
        onBackPressed,
        {
            // The tracked label is textButton5, the same config string that titles the info button
            // in the booking section.
            model.trackDetailsEvent(
                "EventCalendarDetails_NavigateToInfoScreen_Action",
                model.evenDetailsFromConfig.textButton5, "Icon", null, null
            )
            // Navigation runs only after the tracking call has been made.
            onInfoButtonClicked()
        },
        detailsScreen,
        detailsState.value,
        { url ->
            model.trackDetailsEvent(
                "EventCalendarDetails_Open_WebViewForRegistration_Action",
                model.evenDetailsFromConfig.stickyButton, "Button/Link", url, "eventCalendarExit | pageEvent"
            )
            // URLUtil.isNetworkUrl is true only for http and https URLs, so only those go through
            // formatLink. For example, an https address is reformatted, while a tel: or mailto:
            // link is opened unchanged.
            val processedUrl = if (URLUtil.isNetworkUrl(url)) {
                model.userCommonRepository.formatLink(url)
            } else {
                url
            }
            // The navigator receives the processed URL, not the raw bookingUrl.
            externalLinkNavigator.openUrl(processedUrl)
        },
        {
            // The argument is the new expanded state of the date list. True tracks textButton3 and
            // false tracks textButton4, both under the same event name, so only the label tells
            // the two directions apart.
            if (it) {
                model.trackDetailsEvent(
                    "EventCalendarDetails_Date_ExpandAndCollapse_Action",
                    model.evenDetailsFromConfig.textButton3, "Icon", null, null
                )
            } else {
                model.trackDetailsEvent(
                    "EventCalendarDetails_Date_ExpandAndCollapse_Action",
                    model.evenDetailsFromConfig.textButton4, "Icon", null, null
                )
            }
        },
        {
            // This is the same pattern for the description: true, meaning it is now expanded,
            // tracks textButton1, and false tracks textButton2.
            if (it) {
                model.trackDetailsEvent(
                    "EventCalendarDetails_ExpandAndCollapse_Action",
                    model.evenDetailsFromConfig.textButton1, "Icon", null, null
                )
            } else {
                model.trackDetailsEvent(
                    "EventCalendarDetails_ExpandAndCollapse_Action",
                    model.evenDetailsFromConfig.textButton2, "Icon", null, null
                )
            }
        },
        {
            // Unlike the other events, this label is a fixed string rather than a config value.
            model.trackDetailsEvent(
                "EventCalendarDetails_Open_Device_Calendar_Action", "EventCalendarOverView_Calendar",
                "Icon", null, null
            )
        },
        model::trackErrorAction
    )
}

/**
 * Stateless screen body: every piece of data comes in as a parameter and every user action goes
 * out through a callback, which lets the preview drive it with sample data and no-op lambdas.
 */
@Composable
fun renderParentScreen(
    onBackPressed: () -> Unit,
    onInfoButtonClicked: () -> Unit,
    detailScreenUIConfig: EventCalenderAokPlusScreenUIConfig,
    detailResponseState: EventCalendarAokPlusDetailsViewModel.DetailState,
    onStickyButtonClick: (String) -> Unit,
    onDateExpand: (Boolean) -> Unit,
    onDetailsExpand: (Boolean) -> Unit,
    onExportCalendarClick: () -> Unit,
    trackErrorAction: () -> Unit
) {
    // The Box stacks the sticky button and the progress overlay on top of the scaffold instead of
    // placing them below its content.
    Box(Modifier.fillMaxSize()) {
        // The context is read during composition, so the later calendar click can start an
        // activity with it.
        val context = LocalContext.current
        OCScaffold(
            title = "",
            true,
            null,
            onBackPressed = onBackPressed,
            actions = {
                if (detailResponseState is EventCalendarAokPlusDetailsViewModel.DetailState.Success) {
                    // The export action exists only in the Success state because it reads title
                    // and description from the details. onExportCalendarClick runs before the
                    // intent is built, so the tracking event is recorded even when no activity
                    // starts.
                    IconButton(
                        onClick = {
                            onExportCalendarClick()
                            // Opens the device calendar prefilled with the event.
                            val details = detailResponseState.details
                            val intent = Intent(Intent.ACTION_INSERT)
                                .setData(CalendarContract.Events.CONTENT_URI)
                                .putExtra(CalendarContract.Events.TITLE, details.title)
                                .putExtra(CalendarContract.Events.DESCRIPTION, details.description)
                            try {
                                // Catching ActivityNotFoundException keeps the click from crashing
                                // the app.
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No calendar app can handle the event on this device.
                            }
                        }
                    ) {
                        // With a null content description, screen readers get no label for this
                        // button from the icon.
                        Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
                    }
                }
            },
            content = {
                when (detailResponseState) {
                    // Loading draws no content here; the progress indicator is drawn at the end of
                    // the outer Box, above everything else.
                    EventCalendarAokPlusDetailsViewModel.DetailState.Loading -> {
                        // do nothing
                    }
                    EventCalendarAokPlusDetailsViewModel.DetailState.EmptyDetailState -> {
                        // The error screen gets trackErrorAction, so the error case is reported
                        // through the view model.
                        EventCalendarErrorScreen(detailScreenUIConfig, trackErrorAction)
                    }
                    is EventCalendarAokPlusDetailsViewModel.DetailState.Success -> {
                        // Only the unwrapped details model goes down; the body never sees the
                        // state type.
                        renderDetailScreenView(
                            detailScreenUIConfig,
                            detailResponseState.details,
                            onInfoButtonClicked,
                            onDateExpand,
                            onDetailsExpand
                        )
                    }
                    else -> {
                    }
                }
            }
        )
        Spacer(modifier = Modifier.height(OCTheme.dimens.spacerHeight))
        // The sticky button appears only in the Success state because its click reads bookingUrl
        // from the details.
        if (detailResponseState is EventCalendarAokPlusDetailsViewModel.DetailState.Success) {
            // A click hands bookingUrl to onStickyButtonClick; in DetailsRoute that tracks the
            // exit, formats network URLs and opens the link.
            StickyButton(
                buttonOne = {
                    OCButton(
                        onClick = {
                            onStickyButtonClick(detailResponseState.details.bookingUrl)
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f).testTag("EventDetailsStickyButton"),
                        type = Primary,
                        text = detailScreenUIConfig.stickyButton,
                        iconRes = 2131231333,
                        iconAlignment = Leading
                    )
                }
            )
        }

        // The progress indicator is composed last, so it draws on top of the scaffold and the
        // spacer.
        if (detailResponseState is EventCalendarAokPlusDetailsViewModel.DetailState.Loading) {
            ShowProgressWithText()
        }
    }
}

/**
 * Builds the scrollable body for a loaded event by composing its sections in a fixed order inside
 * one column.
 */
@Composable
fun renderDetailScreenView(
    detailScreenUIConfig: EventCalenderAokPlusScreenUIConfig,
    detailResponseState: EventDetailsModel,
    onInfoButtonClicked: () -> Unit,
    onDateExpand: (Boolean) -> Unit,
    onDetailsExpand: (Boolean) -> Unit
) {
    // rememberScrollState keeps the scroll position across recompositions. The semantics block
    // sets isTraversalGroup to false for this column.
    OCScrollableColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(OCTheme.dimens.contentPadding)
            .semantics { isTraversalGroup = false },
        scrollState = rememberScrollState()
    ) {
        // Order on screen: image, title and description first, then dates, location and the
        // booking info frame. The last three each start with a divider.
        Column {
            renderDetailsView(
                detailScreenUIConfig,
                detailResponseState,
                onDetailsExpand
            )
            renderDateDetails(
                detailScreenUIConfig,
                detailResponseState,
                onDateExpand
            )
            renderLocationDetails(detailScreenUIConfig, detailResponseState)
            // The booking frame shows only static config text and the info button, so it gets no
            // event data.
            renderBookingFrameDetails(detailScreenUIConfig, onInfoButtonClicked)
        }
    }
}

/**
 * Shows the static booking information from the config and an info button that calls
 * onInfoButtonClicked.
 */
@Composable
fun renderBookingFrameDetails(
    detailScreenUIConfig: EventCalenderAokPlusScreenUIConfig,
    onInfoButtonClicked: () -> Unit
) {
    Column {
        OCDivider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(bottom = OCTheme.dimens.dividerPadding),
            type = DividerType.Horizontal
        )
        // The section title comes from title2, one of the numbered config titles the sections
        // share: dates use title3 and location uses title4.
        OCTitle(
            text = detailScreenUIConfig.title2,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemSpacing).testTag("BookingFrameTitle"),
            style = OCTheme.typography.sectionTitle
        )
        OCText(
            text = detailScreenUIConfig.description1,
            modifier = Modifier.testTag("BookingFrameSubTitle"),
            lineHeight = OCTheme.dimens.primaryLineHeight,
            style = OCTheme.typography.subtitle.copy(
                color = OCTheme.colors.textColor,
                textAlign = TextAlign.Start
            )
        )
        OCText(
            text = detailScreenUIConfig.description2,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemSpacing).testTag("BookingFrameDescription"),
            lineHeight = OCTheme.dimens.descriptionLineHeight,
            style = OCTheme.typography.body.copy(
                color = OCTheme.colors.textColor,
                textAlign = TextAlign.Start
            )
        )
        // The button title is textButton5, which DetailsRoute also records as the tracking label
        // when this button is clicked.
        OCTextButton(
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemSpacing)
                .fillMaxWidth(1f)
                .padding(bottom = OCTheme.dimens.buttonBottomPadding)
                .align(Alignment.CenterHorizontally)
                .testTag("EventDetailsInfoButton"),
            title = detailScreenUIConfig.textButton5,
            trailingIcon = 2131231329,
            onClick = {
                onInfoButtonClicked.invoke()
            }
        )
    }
}

/**
 * Renders the event's header image, title, a config-driven pill and a description that collapses
 * to seven lines with toggle buttons.
 */
@Composable
fun renderDetailsView(
    detailScreenUIConfig: EventCalenderAokPlusScreenUIConfig,
    detailResponseState: EventDetailsModel,
    onDetailsExpand: (Boolean) -> Unit
) {
    Column {
        // The clip rounds only the top two corners of the header image.
        Box(
            Modifier
                .fillMaxWidth(1f)
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
        ) {
            // The disk cache key is built from the event id and title, so the same event reuses
            // its cached image. Placeholder and error use the same drawable resource.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(
                    detailResponseState.imageUrl
                )
                .listener(CacheImage.imageRequestListener)
                .diskCacheKey(CacheImage.buildKey(detailResponseState.id, detailResponseState.title))
                .placeholder(2131231321)
                .error(2131231321)
                .build()
            // ContentScale.Fit scales the image to the full width while keeping its aspect ratio.
            coil.compose.AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1f),
                contentScale = ContentScale.Fit
            )
        }
        OCTitle(
            text = detailResponseState.title,
            modifier = Modifier
                .padding(top = OCTheme.dimens.contentPadding)
                .testTag("EventDetailsTitle"),
            style = OCTheme.typography.headline
        )

        Row(
            Modifier
                .fillMaxSize()
                .padding(vertical = OCTheme.dimens.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(
                OCTheme.dimens.itemSpacing
            )
        ) {
            // The pill text comes from the config, so it is the same for every event.
            OCPill(color = de.ey.opencontract.uicomponents.pill.LightGreen, title =  detailScreenUIConfig.pill, style = OCTheme.typography.label, modifier = Modifier.testTag("EventCalenderDetailsPillsTitle")
                )
        }

        // These flags live only while this composable stays composed. Leaving the composition
        // resets the description to collapsed.
        val expanded = remember { mutableStateOf(false) }
        val isOverFlow = remember { mutableStateOf(false) }
        val lineCount = remember { mutableIntStateOf(1) }

        Column(
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.contentPadding)
        ) {
            // Kept in a val so the text and the line-count calculation use the same font size.
            val textStyle = OCTheme.typography.body.copy(color = OCTheme.colors.textColor)
            // When collapsed, maxLines is 7 and onTextLayout sets isOverFlow if the text needs
            // more lines. For example, a ten-line description sets it to true and shows "view
            // more". When expanded, maxLines has no limit, so hasVisualOverflow becomes false.
            OCText(
                text = detailResponseState.description.htmlBreaksToNewlines(),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .onGloballyPositioned { coordinates ->
                        // Approximate line count from the measured height and the font size.
                        lineCount.intValue = coordinates.size.height / textStyle.fontSize.value.toInt()
                    }
                    .testTag("EventCalenderDetailsDescription"),
                maxLines = if (expanded.value) Int.MAX_VALUE else 7,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { textLayoutResult ->
                    isOverFlow.value = textLayoutResult.hasVisualOverflow
                },
                style = textStyle
            )

            // Checking expanded as well keeps the collapse button visible after expanding, because
            // overflow is false once every line is shown.
            if (isOverFlow.value || expanded.value) {
                if (!expanded.value) {
                    // Sets the local flag first, then reports true, which DetailsRoute tracks with
                    // the textButton1 label.
                    OCTextButton(
                        modifier = Modifier
                            .padding(top = OCTheme.dimens.contentPadding).testTag("EventCalenderDetailsTextButtonViewMore"), onClick = {
                            expanded.value = true
                            onDetailsExpand(true)
                        },
                        title = detailScreenUIConfig.textButton1,
                        trailingIcon = 2131231060
                    )
                } else {
                    // Collapses back to seven lines and reports false, which DetailsRoute tracks
                    // with the textButton2 label.
                    OCTextButton(
                        modifier = Modifier
                            .padding(top = OCTheme.dimens.contentPadding).testTag("EventCalenderDetailsTextButtonViewLess"),
                        onClick = {
                            expanded.value = false
                            onDetailsExpand(false)
                        },
                        title = detailScreenUIConfig.textButton2,
                        trailingIcon = 2131230915
                    )
                }
            }
        }
    }
}

/**
 * Owns the expanded flag for the date list. It passes the flag's value to both the item list and
 * the toggle button, and passes a setter lambda to the button.
 */
@Composable
fun renderDateDetails(
    detailScreenUIConfig: EventCalenderAokPlusScreenUIConfig,
    detailResponseState: EventDetailsModel,
    onDateExpand: (Boolean) -> Unit
) {
    Column(modifier = Modifier.padding(bottom = OCTheme.dimens.contentPadding)) {
        // The flag is remembered at this level so the items and the button always read the same
        // value in one composition.
        val isDatesExpanded = remember { mutableStateOf(false) }
        Column {
            OCDivider(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(bottom = OCTheme.dimens.dividerPadding),
                type = DividerType.Horizontal
            )

            OCTitle(
                text = detailScreenUIConfig.title3,
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.itemSpacing).testTag("EventCalendarDetailsDateTitle"),
                style = OCTheme.typography.sectionTitle
            )

            // Renders one date or all of them, depending on the current flag.
            renderDateItems(
                detailScreenUIConfig,
                detailResponseState,
                isDatesExpanded.value
            )
            // The trailing lambda is the setter, so the button changes the flag here and reports
            // the new value through onDateExpand.
            renderDateExpandButton(
                detailScreenUIConfig,
                detailResponseState,
                onDateExpand,
                isDatesExpanded.value
            ) { isDatesExpanded.value = it }
        }
    }
}

/**
 * Shows the toggle for the date list. boolean is the current expanded state, and both the setter
 * and tracking receive the new state.
 */
@Composable
private fun renderDateExpandButton(
    detailScreenUIConfig: EventCalenderAokPlusScreenUIConfig,
    detailResponseState: EventDetailsModel,
    tracking: (Boolean) -> Unit,
    boolean: Boolean,
    setIsDatesExpanded: (Boolean) -> Unit
) {
    // With zero or one date there is nothing to expand, so no button is composed and the flag
    // stays false.
    if (detailResponseState.dates.size > 1) {
        if (!boolean) {
            OCTextButton(
                modifier = Modifier
                    .padding(top = OCTheme.dimens.contentPadding).testTag(""),
                onClick = {
                    setIsDatesExpanded(true)
                    tracking(true)
                },
                title = detailScreenUIConfig.textButton3,
                trailingIcon = 2131231060
            )
        } else {
            OCTextButton(
                modifier = Modifier
                    .padding(top = OCTheme.dimens.contentPadding).testTag(""),
                onClick = {
                    setIsDatesExpanded(false)
                    tracking(false)
                },
                title = detailScreenUIConfig.textButton4,
                trailingIcon = 2131230915
            )
        }
    }
}

/**
 * Decides which dates to show. An empty list renders nothing, a single date or a collapsed list
 * shows only the first entry, and an expanded list shows every entry in list order. For example,
 * three dates show one row collapsed and three rows expanded.
 */
@Composable
private fun renderDateItems(
    detailScreenUIConfig: EventCalenderAokPlusScreenUIConfig,
    detailResponseState: EventDetailsModel,
    isDatesExpanded: Boolean
) {
    with(detailResponseState) {
        if (dates.isNotEmpty()) {
            if (dates.size == 1 || !isDatesExpanded) {
                renderDateItem(dates.first(), detailScreenUIConfig)
            } else {
                dates.forEach {
                    renderDateItem(it, detailScreenUIConfig)
                }
            }
        }
    }
}

/**
 * Shows one date row: a clock icon next to the start date and a time line.
 */
@Composable
fun renderDateItem(
    date: DateModel,
    detailScreenUIConfig: EventCalenderAokPlusScreenUIConfig
) {
    Row(
        Modifier
            .wrapContentHeight()
            .padding(vertical = OCTheme.dimens.itemSpacing)
    ) {
        // The icon's Box fills the row height and is centered vertically, so the icon lines up
        // with the two text lines.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterVertically)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ali_date_time_details_100dp),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.iconTopPadding, end = OCTheme.dimens.itemSpacing)
                    .size(OCTheme.dimens.iconSize)
                    .testTag("EventCalendarDetailsClockImage")
            )
        }

        Column {
            OCText(
                text = date.startDate,
                lineHeight = OCTheme.dimens.primaryLineHeight,
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textColor,
                    textAlign = TextAlign.Start
                ),
                modifier = Modifier.testTag("EventCalendarStartDate")
            )
            // Builds the time line as start and end time joined by " - ", followed by the config
            // suffix. For example, 10:00 and 12:00 give "10:00 - 12:00 " plus the suffix.
            OCText(
                text = "${date.startTime} - ${date.endTime} ${detailScreenUIConfig.eventTimeSuffix}",
                lineHeight = OCTheme.dimens.secondaryLineHeight,
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textColor,
                    textAlign = TextAlign.Start
                ),
                modifier = Modifier.testTag("EventCalendarScheduledTime")
            )
        }
    }
}

/**
 * Shows the location section: for online events only the config's online text, otherwise the
 * street line and a line with postal code and city.
 */
@Composable
fun renderLocationDetails(
    detailScreenUIConfig: EventCalenderAokPlusScreenUIConfig,
    detailResponseState: EventDetailsModel
) {
    Column {
        OCDivider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(bottom = OCTheme.dimens.dividerPadding),
            type = DividerType.Horizontal
        )
        OCTitle(
            text = detailScreenUIConfig.title4,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemSpacing).testTag("EventCalendarLocationTitle"),
            style = OCTheme.typography.sectionTitle
        )
        Row(
            Modifier
                .fillMaxSize()
                .padding(bottom = OCTheme.dimens.itemSpacing)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ali_location),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.iconTopPadding, end = OCTheme.dimens.itemSpacing)
                    .testTag("EventCalendarLocationImage")
            )
            // The isOnline flag alone picks the branch; in the online case the address fields are
            // not read.
            if (detailResponseState.isOnline) {
                Column {
                    OCText(
                        text = detailScreenUIConfig.detailsOnlineText,
                        lineHeight = OCTheme.dimens.primaryLineHeight,
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textColor,
                            textAlign = TextAlign.Start
                        ),
                        modifier = Modifier.testTag("EventCalendarOnlineLocationAddress")
                    )
                }
            } else {
                Column {
                    OCText(
                        text = detailResponseState.streetFull,
                        lineHeight = OCTheme.dimens.primaryLineHeight,
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textColor,
                            textAlign = TextAlign.Start
                        ),
                        modifier = Modifier.testTag("EventCalendarLocationAddress")
                    )
                    // The postal code comes before the city, for example "12345, City".
                    OCText(
                        text = "${detailResponseState.postalCode}, ${detailResponseState.city}",
                        lineHeight = OCTheme.dimens.secondaryLineHeight,
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textColor,
                            textAlign = TextAlign.Start
                        ),
                        modifier = Modifier.testTag("EventCalendarLocationAddress")
                    )
                }
            }
        }
    }
}

/*
 * Renders the event-details screen with Jetpack Compose. EventCalendarNWDetailsRoute collects the
 * view model's state and passes it to EventCalendarDetailsParentScreen, along with callbacks that
 * record tracking events. The parent screen shows an error view, a progress overlay or the detail
 * content, depending on that state. The detail content stacks, in a scrollable column, a header
 * with image, title, pill and collapsible description, then the dates, the location, optional
 * contact data and a booking-frame block. Expand state for the description and the date list lives
 * locally in remember, and each toggle reports its new direction upward so the route can log it
 * with the matching button label.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.htmlBreaksToNewlines
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.eventcalendarnw.R
import de.quadetia.pro.eventcalendarnw.ui.details.model.DateModel
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventCalenderNWScreenUIConfig
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventDetailsModel
import de.quadetia.pro.eventcalendarnw.ui.details.viewmodel.EventCalendarNWDetailsViewModel
import de.quadetia.pro.eventcalendarnw.ui.details.viewmodel.EventCalendarNWDetailsViewModel.DetailState

/**
 * Location-contact section showing up to three icon rows: name and description, email, and phone.
 * Each row is emitted only when its data is non-empty. The whole section is only reached when
 * EventDetailScreenView finds isContactDetailsGiven true.
 */
@Composable
fun ContactDetails(
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
    detailResponseState: EventDetailsModel
) {
    Column {
        // The divider sits above the title to separate this section from the location section
        // rendered before it.
        OCDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.dividerPadding),
            DividerType.Horizontal
        )
        // Uses the same test tag as the title in EventLocationDetails, so a test looking up this
        // tag can find two nodes.
        OCTitle(
            text = detailScreenUIConfig.locationDetailsTitleText,
            style = OCTheme.typography.title,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemPadding)
                .testTag("EventCalendarLocationTitle")
        )
        // The name row appears when either the name or the description is non-empty. For example,
        // if contactName is "" and contactDescription is "Floor 2", the row still shows the label
        // and an empty name line, followed by the description.
        if (detailResponseState.contactName.isNotEmpty() || detailResponseState.contactDescription.isNotEmpty()) {
            Row(modifier = Modifier
                .fillMaxSize()
                .padding(vertical = OCTheme.dimens.itemPadding)) {
                // Decorative icon: a null contentDescription keeps it out of the accessibility
                // tree, so screen readers only read the texts beside it.
                Image(
                    painterResource(id = R.drawable.calender_location_icon),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.iconTopPadding, end = OCTheme.dimens.itemPadding)
                        .testTag("EventCalendarLocationImage")
                )
                // The label from the UI config comes first in the smaller label size, then the
                // value in the value size; the email and phone rows below use the same pattern.
                Column {
                    ocTextFromString(
                        fontSize = OCTheme.dimens.labelFontSize,
                        text = detailScreenUIConfig.nameOfLocationTitle,
                        modifier = Modifier.testTag("EventCalendarLocationAddress"),
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textPrimary,
                            textAlign = TextAlign.Start
                        )
                    )
                    ocTextFromString(
                        fontSize = OCTheme.dimens.valueFontSize,
                        text = detailResponseState.contactName,
                        modifier = Modifier.testTag("EventCalendarLocationAddress"),
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textPrimary,
                            textAlign = TextAlign.Start
                        )
                    )
                    // Unlike the name, the description line is omitted entirely when empty, so no
                    // blank line is rendered under the name.
                    if (detailResponseState.contactDescription.isNotEmpty()) {
                        ocTextFromString(
                            fontSize = OCTheme.dimens.valueFontSize,
                            text = detailResponseState.contactDescription,
                            modifier = Modifier.testTag("EventCalendarLocationAddress"),
                            style = OCTheme.typography.body.copy(
                                color = OCTheme.colors.textPrimary,
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                }
            }
        }
        // The email row is skipped completely for an empty address, leaving no label without a
        // value.
        if (detailResponseState.contactEmail.isNotEmpty()) {
            Row(modifier = Modifier
                .fillMaxSize()
                .padding(vertical = OCTheme.dimens.itemPadding)) {
                Image(
                    painterResource(id = R.drawable.calender_email_icon),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.iconTopPadding, end = OCTheme.dimens.itemPadding)
                        .testTag("EventCalendarLocationImage")
                )
                Column {
                    ocTextFromString(
                        fontSize = OCTheme.dimens.labelFontSize,
                        text = detailScreenUIConfig.locationEmailTitle,
                        modifier = Modifier.testTag("EventCalendarLocationAddress"),
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textPrimary,
                            textAlign = TextAlign.Start
                        )
                    )
                    ocTextFromString(
                        fontSize = OCTheme.dimens.valueFontSize,
                        text = detailResponseState.contactEmail,
                        modifier = Modifier.testTag("EventCalendarLocationAddress"),
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textPrimary,
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }
        }
        // The phone row follows the same rule: it is rendered only for a non-empty number.
        if (detailResponseState.contactNumber.isNotEmpty()) {
            Row(modifier = Modifier
                .fillMaxSize()
                .padding(vertical = OCTheme.dimens.itemPadding)) {
                Image(
                    painterResource(id = R.drawable.calender_phone_icon),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.iconTopPadding, end = OCTheme.dimens.itemPadding)
                        .testTag("EventCalendarLocationImage")
                )
                Column {
                    ocTextFromString(
                        fontSize = OCTheme.dimens.labelFontSize,
                        text = detailScreenUIConfig.locationTelephoneTitle,
                        modifier = Modifier.testTag("EventCalendarLocationAddress"),
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textPrimary,
                            textAlign = TextAlign.Start
                        )
                    )
                    ocTextFromString(
                        fontSize = OCTheme.dimens.valueFontSize,
                        text = detailResponseState.contactNumber,
                        modifier = Modifier.testTag("EventCalendarLocationAddress"),
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textPrimary,
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }
        }
    }
}

/**
 * One schedule entry: a clock icon on the left, then the start date and a time-range line. With
 * startTime "10:00", endTime "12:00" and suffix "h", the second line reads "10:00 - 12:00 h". An
 * empty suffix still leaves the trailing space.
 */
@Composable
fun DateItem(
    date: DateModel,
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(vertical = OCTheme.dimens.itemPadding)
    ) {
        // The icon's Box fills the row height and is centred vertically in the row, so the clock
        // stays level with the two text lines.
        Box(modifier = Modifier
            .fillMaxHeight()
            .align(Alignment.CenterVertically)) {
            Image(
                painterResource(id = R.drawable.clock_icon),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.iconTopPadding, end = OCTheme.dimens.itemPadding)
                    .size(OCTheme.dimens.iconSize)
                    .testTag("EventCalendarDetailsClockImage")
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            ocTextFromString(
                fontSize = OCTheme.dimens.labelFontSize,
                text = date.startDate,
                modifier = Modifier.testTag("EventCalendarStartDate"),
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )
            // Plain string concatenation. Empty start or end times still produce the " - "
            // separator.
            ocTextFromString(
                fontSize = OCTheme.dimens.valueFontSize,
                text = date.startTime + " - " + date.endTime + " " + detailScreenUIConfig.eventTimeSuffix,
                modifier = Modifier.testTag("EventCalendarScheduledTime"),
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}

/**
 * Booking-frame block built only from UI-config texts, with no event data. Its button calls
 * onInfoButtonClicked, which the route wraps so a tracking event fires before navigation.
 */
@Composable
fun EventBookingFrameDetails(
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
    onInfoButtonClicked: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        OCDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.dividerPadding),
            DividerType.Horizontal
        )
        OCTitle(
            text = detailScreenUIConfig.title2,
            style = OCTheme.typography.title,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemPadding)
                .testTag("BookingFrameTitle")
        )
        ocTextFromString(
            fontSize = OCTheme.dimens.labelFontSize,
            text = detailScreenUIConfig.description1,
            style = OCTheme.typography.subtitle.copy(
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Start
            ),
            modifier = Modifier.testTag("BookingFrameSubTitle")
        )
        ocTextFromString(
            fontSize = OCTheme.dimens.descriptionFontSize,
            text = detailScreenUIConfig.description2,
            style = OCTheme.typography.body.copy(
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Start
            ),
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemPadding)
                .testTag("BookingFrameDescription")
        )
        // The width fraction of 1f makes the button span the column, so the horizontal centring
        // only matters if that fraction changes.
        OCTextButton(
            onClick = { onInfoButtonClicked() },
            title = detailScreenUIConfig.textButton5,
            trailingIcon = R.drawable.ic_arrow_forward,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemPadding)
                .fillMaxWidth(1f)
                .align(Alignment.CenterHorizontally)
                .testTag("EventDetailsInfoButton")
        )
    }
}

/**
 * Top-level screen layout. The Box layers its children, so the progress indicator added last is
 * drawn on top of the scaffold while loading. The calendar action and the content both branch on
 * the same detailResponseState value.
 */
@Composable
fun EventCalendarDetailsParentScreen(
    onBackPressed: () -> Unit,
    onInfoButtonClicked: () -> Unit,
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
    detailResponseState: DetailState,
    onDateExpand: (Boolean) -> Unit,
    onDetailsExpand: (Boolean) -> Unit,
    onExportCalendarClick: () -> Unit,
    trackErrorAction: () -> Unit,
    viewModel: EventCalendarNWDetailsViewModel,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The context is read here in composable scope because composition locals cannot be read
        // inside the click lambda; the lambda captures this value instead.
        val context = LocalContext.current
        OCScaffold(
            title = "",
            showBackButton = true,
            onBackPressed = { onBackPressed() },
            actions = {
                IconButton(onClick = {
                    // Hands the event over to the device calendar
                    if (detailResponseState is DetailState.Success) {
                        // ACTION_INSERT on the events URI opens a calendar app's new-event form
                        // prefilled with only the event title. The try block confines a missing
                        // handler to this click. onExportCalendarClick runs after the attempt in
                        // every case, even when the state is not Success or no app was found, so
                        // the export event is tracked on every tap.
                        try {
                            context.startActivity(
                                Intent(Intent.ACTION_INSERT)
                                    .setData(CalendarContract.Events.CONTENT_URI)
                                    .putExtra(CalendarContract.Events.TITLE, detailResponseState.details.title)
                            )
                        } catch (e: ActivityNotFoundException) {
                            // No calendar app can handle the event on this device.
                        }
                    }
                    onExportCalendarClick()
                }) {
                    // The only labelled image on this screen; its description lets screen readers
                    // announce the action button.
                    Image(
                        painterResource(id = R.drawable.ic_calendar),
                        contentDescription = "Calendar"
                    )
                }
            },
            content = {
                when (detailResponseState) {
                    // An empty result shows the error screen, which receives trackErrorAction so
                    // it can report the error.
                    DetailState.EmptyDetailState -> {
                        EventCalendarErrorScreen(
                            detailScreenUIConfig, trackErrorAction
                        )
                    }

                    // No content is emitted while loading; the progress overlay at the end of the
                    // Box covers this state instead.
                    DetailState.Loading -> {}

                    is DetailState.Success -> {
                        // Only the Success branch carries an EventDetailsModel, so the smart cast
                        // exposes details here. Any other state falls to the else branch and
                        // renders an empty scaffold body.
                        EventDetailScreenView(
                            detailScreenUIConfig,
                            detailResponseState.details,
                            onInfoButtonClicked,
                            onDateExpand,
                            onDetailsExpand,
                            viewModel
                        )
                    }

                    else -> {}
                }
            }
        )
        // The spacer is added before the progress overlay, inside the same Box.
        Spacer(modifier = Modifier.height(OCTheme.dimens.spacerHeight))
        // The progress view is composed last so it draws above the scaffold while the state is
        // Loading.
        if (detailResponseState is DetailState.Loading) ShowProgressWithText()
    }
}

/**
 * Wires the view model into the screen. The view model comes from Hilt by default and can be
 * replaced, for example in previews or tests. The state flow is collected here, and every callback
 * first sends a tracking event through the static trackEvent helper, using the label of the button
 * that was pressed.
 */
@Composable
fun EventCalendarNWDetailsRoute(
    onBackPressed: () -> Unit,
    onInfoButtonClicked: () -> Unit,
    model: EventCalendarNWDetailsViewModel = hiltViewModel(),
) {
    // Delegating with by means each new state emitted by the flow recomposes this route and
    // everything below it.
    val detailState by model.state.collectAsState()
    // The config is fetched on every recomposition. The lambdas below call getUiConfig again at
    // click time rather than capturing this value.
    val uIConfig = model.getUiConfig()
    // The positional uIConfig, detailState and model arguments are valid after named ones only
    // because they sit in their declared parameter positions; reordering the parameters would
    // break this call.
    EventCalendarDetailsParentScreen(onBackPressed = onBackPressed, onInfoButtonClicked = {
        EventCalendarNWDetailsViewModel.trackEvent(model, "EventCalendarDetails_NavigateToInfoScreen_Action", model.getUiConfig().textButton5)
        onInfoButtonClicked()
    }, uIConfig, detailState, onDateExpand = { expand ->
        if (expand) {
            // For dates, expand=true pairs with textButton3 and collapse with textButton4. These
            // are the same labels EventDateItemExpandButton shows for the button that was tapped.
            EventCalendarNWDetailsViewModel.trackEvent(model, "EventCalendarDetails_Date_ExpandAndCollapse_Action", model.getUiConfig().textButton3)
        } else {
            // The collapse direction records the collapse label under the same event name as
            // expanding.
            EventCalendarNWDetailsViewModel.trackEvent(model, "EventCalendarDetails_Date_ExpandAndCollapse_Action", model.getUiConfig().textButton4)
        }
    }, onDetailsExpand = { expand ->
        if (expand) {
            // For the description, textButton1 is the "more" label and textButton2 the "less"
            // label. This matches the two buttons in EventDetailsView, so the logged label is the
            // one the user saw.
            EventCalendarNWDetailsViewModel.trackEvent(model, "EventCalendarDetails_ExpandAndCollapse_Action", model.getUiConfig().textButton1)
        } else {
            // The collapse case mirrors the expand case; only the label argument differs.
            EventCalendarNWDetailsViewModel.trackEvent(model, "EventCalendarDetails_ExpandAndCollapse_Action", model.getUiConfig().textButton2)
        }
    }, onExportCalendarClick = {
        EventCalendarNWDetailsViewModel.trackEvent(
            model,
            "EventCalendarDetails_Open_Device_Calendar_Action",
            "EventCalendarOverView_Calendar"
        )
    }, trackErrorAction = model::trackErrorAction, model)
}

/**
 * Owns the expand flag for the date list and hands it both to the list and to its toggle button.
 * The flag is remembered only while this composable stays in composition, so leaving and
 * re-entering the screen starts collapsed again.
 */
@Composable
fun EventDateDetails(
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
    detailResponseState: EventDetailsModel,
    onDateExpand: (Boolean) -> Unit
) {
    Column(modifier = Modifier
        .padding(bottom = OCTheme.dimens.contentPadding)) {
        // Starts collapsed, so a multi-date event first shows only its first date.
        var dateExpanded by remember { mutableStateOf(false) }
        Column {
            OCDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = OCTheme.dimens.dividerPadding),
                DividerType.Horizontal
            )
            OCTitle(
                text = detailScreenUIConfig.title3,
                style = OCTheme.typography.title,
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.itemPadding)
                    .testTag("EventCalendarDetailsDateTitle")
            )
            // Reads the current flag; when the flag changes, this call recomposes and shows either
            // one date or all of them.
            EventDateItem(detailScreenUIConfig, detailResponseState, dateExpanded)
            // The trailing lambda is the onDateExpandChange parameter; it writes the new value
            // back into the local flag.
            EventDateItemExpandButton(
                detailScreenUIConfig,
                detailResponseState,
                onDateExpand,
                dateExpanded
            ) {
                dateExpanded = it
            }
        }
    }
}

/**
 * Chooses how many dates to show. An empty list shows nothing. A single date, or any collapsed
 * list, shows only the first date. An expanded list with more than one date shows all of them in
 * order. For example, with three dates, collapsed shows one and expanded shows three.
 */
@Composable
fun EventDateItem(
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
    detailResponseState: EventDetailsModel,
    dateExpanded: Boolean
) {
    if (detailResponseState.dates.isNotEmpty()) {
        if (detailResponseState.dates.size == 1 || !dateExpanded) {
            DateItem(
                detailResponseState.dates.first(),
                detailScreenUIConfig
            )
        } else {
            detailResponseState.dates.forEach { date ->
                DateItem(
                    date,
                    detailScreenUIConfig
                )
            }
        }
    }
}

/**
 * The toggle exists only for lists with more than one date, so a single date never gets a useless
 * button. Each click flips the local flag and reports the new direction. For example, from
 * collapsed, a tap calls onDateExpandChange(true) and then onDateExpand(true).
 */
@Composable
fun EventDateItemExpandButton(
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
    detailResponseState: EventDetailsModel,
    onDateExpand: (Boolean) -> Unit,
    dateExpanded: Boolean,
    onDateExpandChange: (Boolean) -> Unit
) {
    if (detailResponseState.dates.size > 1) {
        if (dateExpanded) {
            // The expanded state shows the collapse button with the "less" icon; its tap reports
            // false.
            OCTextButton(
                onClick = {
                    onDateExpandChange(!dateExpanded)
                    onDateExpand(false)
                },
                title = detailScreenUIConfig.textButton4,
                trailingIcon = R.drawable.expand_less,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.contentPadding)
                    .testTag("")
            )
        } else {
            // The collapsed state shows the expand button with the "more" icon; its tap reports
            // true.
            OCTextButton(
                onClick = {
                    onDateExpandChange(!dateExpanded)
                    onDateExpand(true)
                },
                title = detailScreenUIConfig.textButton3,
                trailingIcon = R.drawable.expand_more,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.contentPadding)
                    .testTag("")
            )
        }
    }
}

/**
 * Lays out the detail sections in a fixed order inside one scrollable column: header, dates,
 * location, optional contact, booking frame. The scroll state is remembered, so the position
 * survives recomposition but not removal from composition.
 */
@Composable
fun EventDetailScreenView(
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
    detailResponseState: EventDetailsModel,
    onInfoButtonClicked: () -> Unit,
    onDateExpand: (Boolean) -> Unit,
    onDetailsExpand: (Boolean) -> Unit,
    viewModel: EventCalendarNWDetailsViewModel,
) {
    // Content padding is applied once here, so the sections below add only vertical padding of
    // their own.
    OCScrollableColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(OCTheme.dimens.contentPadding)
            .semantics {
                // These semantics labels give tests and accessibility tools a handle on the whole
                // scrollable content node.
                contentDescription = "EventCalendarRepeatDetailsViewScreenContent"
                testTag = "EventCalendarRepeatDetailsViewParentScreenContent"
            },
        scrollState = rememberScrollState()
    ) {
        Column {
            EventDetailsView(
                detailScreenUIConfig, detailResponseState, onDetailsExpand
            )
            EventDateDetails(detailScreenUIConfig, detailResponseState, onDateExpand)
            EventLocationDetails(detailScreenUIConfig, detailResponseState, viewModel)
            // The contact section depends on the model's flag, not on the individual contact
            // fields; those fields are then checked row by row inside ContactDetails.
            if (detailResponseState.isContactDetailsGiven) {
                ContactDetails(detailScreenUIConfig, detailResponseState)
            }
            EventBookingFrameDetails(detailScreenUIConfig, onInfoButtonClicked)
        }
    }
}

/**
 * Header of the details: image, title, category pill and a description that can be collapsed. The
 * description collapses to seven lines. A toggle button appears only when the text is actually cut
 * off, or while it is expanded.
 */
@Composable
fun EventDetailsView(
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
    detailResponseState: EventDetailsModel,
    onDetailsExpand: (Boolean) -> Unit
) {
    Column {
        // Only the top two corners are rounded, with a 16dp radius, so the image blends into the
        // card edge above while its bottom stays square.
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
        ) {
            // Memory and disk caches are both keyed by CacheImage.buildKey(id, title) rather than
            // by the URL. The same placeholder drawable is shown while loading and when the
            // request fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(detailResponseState.imageUrl)
                    .memoryCacheKey(CacheImage.buildKey(detailResponseState.id, detailResponseState.title))
                    .diskCacheKey(CacheImage.buildKey(detailResponseState.id, detailResponseState.title))
                    .placeholder(R.drawable.place_holder_image)
                    .error(R.drawable.place_holder_image)
                    .build(),
                contentDescription = null,
                Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        OCTitle(
            text = detailResponseState.title,
            style = OCTheme.typography.headline,
            modifier = Modifier
                .padding(top = OCTheme.dimens.contentPadding)
                .testTag("EventDetailsTitle")
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = OCTheme.dimens.itemPadding),
            horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemPadding),
        ) {
            // The pill's text and colour come straight from the model; the Row leaves room for
            // more pills spaced by itemPadding.
            OCPill(
                title = detailResponseState.pillTitle,
                color = detailResponseState.pillColor,
                style = OCTheme.typography.label,
                modifier = Modifier.testTag("EventCalenderDetailsPillsTitle")
            )
        }

        // Collapsed by default; toggled only by the buttons below.
        var expanded by remember { mutableStateOf(false) }
        // Set on each text layout from hasVisualOverflow, meaning the text was truncated by the
        // line limit.
        var hasOverflow by remember { mutableStateOf(false) }
        // Updated on every layout as the measured pixel height divided by the style's line-height
        // value. For example, 140 / 20 gives 7.
        var collapsedLines by remember { mutableIntStateOf(1) }
        Column(modifier = Modifier.padding(bottom = OCTheme.dimens.contentPadding)) {
            val style = OCTheme.typography.body.copy(color = OCTheme.colors.textPrimary)
            // HTML line breaks are turned into newlines before display. With expanded false,
            // maxLines is 7 and an ellipsis marks the cut. Expanding lifts the limit to
            // Int.MAX_VALUE, after which layout reports no overflow.
            ocTextFromString(
                text = detailResponseState.description.htmlBreaksToNewlines(),
                modifier =
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { layoutResult ->
                        collapsedLines = layoutResult.size.height / style.lineHeight.value.toInt()
                    }.testTag("EventCalenderDetailsDescription"),
                style = style,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (expanded) Int.MAX_VALUE else 7,
                onTextLayout = { textLayoutResult ->
                    hasOverflow = textLayoutResult.hasVisualOverflow
                },
            )
            // Because expanding removes the overflow, hasOverflow turns false once expanded. The
            // extra expanded check keeps the "less" button visible so the user can collapse the
            // text again.
            if (hasOverflow || expanded) {
                // Collapsed and truncated text shows the "more" button; its tap expands the text
                // and reports true.
                if (!expanded) {
                    OCTextButton(
                        onClick = {
                            expanded = !expanded
                            onDetailsExpand(true)
                        },
                        title = detailScreenUIConfig.textButton1,
                        trailingIcon = R.drawable.expand_more,
                        modifier = Modifier
                            .padding(top = OCTheme.dimens.contentPadding)
                            .testTag("EventCalenderDetailsTextButtonViewMore")
                    )
                } else {
                    // Expanded text shows the "less" button; its tap collapses the text and
                    // reports false for tracking.
                    OCTextButton(
                        onClick = {
                            expanded = !expanded
                            onDetailsExpand(false)
                        },
                        title = detailScreenUIConfig.textButton2,
                        trailingIcon = R.drawable.expand_less,
                        modifier = Modifier
                            .padding(top = OCTheme.dimens.contentPadding)
                            .testTag("EventCalenderDetailsTextButtonViewLess")
                    )
                }
            }
        }
    }
}

/**
 * Location section showing a location icon, the provider name and a one-line address assembled
 * from the model's street, postal code and city. Unlike the contact section, it is always
 * rendered, even when those fields are empty.
 */
@Composable
fun EventLocationDetails(
    detailScreenUIConfig: EventCalenderNWScreenUIConfig,
    detailResponseState: EventDetailsModel,
    viewModel: EventCalendarNWDetailsViewModel
) {
    Column {
        OCDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.dividerPadding),
            DividerType.Horizontal
        )
        // The section title comes from title4 of the UI config.
        OCTitle(
            text = detailScreenUIConfig.title4,
            style = OCTheme.typography.title,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemPadding)
                .testTag("EventCalendarLocationTitle")
        )
        Row(modifier = Modifier
            .fillMaxSize()
            .padding(vertical = OCTheme.dimens.itemPadding)) {
            Image(
                painterResource(id = R.drawable.location_icon),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.iconTopPadding, end = OCTheme.dimens.itemPadding)
                    .testTag("EventCalendarLocationImage")
            )

            Column {
                ocTextFromString(
                    fontSize = OCTheme.dimens.labelFontSize,
                    text = detailResponseState.providerName,
                    modifier = Modifier.testTag("EventCalendarLocationAddress"),
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.textPrimary,
                        textAlign = TextAlign.Start
                    )
                )
                // The address is formatted as "street, postcode city". For example, "Main St 1",
                // "12345" and "Town" give "Main St 1, 12345 Town". Empty fields keep their
                // separators, so all-empty values render ",  ".
                val address = ("${detailResponseState.streetFull}, ${detailResponseState.postalCode} ${detailResponseState.city}")
                ocTextFromString(
                    fontSize = OCTheme.dimens.valueFontSize,
                    text = address,
                    modifier = Modifier.testTag("EventCalendarLocationAddress"),
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.textPrimary,
                        textAlign = TextAlign.Start
                    )
                )
            }
        }
    }
}

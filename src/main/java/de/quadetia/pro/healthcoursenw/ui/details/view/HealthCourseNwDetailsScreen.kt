/*
 * Renders the details screen for one health course with Jetpack Compose and links its user actions
 * to analytics tracking. HealthCourseNwDetailsRoute collects the view model's DetailState and
 * passes it to EventCalendarDetailsParentScreen, together with the view model's UI text config and
 * a set of callbacks. Based on the state, that screen shows an error view, the detail content with
 * a phone-registration sticky button, or a progress overlay. The detail content stacks several
 * sections in one scrolling column: the image, the title and an expandable description, the date
 * list, a location block for courses that are not online, and a booking info section. The expand
 * and collapse state of the description and the date list lives in remembered state inside those
 * composables. The parent learns of each toggle only through Boolean callbacks, which the route
 * turns into tracking events.
 */
package de.quadetia.pro.healthcoursenw.ui.details.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.htmlBreaksToNewlines
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.healthcoursenw.R
import de.quadetia.pro.healthcoursenw.ui.details.model.CourseDetailsModel
import de.quadetia.pro.healthcoursenw.ui.details.model.DateModel
import de.quadetia.pro.healthcoursenw.ui.details.model.HealthCourseNwScreenUIConfig
import de.quadetia.pro.healthcoursenw.ui.details.viewmodel.HealthCourseNwDetailsViewModel

/**
 * Shows one course date as a clock icon beside two text lines: the start date, then the time
 * range. EventDateDetails calls it once for each visible entry of the course's date list.
 */
@Composable
fun DateItem(
    date: DateModel,
    detailScreenUIConfig: HealthCourseNwScreenUIConfig
) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(vertical = OCTheme.dimens.smallSpacing),
        horizontalArrangement = Arrangement.Start
    ) {
        // The Box fills the row height and centres the icon vertically, so the clock lines up with
        // the two-line text block beside it; the theme's top padding then shifts it slightly down.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterVertically)
        ) {
            Image(
                painter = painterResource(R.drawable.clock_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.iconTopPadding, end = OCTheme.dimens.smallSpacing)
                    .size(OCTheme.dimens.iconSize)
                    .testTag("HealthCourseDetailsClockImage"),
                contentScale = ContentScale.Fit
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ocTextFromString(
                modifier = Modifier.testTag("HealthCourseStartDate"),
                text = date.startDate,
                fontSize = OCTheme.dimens.primaryTextSize,
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )
            // Builds the time line from the start time, the end time and the config suffix with
            // fixed separators; a start of 10:00 and an end of 11:30 read "10:00 - 11:30 "
            // followed by the suffix.
            ocTextFromString(
                modifier = Modifier.testTag("HealthCourseScheduledTime"),
                text = "${date.startTime} - ${date.endTime} ${detailScreenUIConfig.eventTimeSuffix}",
                fontSize = OCTheme.dimens.secondaryTextSize,
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}

/**
 * Closing section of the detail content: a divider, a section title and two description texts from
 * the UI config, then a full-width info text button. It holds no state; the click goes unchanged
 * to onInfoButtonClicked, which the route wraps with a tracking event.
 */
@Composable
fun EventBookingFrameDetails(
    detailScreenUIConfig: HealthCourseNwScreenUIConfig,
    onInfoButtonClicked: () -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OCDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.dividerBottomPadding),
            type = DividerType.Horizontal
        )
        OCTitle(
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.smallSpacing)
                .testTag("BookingFrameTitle"),
            style = OCTheme.typography.sectionTitle,
            text = detailScreenUIConfig.title2
        )

        ocTextFromString(
            modifier = Modifier.testTag("BookingFrameSubTitle"),
            text = detailScreenUIConfig.description1,
            fontSize = OCTheme.dimens.primaryTextSize,
            style = OCTheme.typography.subtitle.copy(
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Start
            )
        )
        ocTextFromString(
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.smallSpacing)
                .testTag("BookingFrameDescription"),
            text = detailScreenUIConfig.description2,
            fontSize = OCTheme.dimens.descriptionTextSize,
            style = OCTheme.typography.body.copy(
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Start
            )
        )
        // Padding is applied twice in the chain, first the vertical spacing and then an extra
        // bottom padding, so the space below the button is the sum of both.
        OCTextButton(
            title = detailScreenUIConfig.textButton5,
            modifier =  Modifier
                .padding(vertical = OCTheme.dimens.smallSpacing)
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.infoButtonBottomPadding)
                .align(Alignment.CenterHorizontally)
                .testTag("CourseDetailsInfoButton"),
            onClick = {
                onInfoButtonClicked()
            },
            trailingIcon = R.drawable.info_icon,
        )
    }
}

/**
 * Screen body that switches on the DetailState. EmptyDetailState shows the error screen. Success
 * shows the scrolling details followed by the sticky phone button. Loading leaves the scaffold
 * content empty while a progress indicator is drawn over it. All user actions arrive as callbacks,
 * so this composable does no tracking or navigation itself.
 */
@Composable
fun EventCalendarDetailsParentScreen(
    onBackPressed:() -> Unit,
    onInfoButtonClicked: () -> Unit,
    detailScreenUIConfig: HealthCourseNwScreenUIConfig,
    detailResponseState: HealthCourseNwDetailsViewModel.DetailState,
    onStickyButtonClick: (String) -> Unit,
    onDateExpand: (Boolean) -> Unit,
    onDetailsExpand: (Boolean) -> Unit,
    onExportCalendarClick: () -> Unit,
    trackErrorAction:() -> Unit
) {
    // The context is read here, during composition, because the click lambda of the calendar
    // action below cannot read CompositionLocals.
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
       // The top bar has an empty title, a back action and a calendar icon that is given the
       // current state. On click, AddToCalendarAction receives the state, the context and the
       // tracking callback, and the function it returns is invoked at once.
       OCScaffoldWithTitle (
           title = "",
           true,
           null,
           onBackPressed = { onBackPressed.invoke() },
           actions = { IconButton(onClick = { AddToCalendarAction(detailResponseState, context) { onExportCalendarClick.invoke() }() }) { EventCalendarIcon(detailResponseState) } }

        ) {
            // Loading and any other state render nothing inside the scaffold; the progress
            // indicator for Loading is drawn outside it, further down.
            when (detailResponseState) {
                is HealthCourseNwDetailsViewModel.DetailState.EmptyDetailState -> {
                    // The error screen receives trackErrorAction to report the error itself, and
                    // this branch shows no sticky button.
                    HealthCourseErrorScreen(detailScreenUIConfig, trackErrorAction)
                }

                is HealthCourseNwDetailsViewModel.DetailState.Success -> {
                    EventDetailScreenView(
                        detailScreenUIConfig,
                        detailResponseState.details,
                        onInfoButtonClicked,
                        onDateExpand,
                        onDetailsExpand,
                    )
                    Spacer(modifier = Modifier.height(OCTheme.dimens.stickyButtonSpacing))
                    // The sticky button is shown here only in the Success branch, so registration
                    // by phone is offered once the details have loaded.
                    ShowStickyButton(
                        detailResponseState = detailResponseState,
                        onStickyButtonClick = onStickyButtonClick,
                        detailScreenUIConfig = detailScreenUIConfig
                    )
                }
                is HealthCourseNwDetailsViewModel.DetailState.Loading -> {}
                else -> {}
            }
        }
        // Drawn after the scaffold inside the same Box, so the progress indicator stacks on top of
        // the scaffold instead of replacing it.
        if (detailResponseState is HealthCourseNwDetailsViewModel.DetailState.Loading) {
            ShowProgressWithText()
        }
    }
}

/**
 * Date section with a collapsible list. When collapsed, only the first date is shown. With more
 * than one date, a text button switches between the first date and the full list and reports each
 * switch through onDateExpand: true on expand, false on collapse.
 */
@Composable
fun EventDateDetails(
    detailScreenUIConfig: HealthCourseNwScreenUIConfig,
    detailResponseState: CourseDetailsModel,
    onDateExpand: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.padding(bottom = OCTheme.dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Local expand flag, remembered only while this composable stays in composition; the
        // parent never holds it, so the section starts collapsed again whenever it is recreated.
        var textButtonExpanded by remember { mutableStateOf(false) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OCDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = OCTheme.dimens.dividerBottomPadding),
                type = DividerType.Horizontal
            )
            OCTitle(
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.smallSpacing)
                    .testTag("HealthCourseDetailsDateTitle"),
                style = OCTheme.typography.sectionTitle,
                text = detailScreenUIConfig.title3,
            )
            // With an empty date list nothing appears under the title, and since the size is then
            // 0, the toggle button below is skipped as well.
            if (detailResponseState.dates.isNotEmpty()) {
                // Picks the visible dates. With three dates and the section collapsed, take(1)
                // yields only the first; once expanded, all three are shown. A single date gives
                // the same one-item list in both cases.
                val dates =
                    if (detailResponseState.dates.size == 1 || !textButtonExpanded) detailResponseState.dates.take(1) else detailResponseState.dates
                dates.forEach {
                    DateItem(date = it, detailScreenUIConfig = detailScreenUIConfig)
                }
            }

            // The toggle appears only when there is something to hide, so a list of zero or one
            // date gets no button.
            if (detailResponseState.dates.size > 1) {
                // Each branch flips the flag and reports the new direction. The change of flag
                // recomposes the section, which swaps the button label, the caret icon and the
                // visible dates together.
                if (!textButtonExpanded) {
                    OCTextButton(
                        title = detailScreenUIConfig.textButton3,
                        modifier =  Modifier
                            .padding(top = OCTheme.dimens.contentPadding)
                            .testTag(""),
                        onClick = {
                            textButtonExpanded = !textButtonExpanded
                            onDateExpand(true)
                        },
                        trailingIcon = R.drawable.caretdown_icon
                    )
                } else {
                    OCTextButton(
                        title = detailScreenUIConfig.textButton4,
                        modifier =  Modifier
                            .padding(top = OCTheme.dimens.contentPadding)
                            .testTag(""),
                        onClick = {
                            textButtonExpanded = !textButtonExpanded
                            onDateExpand(false)
                        },
                        trailingIcon = R.drawable.caretup_icon
                    )
                }
            }
        }
    }
}

/**
 * Scrolling body of the Success state, stacking the description block, dates, location and booking
 * section in one column. The scroll state is remembered here, so the scroll position survives
 * recomposition while this view stays in composition.
 */
@Composable
fun EventDetailScreenView(
    detailScreenUIConfig: HealthCourseNwScreenUIConfig,
    detailResponseState: CourseDetailsModel,
    onInfoButtonClicked: () -> Unit,
    onDateExpand: (Boolean) -> Unit,
    onDetailsExpand: (Boolean) -> Unit
) {
    val scrollState: ScrollState = rememberScrollState()
    val modifier : Modifier = Modifier
    // Extra semantics from EventDetailSemantics are attached to the whole scrolling column.
    OCScrollableColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(OCTheme.dimens.contentPadding)
            .semantics { EventDetailSemantics(this) },
        scrollState = scrollState
    ) {
        Column {
            EventDetailsView(detailScreenUIConfig, detailResponseState, onDetailsExpand)
            EventDateDetails(
                detailScreenUIConfig = detailScreenUIConfig,
                detailResponseState = detailResponseState,
                onDateExpand = onDateExpand
            )
            // The location section is shown only for courses that are not online; the sticky
            // button also uses isOnline to choose its phone target.
            if (!detailResponseState.isOnline) {
                EventLocationDetails(
                    detailScreenUIConfig = detailScreenUIConfig,
                    detailResponseState = detailResponseState
                )
            }
            EventBookingFrameDetails(
                detailScreenUIConfig = detailScreenUIConfig,
                onInfoButtonClicked = onInfoButtonClicked
            )
        }
    }
}

/**
 * Header and description of the course: the image, the title, a pill label and the description
 * text, which is limited to seven lines until the user expands it. Whether an expand button is
 * needed comes from the text layout, not from the text length, so the choice reflects the actual
 * width and font.
 */
@Composable
fun EventDetailsView(
    detailScreenUIConfig: HealthCourseNwScreenUIConfig,
    detailResponseState: CourseDetailsModel,
    onDetailsExpand: (Boolean) -> Unit
) {
    // textButtonExpanded sets the line limit, while hasOverflow is updated from each text layout
    // and tells whether the collapsed text was cut.
    var textButtonExpanded by remember { mutableStateOf(false) }
    var hasOverflow by remember { mutableStateOf(false) }
    var maxLines by remember { mutableIntStateOf(1) }
    val textStyle = OCTheme.typography.body.copy(color = OCTheme.colors.textPrimary)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top two corners are rounded by 16 dp, so the top of the image is rounded and
        // its bottom edge stays square.
        val modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .clip(
                RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
            )
        Box(modifier = modifier) {
            // The request uses a disk cache key built from the course id and title through
            // CacheImage.buildKey rather than from the URL. It shows the placeholder drawable both
            // while loading and on failure, and attaches CacheImage's request listener.
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth(),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(detailResponseState.imageUrl)
                    .listener(CacheImage.imageRequestListener)
                    .diskCacheKey(CacheImage.buildKey(detailResponseState.id, detailResponseState.title))
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
        }
        OCTitle(
            modifier = Modifier
                .padding(top = OCTheme.dimens.contentPadding)
                .testTag("CourseDetailsTitle"),
            style = OCTheme.typography.headline,
            text = detailResponseState.title,
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = OCTheme.dimens.smallSpacing),
            horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.smallSpacing)
        ) {
            // The pill text comes from the UI config, so every course shows the same label here.
            OCPill(
                modifier = Modifier.testTag("HealthCourseDetailsPillsTitle"),
                color = LightGreen,
                title = detailScreenUIConfig.pill,
                style = OCTheme.typography.pillLabel
            )
        }
        Column(
            modifier = Modifier.padding(bottom = OCTheme.dimens.contentPadding)
        ) {
            // The description goes through htmlBreaksToNewlines before display. Collapsed, it is
            // cut at 7 lines with an ellipsis; expanded, the limit becomes Int.MAX_VALUE, which
            // removes it.
            ocTextFromString(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { layoutResult ->
                        // Number of lines that fit into the measured height
                        maxLines = layoutResult.size.height / textStyle.fontSize.value.toInt()
                    }
                    .testTag("HealthCourseDetailsDescription"),
                text = detailResponseState.description.htmlBreaksToNewlines(),
                style = textStyle,
                maxLines = if (textButtonExpanded) Int.MAX_VALUE else 7,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { textLayoutResult ->
                    hasOverflow = textLayoutResult.hasVisualOverflow
                }
            )
            // Equivalent to hasOverflow || textButtonExpanded, and both parts are needed. After
            // expanding, the limit is lifted, the next layout reports no overflow and hasOverflow
            // turns false, so only the expanded flag keeps the collapse button visible. A 10-line
            // text collapsed shows 7 lines and the expand button; expanded, it shows 10 lines and
            // the collapse button. A 5-line text never shows a button.
            if ((hasOverflow && !textButtonExpanded)|| (textButtonExpanded)) {
                if (!textButtonExpanded) {
                    // Sets the flag directly instead of toggling it, then reports true so that the
                    // route tracks an expand; the collapse branch mirrors this with false.
                    OCTextButton(
                        title = detailScreenUIConfig.textButton1,
                        modifier =  Modifier
                            .padding(top = OCTheme.dimens.contentPadding)
                            .testTag("HealthCourseDetailsTextButtonViewMore"),
                        onClick = {
                            textButtonExpanded = true
                            onDetailsExpand(true)
                        },
                        trailingIcon = R.drawable.caretdown_icon
                    )
                } else {
                    OCTextButton(
                        title = detailScreenUIConfig.textButton2,
                        modifier =  Modifier
                            .padding(top = OCTheme.dimens.contentPadding)
                            .testTag("HealthCourseDetailsTextButtonViewLess"),
                        onClick = {
                            textButtonExpanded = false
                            onDetailsExpand(false)
                        },
                        trailingIcon = R.drawable.caretup_icon
                    )
                }
            }
        }
    }
}

/**
 * Location section for courses that are not online: a divider, a section title, a location icon
 * and the address on two lines, with the street first, then the postal code and city.
 */
@Composable
fun EventLocationDetails(
    detailScreenUIConfig: HealthCourseNwScreenUIConfig,
    detailResponseState: CourseDetailsModel
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OCDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.dividerBottomPadding),
            type = DividerType.Horizontal
        )
        OCTitle(
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.smallSpacing)
                .testTag("HealthCourseLocationTitle"),
            style = OCTheme.typography.sectionTitle,
            text = detailScreenUIConfig.title4
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = OCTheme.dimens.smallSpacing),
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.drawable.location_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.iconTopPadding, end = OCTheme.dimens.smallSpacing)
                    .testTag("HealthCourseLocationImage"),
                contentScale = ContentScale.Fit
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ocTextFromString(
                    modifier = Modifier.testTag("HealthCourseLocationAddress"),
                    text = detailResponseState.streetFull,
                    fontSize = OCTheme.dimens.primaryTextSize,
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.textPrimary,
                        textAlign = TextAlign.Start
                    )
                )
                // Joins the postal code and city with a comma and a space; a postal code of 10115
                // and a city of Berlin give "10115, Berlin".
                ocTextFromString(
                    modifier = Modifier.testTag("HealthCourseLocationAddress"),
                    text = detailResponseState.postalCode + ", " + detailResponseState.city,
                    fontSize = OCTheme.dimens.secondaryTextSize,
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.textPrimary,
                        textAlign = TextAlign.Start
                    )
                )
            }
        }

    }
}

/**
 * Navigation entry point. It gets the view model from Hilt, collects its state flow as Compose
 * state, and binds each screen callback to a tracking call on the view model, followed by the
 * actual action where there is one. Back and info navigation are left to the caller's lambdas.
 */
@Composable
fun HealthCourseNwDetailsRoute(
    onBackPressed: () -> Unit,
    onInfoButtonClicked: () -> Unit,
    model : HealthCourseNwDetailsViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each new DetailState, so the screen below only
    // receives plain values and callbacks.
    val state by model.state.collectAsState()
    // The external link navigator comes from the theme integrations. The sticky-button callback
    // records the phone value in its tracking event and then passes the same string to
    // navigator.openUrl.
    val navigator = OCTheme.integrations.getExternalLinkNavigator()
    EventCalendarDetailsParentScreen(
        onBackPressed = onBackPressed,
        onInfoButtonClicked =  {
            model.trackEvent(
                "HealthCourseDetails_NavigateToInfoScreen_Action",
                model.uiConfig.textButton5,
                "Icon"
            )
            onInfoButtonClicked.invoke()

        },
        detailScreenUIConfig = model.uiConfig,
        detailResponseState = state,
        onStickyButtonClick = {
                phone ->
            model.trackEvent("EventCalendarDetails_Open_DialerForRegistration_Action",
                model.uiConfig.registerByPhoneButtonTitle,
                "Button/Link",
                phone,
                "healthCourseExit | pageEvent")
            navigator.openUrl(phone)
        },
        onDateExpand = {
                expandDate ->
            if (expandDate) {
                // Both directions share one event name, and the label tells them apart:
                // textButton3 for expanding and textButton4 for collapsing, the same config texts
                // the date toggle shows.
                model.trackEvent(
                    "HealthCourseDetails_Date_ExpandAndCollapse_Action",
                    model.uiConfig.textButton3,
                    "Icon"
                )
            }
            else {
                model.trackEvent(
                    "HealthCourseDetails_Date_ExpandAndCollapse_Action",
                    model.uiConfig.textButton4,
                    "Icon"
                )
            }
        },
        onDetailsExpand = {
            expandDetails ->
            if (expandDetails) {
                // The description follows the same pattern: textButton1 marks an expand and
                // textButton2 a collapse, matching the labels of those two buttons.
                model.trackEvent(
                    "HealthCourseDetails_ExpandAndCollapse_Action",
                    model.uiConfig.textButton1,
                    "Icon"
                )
            }
            else {
                model.trackEvent(
                    "HealthCourseDetails_ExpandAndCollapse_Action",
                    model.uiConfig.textButton2,
                    "Icon"
                )
            }
        },
        onExportCalendarClick = {
            model.trackEvent(
                "HealthCourseDetails_Open_Device_Calendar_Action",
                "EventCalendarOverView_Calendar",
                "Icon"
            )
        },
        trackErrorAction = model::trackErrorAction
    )
}

/**
 * Sticky bottom button for registering by phone, whose target depends on the state. A Success
 * state uses the course's contactNumber for online courses and the config's phoneNumberUrl
 * otherwise. An EmptyDetailState also uses phoneNumberUrl, and in any other state the click does
 * nothing.
 */
@Composable
fun ShowStickyButton(detailResponseState : HealthCourseNwDetailsViewModel.DetailState, onStickyButtonClick: (String) -> Unit, detailScreenUIConfig: HealthCourseNwScreenUIConfig) {
    StickyButton(
        buttonOne = {
            OCButton(
                onClick = {
                    if (detailResponseState is HealthCourseNwDetailsViewModel.DetailState.Success) {
                        // isOnline selects the course's own contact number, while courses that are
                        // not online use the shared number from the UI config.
                        if (detailResponseState.details.isOnline) {
                            onStickyButtonClick.invoke(detailResponseState.details.contactNumber)
                        } else {
                            onStickyButtonClick.invoke(detailScreenUIConfig.phoneNumberUrl)
                        }
                    } else if (detailResponseState is HealthCourseNwDetailsViewModel.DetailState.EmptyDetailState) {
                        onStickyButtonClick.invoke(detailScreenUIConfig.phoneNumberUrl)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("CourseDetailsStickyButton"),
                text = detailScreenUIConfig.registerByPhoneButtonTitle,
                iconRes = R.drawable.signinarrow_icon,
                iconAlignment = Leading,
                type = Primary
            )
        }
    )
}

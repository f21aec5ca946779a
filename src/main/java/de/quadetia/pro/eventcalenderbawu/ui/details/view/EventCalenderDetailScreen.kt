/*
 * Renders the detail screen of one calendar event with Jetpack Compose. EventDetailScreenRoot
 * collects the view model's DetailState and runs the tracking effect. It also wraps each user
 * action in a trackAction call. EventDetailsParentScreen then picks an error screen, a progress
 * view or EventDetailScreenView by state. That view stacks the description block, an optional
 * address block, the date list and the provider block in a scrolling column, with a sticky booking
 * button above them. Expand and collapse flags live in plain remember state, so they reset when a
 * section leaves composition or the activity is recreated.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.isCourseBookingEnabled
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.eventcalenderbawu.R
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DateModel
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DetailScreenUIConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.model.EventDetailModel
import de.quadetia.pro.eventcalenderbawu.ui.details.viewmodel.EventDetailPageEvent
import de.quadetia.pro.eventcalenderbawu.ui.details.viewmodel.EventDetailViewModel

/**
 * Provider block: a divider, the section title, a fixed logo beside the provider name and contact
 * line, then an optional booking info card. The card appears only when both flags are true.
 * EventDetailScreenView passes its own tap flag as isInfoCardEnabled, not the booking switch, so
 * the card hides after the first tap that reaches that screen's outer Box.
 */
@Composable
fun CourseProviderDetails(
    detailScreenUIConfig: DetailScreenUIConfig,
    detailResponseState: EventDetailModel,
    isInfoCardVisible: Boolean = false,
    isInfoCardEnabled: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every section after the description opens with this divider and title pattern with the
        // same paddings, so a spacing change has to be repeated in each section.
        OCDivider(Modifier.fillMaxWidth().padding(bottom = OCTheme.dimens.spacingSmall), DividerType.Horizontal)
        OCTitle(detailScreenUIConfig.eventCalenderBawuDetailsProviderTitle,
            Modifier.padding(vertical = OCTheme.dimens.spacingMedium).testTag("BawuHealthCourseDetailsProviderTitle"),
            style = OCTheme.typography.title)
        Row(modifier = Modifier.wrapContentSize().padding(vertical = OCTheme.dimens.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingMedium),
            verticalAlignment = Alignment.Top) {
            Box(modifier = Modifier.fillMaxHeight().align(Alignment.CenterVertically)) {
                // The logo always comes from the app's drawables; nothing in EventDetailModel
                // selects it.
                Image(
                    painter = painterResource(R.drawable.health_course_dummy_partner_logo),
                    contentDescription = "",
                    modifier = Modifier.testTag("BawuHealthCourseDetailsProviderLogo"),
                    contentScale = ContentScale.FillBounds
                )
            }
            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Tests that look nodes up by tag must expect several matches. This tag also sits
                // on the contact line, both date texts and the address, and the Location and
                // ViewMore/ViewLess tags repeat across sections too.
                ocTextFromString(
                    text = detailResponseState.providerName,
                    modifier = Modifier.testTag("BawuHealthCourseDetailsLocationAddress"),
                    fontSize = OCTheme.dimens.textSize,
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.textPrimary,
                    )
                )
                // Title and name are joined with no separator, so any space or colon has to be
                // part of eventCalenderContactPersonTitle.
                ocTextFromString(
                    text = "${detailScreenUIConfig.eventCalenderContactPersonTitle}${detailResponseState.contactName}",
                    modifier = Modifier.padding(top = OCTheme.dimens.spacingSmall).testTag(
                        "BawuHealthCourseDetailsLocationAddress"),
                    fontSize = OCTheme.dimens.textSize,
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.textPrimary,
                    )
                )
            }
        }
        // isInfoCardVisible defaults to false, so a caller that omits it never gets the card.
        if (isInfoCardVisible && isInfoCardEnabled) {
            OCInformationCardView(
                modifier = Modifier.padding(top = OCTheme.dimens.spacingSmall),
                title = detailScreenUIConfig.eventCalenderBookingInfoCardTitle,
                description = detailScreenUIConfig.eventCalenderBookingInfoCardDescription,
                image = {},
                imagePosition = OCInfoCardImagePosition.Top)
        }
    }
}

/**
 * One date row: a clock icon, the start date on the first text line and the time range on the
 * second. Example: startTime 10:00 and endTime 11:30 give "10:00 - 11:30 " followed by
 * eventCalenderBawuDetailTimeSuffix.
 */
@Composable
fun DateItem(date: DateModel, detailScreenUIConfig: DetailScreenUIConfig) {
    Row(modifier = Modifier.wrapContentSize().padding(vertical = OCTheme.dimens.spacingMedium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Box(modifier = Modifier.fillMaxHeight().align(Alignment.CenterVertically)) {
            Image(
                painter = painterResource(R.drawable.ic_on_clock),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.spacingXSmall, end = OCTheme.dimens.spacingMedium)
                    .size(OCTheme.dimens.iconSize)
                    .testTag("BawuHealthCourseDetailsLocationIcon"),
                contentScale = ContentScale.Fit)
        }
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            ocTextFromString(
                text = date.startDate,
                modifier = Modifier.testTag("BawuHealthCourseDetailsLocationAddress"),
                fontSize = OCTheme.dimens.textSize,
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )
            ocTextFromString(
                text = "${date.startTime} - ${date.endTime} ${detailScreenUIConfig.eventCalenderBawuDetailTimeSuffix}",
                modifier = Modifier.testTag("BawuHealthCourseDetailsLocationAddress"),
                fontSize = OCTheme.dimens.textSize,
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}

/**
 * Date section with its own expand flag. Each button tap flips the flag and then reports to the
 * parent through onDateExpand or onDateCollapse.
 */
@Composable
fun EventDateDetails(
    detailScreenUIConfig: DetailScreenUIConfig,
    detailResponseState: EventDetailModel,
    onDateExpand: () -> Unit,
    onDateCollapse: () -> Unit
) {
    Column(modifier = Modifier.padding(bottom = OCTheme.dimens.spacingLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Plain remember: the flag goes back to collapsed after a configuration change or when
        // this section leaves composition, unlike the saveable flag in EventDetailScreenRoot.
        var isDateSectionExpanded by remember { mutableStateOf(value = false) }
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            OCDivider(Modifier.fillMaxWidth().padding(bottom = OCTheme.dimens.spacingSmall), DividerType.Horizontal)
            OCTitle(
                text = detailScreenUIConfig.eventCalenderBawuDetailDateTitle,
                modifier = Modifier.padding(vertical = OCTheme.dimens.spacingMedium).testTag("BawuHealthCourseDetailsLocationTitle"),
                style = OCTheme.typography.title
            )
            val defaultDate = detailResponseState.dates
            // More than one date while expanded lists them all, and zero dates while expanded
            // renders nothing. Every other case falls to the else branch and shows only the first
            // date. first() throws NoSuchElementException on an empty list, so a collapsed section
            // needs at least one date. With exactly one date, expanding changes only the button,
            // not the list.
            if (defaultDate.size != 1 && isDateSectionExpanded) {
                if (defaultDate.size > 1) {
                    defaultDate.forEach { date ->
                        DateItem(date, detailScreenUIConfig)
                    }
                }
            } else {
                DateItem(defaultDate.first(), detailScreenUIConfig)
            }
            // Callbacks are paired with the button shown, not with the action. This view-less
            // button collapses the list yet calls onDateExpand. In EventDetailScreenRoot,
            // onDateExpand tracks eventCalenderBawuDetailsBawuTextButton4, the label this button
            // shows, so the tracked label matches what was tapped.
            if (isDateSectionExpanded) {
                OCTextButton(
                    onClick = {
                        isDateSectionExpanded = !isDateSectionExpanded
                        onDateExpand()
                    },
                    title = detailScreenUIConfig.eventCalenderBawuDetailsBawuTextButton4,
                    modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge).testTag("BawuHealthCourseDetailsTextButtonViewLess"),
                    trailingIcon = R.drawable.ic_see_less,
                )
            } else {
                // Mirror case: the view-more button expands the list and calls onDateCollapse.
                // That callback tracks eventCalenderBawuDetailsBawuTextButton3, this button's own
                // label.
                OCTextButton(
                    onClick = {
                        isDateSectionExpanded = !isDateSectionExpanded
                        onDateCollapse()
                    },
                    title = detailScreenUIConfig.eventCalenderBawuDetailsBawuTextButton3,
                    modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge).testTag("BawuHealthCourseDetailsTextButtonViewMore"),
                    trailingIcon = R.drawable.ic_see_more,
                )
            }
        }
    }
}

/**
 * Takes the view model from Hilt unless a caller passes one, and turns its state and config into
 * the arguments of EventDetailsParentScreen. isTrackingEnabled drives the tracking effect and also
 * becomes isInfoCardVisible.
 */
@Composable
fun EventDetailScreenRoot(
    onBackPressed: () -> Unit,
    onCourseBookingPressed: (courseId: String) -> Unit,
    isTrackingEnabled: Boolean = false,
    model: EventDetailViewModel = hiltViewModel()
) {
    val viewModel: EventDetailViewModel = model

    // collectAsState recomposes this function on each new DetailState, and that re-renders the
    // parent screen with it.
    val state by viewModel.state.collectAsState()
    // Kept as a MutableState object rather than a delegated property, so it can be handed to
    // eventDetailScreenRootEffect. rememberSaveable restores it after configuration changes.
    val isTrackScreenCalledForCourseBooked = rememberSaveable { mutableStateOf(value = false) }

    // Keyed on isTrackingEnabled, so this runs on first composition and again on every change. A
    // booked course tracks the booked screen once; the saved flag keeps it from repeating.
    LaunchedEffect(isTrackingEnabled) {
        eventDetailScreenRootEffect(isTrackingEnabled, isTrackScreenCalledForCourseBooked, viewModel)
    }
    ObserveAsEvents(flow = viewModel.events) { event ->
        if (event is EventDetailPageEvent.EventDetailsFetched) {
            // The fetched details already replaced Loading in the state.
        }
    }
    // Read once per composition; the callbacks below read eventDetailsFromConfig again at tap time
    // instead of using this value.
    val fileConfiguration = viewModel.eventDetailsFromConfig
    // Each callback calls trackAction with an action name, the label of the tapped control and a
    // control type. The details pair shares one action name and the date pair shares another, so
    // only the label tells expand from collapse. Booking tracks first and then hands
    // viewModel.eventId to the navigation callback.
    EventDetailsParentScreen(
        onBackPressed = onBackPressed,
        onCourseBookingPressed = {
            viewModel.trackAction(
                "HealthCourseBawu_CourseDetail_CourseBooking_Action",
                viewModel.eventDetailsFromConfig.eventCalenderBawuDetailsBawuStickyButton,
                "Button/Link"
            )
            onCourseBookingPressed(viewModel.eventId)
        },
        detailScreenUIConfig = fileConfiguration,
        detailResponseState = state,
        onDetailsExpand = {
            viewModel.trackAction(
                "HealthCourseBawu_CourseDetail_CourseDetailsExpand_Action",
                viewModel.eventDetailsFromConfig.eventCalenderBawuDetailsTextButtonViewMore,
                "Icon"
            )
        },
        onDetailsCollapse = {
            viewModel.trackAction(
                "HealthCourseBawu_CourseDetail_CourseDetailsExpand_Action",
                viewModel.eventDetailsFromConfig.eventCalenderBawuDetailsTextButtonViewLess,
                "Icon"
            )
        },
        onDateExpand = {
            viewModel.trackAction(
                "HealthCourseBawu_CourseDetail_CourseDateExpand_Action",
                viewModel.eventDetailsFromConfig.eventCalenderBawuDetailsBawuTextButton4,
                "Icon"
            )
        },
        onDateCollapse = {
            viewModel.trackAction(
                "HealthCourseBawu_CourseDetail_CourseDateExpand_Action",
                viewModel.eventDetailsFromConfig.eventCalenderBawuDetailsBawuTextButton3,
                "Icon"
            )
        },
        isInfoCardVisible = isTrackingEnabled,
        isInfoCardEnabled = viewModel.masterDataManager.isCourseBookingEnabled(),
        trackErrorAction = viewModel::trackErrorAction
    )
}

/**
 * Success layout: an outer full-size Box holding the scrolling content, with the sticky booking
 * button on top. Its local isTrackingEnabled starts true and turns false on the first tap the
 * outer Box receives. It is passed to CourseProviderDetails as isInfoCardEnabled and is separate
 * from the root parameter of the same name.
 */
@Composable
fun EventDetailScreenView(
    detailScreenUIConfig: DetailScreenUIConfig,
    detailResponseState: EventDetailModel,
    onCourseBookingPressed: () -> Unit,
    onDateExpand: () -> Unit,
    onDateCollapse: () -> Unit,
    onDetailsExpand: () -> Unit,
    onDetailsCollapse: () -> Unit,
    isInfoCardVisible: Boolean,
    isInfoCardEnabled: Boolean
) {
    val scrollableState = rememberScrollState()
    // Plain remember: after recreation the flag starts true again, so the info card can reappear.
    var isTrackingEnabled by remember { mutableStateOf(value = true) }
    // Remembered so the clickable keeps one interaction source across recompositions; with
    // indication null the tap shows no ripple.
    val updateCallDecisionTracker = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier.fillMaxSize()
            .clickable(
                interactionSource = updateCallDecisionTracker,
                indication = null,
                onClick = {
                    isTrackingEnabled = false
                }
            )
            .semantics { }
    ) {
        OCScrollableColumn(
            modifier = Modifier.fillMaxSize()
                .padding(OCTheme.dimens.spacingLarge)
                .semantics { }
                .padding(
                    start = OCTheme.dimens.contentPadding,
                    top = OCTheme.dimens.contentPadding,
                    end = OCTheme.dimens.contentPadding,
                    bottom = OCTheme.dimens.bottomContentPadding),
            scrollState = scrollableState) {
            // Shown when any one of street, postal code or city is non-empty. Example: with only
            // the city set, the address text is an empty first line and a second line of a space
            // and the city.
            val isEventLocationVisible = if (detailResponseState.streetFull.isNotEmpty() || detailResponseState.postalCode.isNotEmpty() || detailResponseState.city.isNotEmpty()) true else false
            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                EventDetailsView(detailScreenUIConfig, detailResponseState, onDetailsExpand, onDetailsCollapse)
                if (isEventLocationVisible) {
                    EventLocationDetails(detailScreenUIConfig, detailResponseState)
                }
                // Always composed, so this screen relies on the date list being non-empty (see
                // EventDateDetails).
                EventDateDetails(detailScreenUIConfig, detailResponseState, onDateExpand, onDateCollapse)
                // The card's second condition is the local tap flag, not the isInfoCardEnabled
                // parameter.
                CourseProviderDetails(detailScreenUIConfig, detailResponseState, isInfoCardVisible, isTrackingEnabled)
            }
        }
        // Sticky button and info card sit on opposite sides of isInfoCardVisible. When it is
        // false, the button shows if booking is enabled. When it is true, the button is hidden and
        // the card may show in the provider block instead. The button is the later child of the
        // Box, so it is drawn above the scrolling content.
        if (isInfoCardEnabled && !isInfoCardVisible) {
            StickyButton(
                buttonOne = {
                    OCButton(
                        onClick = { onCourseBookingPressed() },
                        modifier = Modifier.fillMaxWidth()
                            .testTag("BawuHealthCourseDetailsBookingStickyButton"),
                        type = Primary,
                        text = detailScreenUIConfig.eventCalenderBawuDetailsBawuStickyButton,
                        iconAlignment = Leading
                    )
                }
            )
        }
    }
}

/**
 * Picks the body by DetailState: EmptyDetailState shows DetailErrorScreen with trackErrorAction,
 * and Loading leaves the scaffold body empty. Success unwraps details into EventDetailScreenView,
 * and any other state renders nothing. The back button shows in every state.
 */
@Composable
fun EventDetailsParentScreen(
    onBackPressed: () -> Unit,
    onCourseBookingPressed: () -> Unit,
    detailScreenUIConfig: DetailScreenUIConfig,
    detailResponseState: EventDetailViewModel.DetailState,
    onDetailsExpand: () -> Unit,
    onDetailsCollapse: () -> Unit,
    onDateExpand: () -> Unit,
    onDateCollapse: () -> Unit,
    isInfoCardVisible: Boolean,
    isInfoCardEnabled: Boolean,
    trackErrorAction: () -> Unit,
) {
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = { onBackPressed() }
    ) {
        when(detailResponseState) {
            EventDetailViewModel.DetailState.EmptyDetailState -> { DetailErrorScreen(detailScreenUIConfig, trackErrorAction) }
            EventDetailViewModel.DetailState.Loading -> {}
            is EventDetailViewModel.DetailState.Success -> {
                EventDetailScreenView(
                    detailScreenUIConfig = detailScreenUIConfig,
                    detailResponseState = detailResponseState.details,
                    onCourseBookingPressed = onCourseBookingPressed,
                    onDateExpand = onDateExpand,
                    onDateCollapse = onDateCollapse,
                    onDetailsExpand = onDetailsExpand,
                    onDetailsCollapse = onDetailsCollapse,
                    isInfoCardVisible = isInfoCardVisible,
                    isInfoCardEnabled = isInfoCardEnabled
                )
            }
            else -> {}
        }
    }
    // Composed outside the scaffold, after it, so the scaffold and its back button stay composed
    // while loading.
    if (detailResponseState is EventDetailViewModel.DetailState.Loading) {
        ShowProgressWithText()
    }
}

/**
 * Header and description block: cover image, title, a status pill with the time line, then a
 * description cut at seven lines with view-more and view-less buttons.
 */
@Composable
fun EventDetailsView(
    detailScreenUIConfig: DetailScreenUIConfig,
    detailResponseState: EventDetailModel,
    onDetailsExpand: () -> Unit,
    onDetailsCollapse: () -> Unit
){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxSize()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        ) {
            // The disk cache entry is keyed by event id and title through CacheImage.buildKey. The
            // placeholder drawable is used both while loading and on failure, so a failed load
            // looks the same as a pending one.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(detailResponseState.imageUrl)
                    .listener(CacheImage.imageRequestListener)
                    .diskCacheKey(CacheImage.buildKey(detailResponseState.id, detailResponseState.title))
                    .placeholder(R.drawable.health_course_detail_placeholder)
                    .error(R.drawable.health_course_detail_placeholder)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().testTag("BawuHealthCourseDetailsImage"),
                contentScale = ContentScale.FillWidth
            )
        }
        OCTitle(
            text = detailResponseState.title,
            modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge).testTag("BawuHealthCourseDetailsTitle"),
            style = OCTheme.typography.headline
        )
        Row(modifier = Modifier.fillMaxSize().padding(vertical = OCTheme.dimens.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall),
            verticalAlignment = Alignment.Top) {
            OCPill(
                modifier = Modifier.testTag("BawuHealthCourseDetailsStateTitle"),
                color = detailResponseState.pillColor,
                style = OCTheme.typography.caption,
                title = detailResponseState.stateTitle
            )
            Column(modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Example: startTime 10:00 and endTime 11:30 render as the start date, a space,
                // "10:00 - 11:30", a space and the suffix, aligned to the column's end.
                ocTextFromString(
                    text = detailResponseState.startDate + " " + detailResponseState.startTime + " - " +
                        detailResponseState.endTime + " " + detailScreenUIConfig.eventCalenderBawuDetailTimeSuffix,
                    modifier = Modifier.align(Alignment.End).testTag("BawuHealthCourseDetailsTimeLineText")
                )
            }
        }
        // Despite its name, this is the expanded flag: true lifts the line limit and switches the
        // button to view less.
        val descriptionTextHeight = remember { mutableStateOf(value = false) }
        // Rewritten from hasVisualOverflow on every text layout, so it follows whatever maxLines
        // is current.
        val showSeeMoreButton = remember { mutableStateOf(value = false) }
        val descriptionTextLines = remember { mutableIntStateOf(value = 1) }
        Column(
            modifier = Modifier.padding(bottom = OCTheme.dimens.spacingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val descriptionTextStyle = OCTheme.typography.body.copy(color = OCTheme.colors.textPrimary)
            // Collapsed text stops at seven lines with an ellipsis; Int.MAX_VALUE stands for no
            // limit when expanded.
            val numberOfLines = if (descriptionTextHeight.value) Int.MAX_VALUE else 7
            ocTextFromString(
                text = detailResponseState.description,
                modifier = Modifier.fillMaxWidth().onGloballyPositioned { layoutResult ->
                    // Approximate line count from the measured height and the font size
                    val height = layoutResult.size.height
                    descriptionTextLines.intValue =  height / descriptionTextStyle.fontSize.value.toInt()
                }.testTag("BawuHealthCourseDetailsDescription"),
                maxLines = numberOfLines, overflow = TextOverflow.Ellipsis,
                onTextLayout = { textLayoutResult ->
                    showSeeMoreButton.value = textLayoutResult.hasVisualOverflow
                }, style = descriptionTextStyle
            )
            // The extra check on the expanded flag keeps a button after expanding, because
            // unlimited lines no longer overflow and showSeeMoreButton turns false. Example: a
            // ten-line description shows seven lines and overflows, so view more appears. A tap
            // expands it, overflow drops to false, and view less stays. A description of seven
            // lines or fewer never shows either button.
            if (showSeeMoreButton.value || descriptionTextHeight.value) {
                if (!descriptionTextHeight.value) {
                    OCTextButton(
                        onClick = {
                            descriptionTextHeight.value = true
                            onDetailsExpand()
                        },
                        title = detailScreenUIConfig.eventCalenderBawuDetailsTextButtonViewMore,
                        modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge).testTag("BawuHealthCourseDetailsTextButtonViewMore"),
                        trailingIcon = R.drawable.ic_see_more,
                    )
                } else {
                    OCTextButton(
                        onClick = {
                            descriptionTextHeight.value = false
                            onDetailsCollapse()
                        },
                        title = detailScreenUIConfig.eventCalenderBawuDetailsTextButtonViewLess,
                        modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge).testTag("BawuHealthCourseDetailsTextButtonViewLess"),
                        trailingIcon = R.drawable.ic_see_less,
                    )
                }
            }
        }
    }
}

/**
 * Address block under a divider and title: a location icon beside two text lines, the street
 * first, then postal code and city joined by a space. It is composed only when
 * EventDetailScreenView finds one of those fields non-empty.
 */
@Composable
fun EventLocationDetails(detailScreenUIConfig: DetailScreenUIConfig, detailResponseState: EventDetailModel) {
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        OCDivider(
            Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.spacingSmall),
            DividerType.Horizontal)
        OCTitle(
            text = detailScreenUIConfig.eventCalenderBawuDetailsLocationTitle,
            modifier = Modifier.padding(vertical = OCTheme.dimens.spacingMedium).testTag("BawuHealthCourseDetailsLocationTitle"),
            style = OCTheme.typography.title
        )
        Row(modifier = Modifier.fillMaxSize().padding(vertical = OCTheme.dimens.spacingMedium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(R.drawable.ic_location),
                contentDescription = null,
                modifier = Modifier.padding(top = OCTheme.dimens.spacingXSmall, end = OCTheme.dimens.spacingMedium).testTag("BawuHealthCourseDetailsLocationIcon"),
                contentScale = ContentScale.Fit)
            ocTextFromString(
                text = detailResponseState.streetFull + "\n" + detailResponseState.postalCode + " " + detailResponseState.city,
                modifier = Modifier.testTag("BawuHealthCourseDetailsLocationAddress"),
                fontSize = OCTheme.dimens.textSize,
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}

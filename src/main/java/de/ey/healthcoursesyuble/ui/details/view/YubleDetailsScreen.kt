/*
 * Shows the detail page of one health course. YubleDetailScreenRoot collects the DetailState from
 * the view model and wraps its analytics method into two callbacks: trackEvent for actions and an
 * error-screen tracker. YubleDetailsParentScreen picks the error screen, a progress view or the
 * detail page from that state. YubleDetailScreenView owns the scroll, dialog and location flags.
 * The section composables further down each read the CourseDetailsModel and config texts, report
 * taps through trackEvent, and then open a URI through the UriHandler or call onNavigate.
 */
package de.ey.healthcoursesyuble.ui.details.view

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.healthcoursesyuble.R
import de.ey.healthcoursesyuble.ui.details.model.CourseDetailsModel
import de.ey.healthcoursesyuble.ui.details.model.DetailScreenUIConfig
import de.ey.healthcoursesyuble.ui.details.viewmodel.YubleDetailsViewModel
import de.ey.healthcoursesyuble.ui.infoscreen.view.InfoType
import de.ey.healthcoursesyuble.ui.details.viewmodel.YubleDetailsViewModel.DetailState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCRatingStar
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import timber.log.Timber

// Action names of the close and voucher-info buttons; the voucher info opens the info screen with
// the VoucherInfo type, the close action goes back to the overview.
private const val ANALYTICS_DETAILS_CLOSE_ACTION = "HealthCourseDetails_Close_Action"
private const val ANALYTICS_COURSE_VOUCHER_INFO_ACTION = "HealthCourseDetails_Navigate_To_Voucher_Info_Action"
/**
 * The route is the enum constant's name, passed unchanged to onNavigate when the voucher info
 * button is tapped.
 */
private val HEALTH_VOUCHER_INFO_ROUTE = InfoType.VoucherInfo.name

// Yuble logo icon, tinted with the theme color.
internal val yubleDetailsScreenIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_yuble_logo),
        contentDescription = null,
        tint = OCTheme.colors.textPrimary,
    )
}


/**
 * Gets the view model from Hilt unless one is passed in, and turns its analytics method into the
 * two tracking callbacks the rest of the screen uses.
 */
@Composable
fun YubleDetailScreenRoot(
    onBackPressed: () -> Unit,
    onNavigate: (String) -> Unit,
    model: YubleDetailsViewModel = hiltViewModel()
) {
    // Collected as Compose state, so each new DetailState recomposes the screen and switches the
    // branch shown in YubleDetailsParentScreen.
    val uiState by model.state.collectAsState()
    // Supplies all labels, titles and URLs the sections show; it is passed down unchanged through
    // every composable below.
    val config = model.healthCourseDetailsFromConfig
    // trackEvent maps its four arguments (action, display type, value, target URL) onto
    // AnalyticsEventData under a fixed screen name. Only the dialog's open-web-view action also
    // gets customEvents "CourseExit | pageEvent"; for example, the close button sends tag null and
    // no customEvents.
    YubleDetailsParentScreen(onBackPressed, onNavigate, config, uiState, trackEvent = { action, actionType, actionName, tag ->
        val event = AnalyticsEventData(
            screenName = "HealthCourse_OverView_Details",
            action = action,
            contentType = "de.quadetia.pro.healthcoursesyuble",
            displayType = actionType,
            contentTypeValue = actionName,
            contentTargetUrl = tag,
            customEvents = if (action == "HealthCourseDetails_Dialog_Open_WebView_Action") "CourseExit | pageEvent" else null
        )
        model.analytics(AnalyticsEvents.AnalyticsTrackEvent(event))
    }
    ) {
        // This trailing lambda is trackErrorAction: it records a screen view of the error variant
        // rather than an action, and it is handed to YubleDetailErrorScreen.
        model.analytics(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourse_OverView_Details_Error",
                plugin = "de.quadetia.pro.healthcoursesyuble"
            )
        )
    }
}

/**
 * Chooses what to draw from the DetailState: EmptyCoursesState shows the error screen, Success
 * shows the details, Loading shows only a progress view, and any other state leaves an empty
 * scaffold. The close icon in the top bar exists only in Success.
 */
@Composable
fun YubleDetailsParentScreen(
    onBackPressed: () -> Unit,
    onNavigate: (String) -> Unit,
    detailScreenUIConfig: DetailScreenUIConfig,
    detailResponseState: DetailState,
    trackEvent: (String, String, String, String?) -> Unit,
    trackErrorAction: () -> Unit
) {
    // The title is left empty, and the scaffold's own back navigation calls onBackPressed without
    // sending any tracking event, unlike the close icon.
    OCScaffold(
        title = "",
        true,
        null,
        onBackPressed = { onBackPressed() },
        actions = {
            if (detailResponseState is DetailState.Success) {
                // The close tap is tracked before onBackPressed runs, and the action name is
                // reused as the event value.
                IconButton(onClick = {
                    trackEvent(
                        ANALYTICS_DETAILS_CLOSE_ACTION,
                        "Button/Link",
                        ANALYTICS_DETAILS_CLOSE_ACTION,
                        null
                    )
                    onBackPressed()
                }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        },
        content = {
            when (detailResponseState) {
                DetailState.EmptyCoursesState -> {
                    // The error screen gets only the config and the error tracker, no course data.
                    YubleDetailErrorScreen(detailScreenUIConfig, trackErrorAction)
                }

                DetailState.Loading -> {
                    // The content area stays empty while loading, and this log line runs on each
                    // recomposition in this state.
                    Timber.d("Loading")
                }

                is DetailState.Success -> {
                    // details is the CourseDetailsModel carried by the Success state; the
                    // navigation and tracking callbacks pass through unchanged.
                    YubleDetailScreenView(
                        detailScreenUIConfig,
                        detailResponseState.details,
                        onNavigate,
                        trackEvent
                    )
                }

                else -> {}
            }
        },
    )
    // The progress view is emitted after the scaffold, outside its content slot, so it appears
    // alongside the empty Loading content rather than inside it.
    when (detailResponseState) {
        is DetailState.Loading -> {
            ShowProgressWithText()
        }

        else -> {}
    }
}

/**
 * Hosts the scrolling detail page and owns the state its content shares: the scroll position, the
 * dialog flag, and whether the location has any address to show.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun YubleDetailScreenView(
    detailScreenUIConfig: DetailScreenUIConfig,
    detailResponseState: CourseDetailsModel,
    onNavigate: (String) -> Unit,
    trackEvent: (String, String, String, String?) -> Unit
) {
    // Remembered here so the scroll position survives recompositions caused by the expand toggle
    // or the dialog flag.
    val scrollState = rememberScrollState()
    // The platform URI handler, used further down for the mail, terms and web links.
    val uriHandler = LocalUriHandler.current
    // The dialog flag is passed down as a whole MutableState, so the content can both read and
    // reset it. It starts hidden and is lost when this composable leaves the composition.
    val showDialog = remember { mutableStateOf(false) }
    // True when either address line has text; for example, an empty first line with a non-empty
    // second line still counts as a location.
    val showLocation =
        detailResponseState.location.addressLine1.isNotEmpty()
                || detailResponseState.location.addressLine2.isNotEmpty()

    // Padding comes after fillMaxSize, so the column fills the screen while its sections are inset
    // by contentPadding on every side.
    OCScrollableColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(OCTheme.dimens.contentPadding)
            .semantics {
            },
        scrollState = scrollState
    ) {

        // The sections, the booking button and the dialog it opens.
        YubleDetailScreenViewContent(
            detailScreenUIConfig, detailResponseState, trackEvent, uriHandler, showDialog, showLocation, onNavigate
        )(this)
    }
}

/**
 * Header section: the image, the title, the rating beside the appointments line, and a description
 * that collapses to seven lines with a toggle when it overflows.
 */
@Composable
fun CourseDetailsView(
    detailScreenUIConfig: DetailScreenUIConfig,
    detailResponseState: CourseDetailsModel,
    trackEvent: (String, String, String, String?) -> Unit
) {
    Column {
        // Only the top corners are rounded, by 16 dp each, while the bottom corners stay square.
        val healthRoundedCornerShape =
            RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .clip(healthRoundedCornerShape)
        ) {
            // Coil loads imageUrl asynchronously and shows the placeholder drawable until it
            // arrives. The memory cache key is built from the course code and name, so the same
            // course reuses its cached entry.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(detailResponseState.imageUrl)
                    .memoryCacheKey(CacheImage.buildKey(detailResponseState.code, detailResponseState.name))
                    .placeholder(R.drawable.im_yuble_details_header_image)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("HealthCourseDetailsImage"),
                contentScale = ContentScale.FillWidth
            )
        }
        OCTitle(
            text = detailResponseState.name,
            modifier = Modifier
                .padding(top = OCTheme.dimens.contentPadding)
                .testTag("HealthCourseDetailsTitle"),
            fontWeight = OCTheme.typography.titleLarge.fontWeight,
            style = OCTheme.typography.titleLarge
        )
        // The rating and the time line share one Box: the rating sits at the default top-start,
        // and the time text is aligned centre-end.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = OCTheme.dimens.sectionPadding)
        ) {
            // averageRating is converted to Float for the star widget, and numberOfReviews is
            // passed as the count.
            OCRatingStar(
                rating = detailResponseState.averageRating.toFloat(),
                ratingCount = detailResponseState.numberOfReviews,
                tint = OCTheme.colors.ratingStar
            )

            // The localized template takes the number of units first and their duration second
            // ("##[ARG]## Einheiten je ##[ARG]## Min").
            ocTextFromString(
                text = detailScreenUIConfig.healthCoursesDetailsTimeLineText.resolveLocalizedString(
                    null,
                    arrayOf(
                        detailResponseState.numAppointments.toString(),
                        detailResponseState.durationAppointments.toString()
                    )
                ),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTag("HealthCourseDetailsTimeLineText"),
                style = OCTheme.typography.bodySmall
            )
        }

        // Only the two text buttons below change this flag. It is held with remember, so it resets
        // when the section leaves the composition.
        var isExpanded by remember {
            mutableStateOf(false)
        }

        // Set from each text layout; it is true while the collapsed text is cut off. It starts
        // false, so no button shows before the first layout.
        var isLongDescription by remember {
            mutableStateOf(false)
        }

        var maxLength by remember {
            mutableIntStateOf(1)
        }

        Column(
            modifier = Modifier.padding(bottom = OCTheme.dimens.contentPadding)
        ) {
            val descriptionStyle = OCTheme.typography.bodyMedium.copy(color = OCTheme.colors.textPrimary)
            ocTextFromString(
                text = detailResponseState.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        // number of text lines that fit the measured height
                        maxLength = coordinates.size.height / descriptionStyle.fontSize.value.toInt()
                    }
                    .testTag("HealthCourseDetailsDescription"),
                maxLines = if (isExpanded)
                    Integer.MAX_VALUE
                else
                    7,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { result: TextLayoutResult ->
                    isLongDescription = result.hasVisualOverflow
                },
                style = descriptionStyle
            )

            // A button shows while the text is collapsed and overflowing, or while it is expanded.
            // Expanding removes the line limit, so hasVisualOverflow turns false, and only
            // isExpanded keeps the view-less button visible. Example: a ten-line text first shows
            // seven lines and view more, then all ten lines and view less; a five-line text shows
            // no button.
            if (isLongDescription || isExpanded) {
                if (!isExpanded) {
                    // Both toggles send the same action name; only the button title passed as the
                    // value tells expand from collapse.
                    OCTextButton(
                        modifier = Modifier
                            .padding(top = OCTheme.dimens.contentPadding)
                            .testTag("HealthCourseDetailsTextButtonViewMore"),
                        title = detailScreenUIConfig.healthCoursesDetailsTextButtonViewMore,
                        trailingIcon = 2131231092,
                        onClick = {
                            trackEvent(
                                "HealthCourseDetails_Expand_Action",
                                "Button/Link",
                                detailScreenUIConfig.healthCoursesDetailsTextButtonViewMore, null
                            )
                            isExpanded = true
                        }
                    )
                } else {
                    OCTextButton(
                        modifier = Modifier
                            .padding(top = OCTheme.dimens.contentPadding)
                            .testTag("HealthCourseDetailsTextButtonViewLess"),
                        title = detailScreenUIConfig.healthCoursesDetailsTextButtonViewLess,
                        trailingIcon = 2131231090,
                        onClick = {
                            trackEvent(
                                "HealthCourseDetails_Expand_Action",
                                "Button/Link",
                                detailScreenUIConfig.healthCoursesDetailsTextButtonViewLess, null
                            )
                            isExpanded = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Provider section: an optional logo with the provider name, the contact name and phone, and a
 * button that opens a mail draft to the provider's address.
 */
@Composable
fun CourseProviderDetails(
    detailScreenUIConfig: DetailScreenUIConfig,
    uriHandler: UriHandler,
    detailResponseState: CourseDetailsModel,
    trackEvent: (String, String, String, String?) -> Unit
) {
    Column {
        OCDivider(
            modifier = Modifier.fillMaxWidth().padding(bottom = OCTheme.dimens.dividerPadding),
            type = DividerType.Horizontal
        )

        OCTitle(
            text = detailScreenUIConfig.healthCoursesDetailsProviderTitle,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.sectionPadding)
                .testTag("HealthCourseDetailsProviderTitle"),
            style = OCTheme.typography.titleMedium
        )
        Row(
            modifier = Modifier.fillMaxSize()
        ) {
            val provider = detailResponseState.courseProvider
            val logoUrl = provider.logo
            // The logo is skipped when its URL is empty, leaving only the name in the row.
            if (logoUrl.isNotEmpty()) {
                val context = LocalContext.current
                // The cache key pairs the course code with the provider name, so it differs from
                // the header image's key whenever the two names differ. A failed load falls back
                // to the placeholder drawable.
                val imageRequest = ImageRequest.Builder(context)
                    .data(logoUrl)
                    .memoryCacheKey(CacheImage.buildKey(detailResponseState.code, provider.name))
                    .placeholder(R.drawable.im_bar_logo)
                    .error(R.drawable.im_bar_logo)
                    .build()

                AsyncImage(
                    modifier = Modifier
                        .width(OCTheme.dimens.logoSize)
                        .height(OCTheme.dimens.logoSize)
                        .padding(end = OCTheme.dimens.sectionPadding)
                        .testTag("HealthCourseDetailsProviderLogo"),
                    model = imageRequest,
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds
                )
            }
            ocTextFromString(
                text = provider.name,
                modifier = Modifier.testTag("HealthCourseDetailsProviderName"),
                fontSize = OCTheme.dimens.bodyFontSize,
                style = OCTheme.typography.bodyMedium.copy(color = OCTheme.colors.textPrimary)
            )
        }
        // The contact person comes from the provider's address record, which also holds the email
        // used by the button below.
        val detailContactPerson = detailResponseState.courseProvider.address

        // The text has two lines: first and last name joined by a space, then the phone. Empty
        // fields leave a lone space or a blank line.
        ocTextFromString(
            text =
            detailContactPerson.firstName + " " + detailContactPerson.lastName + "\n" + detailContactPerson.phone,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.contentPadding)
                .testTag("HealthCourseDetailsProviderPersonNameAndPhone"),
            fontSize = OCTheme.dimens.bodyFontSize,
            style = OCTheme.typography.bodyMedium.copy(color = OCTheme.colors.textPrimary)
        )
        // Tracks first, then opens a mailto URI with the provider's email appended directly after
        // the scheme.
        OCButton(
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.contentPadding)
                .testTag("HealthCourseDetailsProviderContactEmailButton"),
            text = detailScreenUIConfig.healthCoursesDetailsProviderContactEmailButton,
            onClick = {
                trackEvent(
                    "HealthCourseDetails_SendMailto_CourseProvider_Action",
                    "Button/Link",
                    detailScreenUIConfig.healthCoursesDetailsProviderContactEmailButton,
                    null
                )
                uriHandler.openUri("mailto:" + detailResponseState.courseProvider.address.email)
            },
            type = Secondary
        )
    }
}

/**
 * Cost section: a price sentence built from the config template and, for courses payable with a
 * voucher, a button leading to the voucher info screen.
 */
@Composable
fun CourseCostDetails(
    detailScreenUIConfig: DetailScreenUIConfig,
    onNavigate: (String) -> Unit,
    detailResponseState: CourseDetailsModel,
    trackEvent: (String, String, String, String?) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        OCDivider(
            modifier = Modifier.fillMaxWidth().padding(bottom = OCTheme.dimens.dividerPadding),
            type = DividerType.Horizontal
        )

        OCTitle(
            text = detailScreenUIConfig.healthCoursesDetailsCostTitle,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.sectionPadding)
                .testTag("HealthCourseDetailsCostTitle"),
            style = OCTheme.typography.titleMedium
        )

        // localizeText fills the config template with the price's preformatted string, so the
        // currency and number format come from the data, not from this screen.
        ocTextFromString(
            text = detailScreenUIConfig.healthCoursesDetailsCostContentText.localizeText(detailResponseState.price.formattedValue),
            modifier = Modifier.testTag("HealthCourseDetailsCostDescriptionText"),
            fontSize = OCTheme.dimens.bodyFontSize,
            style = OCTheme.typography.bodyMedium.copy(
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Start
            )
        )
        // The voucher button exists only when payableWithVoucher is true; a tap is tracked, then
        // navigates with the VoucherInfo route.
        if(detailResponseState.payableWithVoucher){

            OCTextButton(onClick = {
                trackEvent(
                    ANALYTICS_COURSE_VOUCHER_INFO_ACTION,
                    "Button/Link",
                    detailScreenUIConfig.healthCoursesDetailsCostVoucherInfoButton,
                    null
                )

                onNavigate(HEALTH_VOUCHER_INFO_ROUTE)

            },
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.contentPadding)
                    .fillMaxWidth()
                    .padding(bottom = OCTheme.dimens.contentPadding)
                    .align(Alignment.CenterHorizontally)
                    .testTag("HealthCourseDetailsCostVoucherInfoButton"),
                title = detailScreenUIConfig.healthCoursesDetailsCostVoucherInfoButton,
                trailingIcon = 2131231094)
        }
    }
}

/**
 * Certification section built only from config texts and a bundled logo; it reads no course data.
 */
@Composable
fun CourseCertificationDetails(
    detailScreenUIConfig: DetailScreenUIConfig
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        OCDivider(
            modifier = Modifier.fillMaxWidth().padding(bottom = OCTheme.dimens.dividerPadding),
            type = DividerType.Horizontal
        )

        OCTitle(
            text = detailScreenUIConfig.healthCoursesDetailsCertificationTitle,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.sectionPadding)
                .testTag("HealthCourseDetailsCertificationTitle"),
            style = OCTheme.typography.titleMedium
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = OCTheme.dimens.sectionPadding),
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier
                    .width(OCTheme.dimens.logoSize)
                    .height(OCTheme.dimens.logoSize)
                    .align(Alignment.CenterVertically)
                    .padding(end = OCTheme.dimens.sectionPadding)
                    .testTag("HealthCourseDetailsCertificationLogo"),
                painter = painterResource(R.drawable.im_tuv_logo),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            ocTextFromString(
                modifier = Modifier.testTag("HealthCourseDetailsCertificationDescription"),
                text = detailScreenUIConfig.healthCoursesDetailsCertificationDescription,
                fontSize = OCTheme.dimens.bodyFontSize,
                style = OCTheme.typography.bodyMedium.copy(
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}

/**
 * Location section: a location icon beside the course's two address lines.
 */
@Composable
fun CourseLocationDetails(detailScreenUIConfig: DetailScreenUIConfig, detailResponseState: CourseDetailsModel) {
    Column {
        OCDivider(
            modifier = Modifier.fillMaxWidth().padding(bottom = OCTheme.dimens.dividerPadding),
            type = DividerType.Horizontal
        )

        OCTitle(
            text = detailScreenUIConfig.healthCoursesDetailsLocationTitle,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.sectionPadding)
                .testTag("HealthCourseDetailsLocationTitle"),
            style = OCTheme.typography.titleMedium
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = OCTheme.dimens.sectionPadding)
        ) {
            Image(
                modifier = Modifier
                    .padding(
                        top = OCTheme.dimens.iconTopPadding,
                        end = OCTheme.dimens.sectionPadding
                    )
                    .testTag("HealthCourseDetailsLocationIcon"),
                painter = painterResource(R.drawable.im_location_logo),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )

            // The two lines are joined with a newline whatever their content, so an empty line
            // still shows as a blank line.
            ocTextFromString(
                text =
                "${detailResponseState.location.addressLine1}\n${detailResponseState.location.addressLine2}",
                modifier = Modifier.testTag("HealthCourseDetailsLocationAddress"),
                fontSize = OCTheme.dimens.bodyFontSize,
                style = OCTheme.typography.bodyMedium.copy(
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}

/**
 * Conditions section: a fixed description plus, when the course has a terms URL, a link button
 * labelled by formatTermsLabel.
 */
@Composable
fun CourseConditions(
    detailScreenUIConfig: DetailScreenUIConfig,
    uriHandler: UriHandler,
    detailResponseState: CourseDetailsModel,
    trackEvent: (String, String, String, String?) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {

        OCDivider(
            modifier = Modifier.fillMaxWidth().padding(bottom = OCTheme.dimens.dividerPadding),
            type = DividerType.Horizontal
        )

        OCTitle(
            text = detailScreenUIConfig.healthCoursesDetailsConditionsTitle,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.sectionPadding)
                .testTag("HealthCourseDetailsConditionsTitle"),
            style = OCTheme.typography.titleMedium
        )


        ocTextFromString(
            text = detailScreenUIConfig.healthCoursesDetailsConditionsDescription,
            modifier = Modifier.testTag("HealthCourseDetailsConditionsDescription"),
            fontSize = OCTheme.dimens.bodyFontSize,
            style = OCTheme.typography.bodyMedium.copy(
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Start
            )
        )
        // Blank URLs, including whitespace-only ones, hide the link, and the label is computed
        // only when the link is shown.
        if (detailResponseState.termsAndConditions.url.isNotBlank()) {
            val formattedLabel = formatTermsLabel(detailResponseState)

            OCTextButton(
                onClick = {
                    try {
                        // The terms URL is sent as the event's target URL, with the formatted
                        // label as its value.
                        trackEvent(
                            "HealthCourseDetails_Open_TermsAndCondition_Action",
                            "Button/Link",
                            formattedLabel,
                            detailResponseState.termsAndConditions.url
                        )
                        uriHandler.openUri(detailResponseState.termsAndConditions.url)
                    } catch (e: Exception) {
                        // Any exception from tracking or opening the URI is caught here and its
                        // stack trace printed, so the tap then has no further effect.
                        e.printStackTrace()
                    }
                },
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.contentPadding)
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .testTag("HealthCourseDetailsConditionsPdfName"),
                title = formattedLabel,
                underlined = true
            )
        }
    }
}

// This function will format the label for terms and conditions
fun formatTermsLabel(model: CourseDetailsModel): String {
    val file = model.termsAndConditions
    val fileName = file.name
    val size = file.size
    // Removes every dot, for the part shown in parentheses.
    val sanitizedFileName = fileName.replace(".", "")

    // The base name is the text before the first dot, or the whole name if there is no dot.
    // Example: name "agb.pdf" with size "120 KB" gives "agb(agbpdf, 120 KB)", and "a.b.pdf" gives
    // "a(abpdf, 120 KB)".
    return fileName.substringBefore(".") + "(" + sanitizedFileName + ", " + size + ")"
}

/**
 * Confirmation dialog, drawn only while showDialog is true; the caller owns the flag, and
 * updateDialog writes changes back to it.
 */
@Composable
fun YubleDetailConfirmationDialogView(
    detailScreenUIConfig: DetailScreenUIConfig,
    detailResponseState: CourseDetailsModel,
    trackEvent: (String, String, String, String?) -> Unit,
    showDialog: Boolean,
    uriHandler: UriHandler,
    updateDialog: (Boolean) -> Unit
) {

    if (showDialog) {
        // Proceed hides the dialog first, then opens a web page only when a base web URL is
        // configured. With an empty base the dialog just closes and nothing is tracked.
        YubleDetailConfirmationDialog(
            title = detailScreenUIConfig.healthCoursesDetailsDialogTitle,
            body = detailScreenUIConfig.healthCoursesDetailsDialogDescription,
            btnPositiveText = detailScreenUIConfig.healthCoursesDetailsDialogProceedButton,
            btnNegativeText = detailScreenUIConfig.healthCoursesDetailsDialogCloseButton,
            onDialogAction = {
                updateDialog(false)
                if (detailScreenUIConfig.healthCoursesDetailsDialogWebUrl.isNotEmpty()) {
                    // The course code is appended directly to the configured base; for example,
                    // base P and code A1 give PA1, so any separator must already be part of the
                    // base.
                    val url = detailScreenUIConfig.healthCoursesDetailsDialogWebUrl + detailResponseState.code
                    // YubleDetailScreenRoot tags this action name, and only this one, with
                    // customEvents "CourseExit | pageEvent".
                    trackEvent(
                        "HealthCourseDetails_Dialog_Open_WebView_Action", "Button/Link",
                        detailScreenUIConfig.healthCoursesDetailsDialogProceedButton,
                        url
                    )
                    uriHandler.openUri(url)
                }
            },
            onDialogClose = {
                trackEvent(
                    "HealthCourseDetails_Dialog_Close_Action", "Button/Link",
                    detailScreenUIConfig.healthCoursesDetailsDialogCloseButton,
                    null
                )
                updateDialog(false)
            }
        )
    }
}

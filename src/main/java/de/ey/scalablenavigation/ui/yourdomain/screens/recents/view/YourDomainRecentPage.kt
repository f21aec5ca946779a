/*
 * Renders a recents page: a bookmarked-motivation section, then, by the view model's page state,
 * the user's active transactions, a guest view or an empty view. YourDomainRecentPage tracks the
 * screen and loads state once each time it enters composition. It passes one-shot view-model
 * events to navigation callbacks and hands the active transactions to YourDomainRecentList. That
 * list stacks up to three sections: video consultations, goals and kompass examinations. Each
 * section maps raw string fields to card states, images and formatted text, and every card tap
 * reports an action through trackAction before navigating.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.view

import android.annotation.SuppressLint
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.isIso8601DateTime
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.challengecard.Active
import de.ey.opencontract.uicomponents.challengecard.CheckPending
import de.ey.opencontract.uicomponents.challengecard.Completed
import de.ey.opencontract.uicomponents.challengecard.Failed
import de.ey.opencontract.uicomponents.challengecard.Inactive
import de.ey.opencontract.uicomponents.challengecard.OCChallengeCard
import de.ey.opencontract.uicomponents.challengecard.OCChallengeCardConfiguration
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.examinationcard.Done
import de.ey.opencontract.uicomponents.examinationcard.DueLater
import de.ey.opencontract.uicomponents.examinationcard.DueSoon
import de.ey.opencontract.uicomponents.examinationcard.OCExaminationCard
import de.ey.opencontract.uicomponents.examinationcard.OCExaminationCardSmall
import de.ey.opencontract.uicomponents.examinationcard.OCExaminationCardState
import de.ey.opencontract.uicomponents.examinationcard.OverDue
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.imagecard.OCOVSAppointmentImageCard
import de.ey.opencontract.uicomponents.imagecard.OCOVSAppointmentModel
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.data.mapper.buildGoalDetailUrl
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainGuestView
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageEvent
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The lint suppression covers reading view-model values directly during composition, as
 * computePageState and getRecentConfig are here, rather than only through collected state.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun YourDomainRecentPage(
    viewModel: YourDomainRecentPageViewModel = hiltViewModel(),
    navigateToPlugin: (String) -> Unit,
    navigateToChallenges: (String) -> Unit,
    setConsentDeepLink: (String) -> Unit,
    onNavigateToConsents: (String) -> Unit,
    navigateToExaminationDetails: (String) -> Unit


) {
    // The active transactions are read synchronously from the repository during composition, not
    // collected from a flow. The same value is passed to the Filled branch below.
    val active = viewModel.navigationRepository.getActiveTransactions()
    // Collected with lifecycle awareness, so bookmark updates recompose the bookmark section only
    // while the lifecycle is at least started.
    val bookmarkState by viewModel.bookmarkState.collectAsStateWithLifecycle()
    // Keyed on Unit, so this block runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Screen event without a pageName. The empty branch below sends a second event with
        // pageName "recentsEmpty".
        viewModel.analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "ScalableNavigation_YourDomain_Recents",
                plugin = "de.quadetia.pro.scalablenavigation",
                pageName = null
            )
        )
        // Its return value is ignored here. The when below calls computePageState again and uses
        // that result to pick the branch.
        viewModel.computePageState()
        viewModel.fetchMotivationBookmark()
    }
    OCColumn(modifier = Modifier.fillMaxSize()) {
        OCScrollableColumn(scrollState = rememberScrollState()) {
            // The bookmark section comes first in the scrollable column and is shown whatever the
            // page state. Its callbacks are view-model method references, so taps are handled in
            // the view model.
            MotivationBookMarkSection(state = bookmarkState,
                viewModel.getRecentConfig(),
                trackDeleteBookMark = viewModel::trackDeleteBookMark,
                deleteBookMark = viewModel::deleteBookmarkMotivation,
                onCardClick = viewModel::handleMotivationCardClick,
                navigateToPlugin = navigateToPlugin)
            // Collects the view model's one-shot events while this composable is in composition.
            // Each event causes exactly one navigation call.
            ObserveAsEvents(flow = viewModel.events) { event ->
                when (event) {
                    is YourDomainRecentPageEvent.ShowConsent -> {
                        // The consent screen is always opened for the same fixed plugin id,
                        // whatever triggered the event.
                        onNavigateToConsents("de.quadetia.pro.challenge.sports")
                    }

                    is YourDomainRecentPageEvent.NavigateToChallenges -> {
                        // The destination path comes from the event itself, not from this page.
                        navigateToChallenges(event.path)
                    }
                }
            }
            // Every recomposition re-runs computePageState, so the branch follows whatever state
            // it reports at that moment.
            when (viewModel.computePageState()) {
                // Only the Filled state shows transactions. The last two lambdas are passed
                // positionally in the order navigateBasedOnConsent, setConsentDeepLink,
                // onExaminationCardClicked.
                YourDomainPageState.Filled -> YourDomainRecentList(
                    list = active,
                    viewModel,
                    navigateToPlugin,
                    trackAction = viewModel::trackRecentCardTapAction,
                    navigateToChallenges,
                    viewModel::navigateBasedOnConsent,
                    setConsentDeepLink,
                    navigateToExaminationDetails
                )

                YourDomainPageState.Guest -> {
                    // The guest view takes a four-argument callback, and both guest and empty
                    // branches pass one that ignores all arguments.
                    YourDomainGuestView(
                        viewModel.buildGuestEmptyModel(YourDomainPageState.Guest), navigateToPlugin
                    ) { _, _, _, _ -> }
                }

                else -> {
                    // This tracking call runs in an effect. It is sent once each time this branch
                    // enters composition, with contentType "recentsEmpty", besides the
                    // null-content screen event sent once from LaunchedEffect above.
                    LaunchedEffect(Unit) {
                        viewModel.analyticsManager.trackEvent(
                            AnalyticsEvents.AnalyticsTrackScreen(
                                "ScalableNavigation_YourDomain_Recents",
                                plugin = "de.quadetia.pro.scalablenavigation",
                                pageName = "recentsEmpty"
                            )
                        )
                    }

                    // Any state other than Filled or Guest lands here and shows the guest view
                    // built from the Empty model.
                    YourDomainGuestView(
                        viewModel.buildGuestEmptyModel(YourDomainPageState.Empty), navigateToPlugin
                    ) { _, _, _, _ -> }
                }
            }
        }

    }


}


/**
 * Lays out the active transactions in a fixed order: video consultations, goals, then kompass
 * examinations. A section is drawn only when its list is non-empty.
 */
@Composable
fun YourDomainRecentList(
    list: UserTransactions.Active,
    model: YourDomainRecentPageViewModel,
    navigateToPlugin: (String) -> Unit,
    trackAction: (String, String, String) -> Unit,
    navigateToChallenges: (String) -> Unit,
    navigateBasedOnConsent: (String) -> Unit,
    setConsentDeepLink: (String) -> Unit,
    onExaminationCardClicked: (String) -> Unit
) {

    // Horizontal and vertical padding both use pageSpacing.
    OCColumn(modifier = Modifier.padding(horizontal = OCTheme.dimens.pageSpacing , vertical = OCTheme.dimens.pageSpacing)) {
        // Computed once because the goal check is used both for the divider before goals and for
        // the divider before kompass.
        val isAnyGoalsAvailable = list.goal.isNotEmpty()
        if (list.videoConsultation.isNotEmpty()) {
            YourDomainSetTitle(model.getRecentConfig().recentsPageVideoConsultationTitle)
            VideoConsultationSection(
                list,
                model,
                trackAction,
                navigateToPlugin
            )
        }
        // A divider goes before the goals section only when a video section was drawn above it.
        // For example, goals alone produce just a title and cards, with no divider.
        if (isAnyGoalsAvailable) {
            if (list.videoConsultation.isNotEmpty()) {
                Spacer(
                    modifier = Modifier.padding(bottom = OCTheme.dimens.sectionSpacing)
                )
                YourDomainSetDivider()
            }
        }
        if (isAnyGoalsAvailable) {
            YourDomainSetTitle(model.getRecentConfig().recentsPageChallengeTitle)
            GoalSection(
                list,
                trackAction,
                navigateToChallenges,
                navigateBasedOnConsent,
                setConsentDeepLink
            )
        }
        // Before kompass, a spacer and divider appear if either earlier section was drawn. With
        // only kompass entries, no divider is shown.
        if (list.kompass.isNotEmpty()) {
            if (isAnyGoalsAvailable || list.videoConsultation.isNotEmpty()) {
                Spacer(
                    modifier = Modifier.padding(bottom = OCTheme.dimens.sectionSpacing)
                )
                YourDomainSetDivider()
            }
            YourDomainSetTitle(model.getRecentConfig().recentsPageKompassTitle)
            KompassSection(
                list,
                trackAction,
                onExaminationCardClicked
            )
            // The same config title is read again for the semantics description and the tracking
            // label below.
            val text = model.getRecentConfig().recentsPageKompassViewAllButtonTitle
            // The view-all button sits below the kompass cards, so it exists only when at least
            // one kompass entry exists.
            OCTextButton(
                modifier = Modifier
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the button's child semantics and exposes only
                        // this test tag, the description and the Button role to accessibility
                        // services and UI tests.
                        testTag = "AlleAnzeigenButtonText"
                        contentDescription = model.getRecentConfig().recentsPageKompassViewAllButtonTitle
                        this.role = Role.Button
                    }
                    .padding(
                        start = OCTheme.dimens.smallSpacing,
                        top = OCTheme.dimens.thinBorder,
                        end = OCTheme.dimens.thinBorder,
                        bottom = OCTheme.dimens.thinBorder,
                    )
                    .padding(top = OCTheme.dimens.smallSpacing)
                    .align(Alignment.CenterHorizontally),
                onClick = {
                    trackAction(
                        "ScalableNavigation_YourDomain_Kompass_Card_Tap_Action",
                        model.getRecentConfig().recentsPageKompassViewAllButtonTitle,
                        "recentsDetail"
                    )
                    navigateToPlugin("de.quadetia.pro.vorsorgekompass")
                },
                title = text,
                leadingIcon = R.drawable.icarrowright
            )
        }
    }
}

/**
 * Section title text. Passing textStyle replaces the whole default style, including color,
 * alignment and line height, rather than merging with it.
 */
@Composable
fun YourDomainSetTitle(
    str: String = "",
    textStyle: TextStyle? = null
) {
    val isoColor = OCTheme.colors.titleText
    val padding = OCTheme.dimens.pageSpacing
    // The default style is the theme's section title style with the title color, start alignment
    // and the theme title line height.
    val style = textStyle ?: OCTheme.typography.sectionTitle.copy(
        color = isoColor,
        textAlign = TextAlign.Start,
        lineHeight = OCTheme.dimens.titleLineHeight
    )

    // Top padding is cardSpacing and bottom padding is pageSpacing, so titles sit closer to the
    // content below than to the content above.
    OCText(
        text = str,
        style = style,
        modifier = Modifier
            .padding(top = OCTheme.dimens.cardSpacing, bottom = padding)

    )
}

@Composable
fun YourDomainSetDivider() {
    // The modifier fixes the composable's height at 1.dp, while the divider's own attributes take
    // thickBorder as height and smallSpacing as padding.
    OCDivider(
        modifier = Modifier.height(1.dp),
        type = DividerType.Horizontal,
        attributes = DividerAttributes(
            height = OCTheme.dimens.thickBorder,
            width = OCTheme.dimens.horizontalDividerWidth,
            padding = OCTheme.dimens.smallSpacing,
            color = OCTheme.colors.divider
        )
    )
}

/**
 * Draws one appointment image card per video consultation. The appointment time and date are
 * formatted from the same displayDateText string.
 */
@Composable
fun VideoConsultationSection(
    list: UserTransactions.Active,
    model: YourDomainRecentPageViewModel,
    trackAction: (String, String, String) -> Unit,
    navigateToPlugin: (String) -> Unit,
) {

    list.videoConsultation.forEach { videoConsultation ->
        val padding = OCTheme.dimens.cardSpacing
        // A tap reports the section title as the tracked label, then navigates to a detail route
        // with the consultation id as the vc_id query parameter.
        OCImageCard(
            onClick = {
                val trackTitle = model.getRecentConfig().recentsPageVideoConsultationTitle
                trackAction(
                    "ScalableNavigation_YourDomain_VideoConsultation_Card_Tap_Action",
                    trackTitle,
                    "recentsDetail"
                )
                navigateToPlugin("videoconsultation/detail?vc_id=${videoConsultation.id}")
            },
            modifier = Modifier
                .padding(padding),
            imageCardType = OCOVSAppointmentImageCard,
            oCImageCardModel = run {
                // displayDateText may be a full ISO-8601 date-time or a plain yyyy-MM-dd date. The
                // time line is filled only for the former.
                val inputDate = videoConsultation.displayDateText
                // Times are printed in GMT, not the device zone. For example, an input ending in
                // T14:30:00+02:00 is read as an absolute instant and shown as "12:30 Uhr".
                val timeFormat = SimpleDateFormat("HH:mm", Locale.GERMAN).apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }
                // Any parse failure or exception gives an empty time string instead of crashing
                // composition.
                val fullTime = try {
                    if (isIso8601DateTime(inputDate)) {
                        val apiFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                        // The XXX pattern reads the offset in the input, so the UTC zone set on
                        // the parser matters only as its default.
                        apiFormat.parse(inputDate)?.let { timeFormat.format(it) + " Uhr" } ?: ""
                    } else ""
                } catch (e: Exception) {
                    ""
                }
                val todayLabel = model.getRecentConfig().videoConsultationDayToday
                // Used for non-today dates. It has no zone set, so it uses the device default zone
                // and German weekday names.
                val dateFormat = SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.GERMAN)

                // The date line is empty if the input matches neither pattern.
                // SimpleDateFormat.parse throws on unparsable input, and the catch returns "".
                val fullDate = try {
                    val parsedDate = if (isIso8601DateTime(inputDate)) {
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(inputDate)
                    } else {
                        // A plain date is parsed at midnight in the device's default zone.
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(inputDate)
                    }

                    val today = Date()

                    // Converting both dates to yyyyMMdd in the device zone compares calendar days,
                    // not instants. Two times on the same local day therefore count as today.
                    val parsedDateFormat =
                        SimpleDateFormat("yyyyMMdd", Locale.getDefault()).apply {
                            timeZone = TimeZone.getDefault()
                        }

                    val displayDate = parsedDate?.let { parsedDateFormat.format(it) }
                    val todayFormat = parsedDateFormat.format(today)

                    // On a match, the weekday is replaced by the configured today label, followed
                    // by dd.MM.yyyy.
                    if (displayDate == todayFormat) {
                        val todaySubDatePattern =
                            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
                                timeZone = TimeZone.getDefault()
                            }
                        "$todayLabel, ${parsedDate?.let { todaySubDatePattern.format(it) }}"
                    } else {
                        parsedDate?.let { dateFormat.format(it) } ?: ""

                    }
                } catch (e: Exception) {
                    ""
                }

                // Any gender value other than "female" or "male", including unexpected casing,
                // gets the neutral doctor image.
                val images = when (videoConsultation.gender) {
                    "female" -> R.drawable.ocovsfemale_doctor
                    "male" -> R.drawable.ocovsmale_doctor
                    else -> R.drawable.ocovsneutral_doctor
                }
                // The card model carries the doctor details, the formatted time and date, and the
                // uploaded photo count straight from the consultation.
                OCOVSAppointmentModel(
                    imageResId = images,
                    title = videoConsultation.doctorName,
                    doctorsSpeciality = videoConsultation.speciality,
                    appointmentTime = fullTime,
                    appointmentDate = fullDate,
                    photoUpload = videoConsultation.numberOfPhotosUploaded
                )
            }
        )
    }
}

/**
 * Draws one challenge card per goal. The card's image, state and configuration come from the
 * goal's string fields.
 */
@Composable
fun GoalSection(
    list: UserTransactions.Active,
    trackAction: (String, String, String) -> Unit,
    navigateToChallenges: (String) -> Unit,
    navigateBasedOnConsent: (String) -> Unit,
    setConsentDeepLink: (String) -> Unit
) {
    // challengeType picks a small per-type image used as both the loading placeholder and the
    // error image. Types other than food, mental or sports get the default thumbnail.
    list.goal.forEach { goal ->
        val images = when (goal.challengeType) {
            "food" -> R.drawable.ocfood_challenge_small
            "mental" -> R.drawable.ocmental_challenge_small
            "sports" -> R.drawable.ocsports_challenge_small
            else -> R.drawable.ocdefault_thumbnail
        }

        // Matching is case-sensitive, so only "inActive" with that exact casing maps to Inactive.
        // Any unlisted value is shown as Active.
        val status = when (goal.goalState) {
            "active" -> Active
            "completed" -> Completed
            "failed" -> Failed
            "inActive" -> Inactive
            "activeCheckPending" -> CheckPending
            else -> Active // Fallback for unknown states
        }
        OCChallengeCard(
            modifier = Modifier.padding(all = OCTheme.dimens.cardSpacing),
            title = goal.title,
            challengeInformationData = arrayListOf(),
            challengeCardState = status,
            configuration = run {
                // Progress values are converted to Float for the card. doneOrEndedOn always
                // receives the empty goalId defined here.
                val completedDate = goal.completedDate
                val currentProgress = goal.currentProgress
                val totalProgress = goal.totalProgress
                val challengeType = goal.challengeType
                val statusText = goal.statusPillText
                val progressText = goal.progressBarTitle
                val goalId = ""
                OCChallengeCardConfiguration(
                    completionDate = completedDate,
                    currentProgress = currentProgress.toFloat(),
                    totalProgress = totalProgress.toFloat(),
                    taskType = challengeType,
                    pillText = statusText,
                    progressTitle = progressText,
                    doneOrEndedOn = goalId
                )
            },
            imageComposable = {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(goal.imageUrl)
                        .memoryCacheKey(CacheImage.buildKey(goal.goalID, goal.title))
                        .diskCacheKey(CacheImage.buildKey(goal.goalID, goal.title))
                        .placeholder(images)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    placeholder = painterResource(id = images),
                    error = painterResource(id = images),
                    contentScale = ContentScale.Crop
                )
            },
            onClick = {
                trackAction(
                    "ScalableNavigation_YourDomain_YourGoals_ImageCard_Tap_Action",
                    goal.title,
                    "recentsDetail"
                )
                val goalPath = buildGoalDetailUrl(goal)
                if (goalPath.contains("goal_type=Sports", ignoreCase = true)) {
                    // For Sports goals, the deep link is stored first and only then is the
                    // consent-based navigation called with the same path.
                    setConsentDeepLink(goalPath)
                    // Sports is detected by a case-insensitive substring match on the built URL. A
                    // path containing goal_type=sports therefore also takes this branch.
                    navigateBasedOnConsent(goalPath)
                } else {
                    // Else: other goal types, navigate normally
                    navigateToChallenges(buildGoalDetailUrl(goal))
                }
            }
        )
    }
}

/**
 * Shows at most the first three kompass entries as small examination cards. The status string sets
 * the card state and its border.
 */
@Composable
fun KompassSection(
    list: UserTransactions.Active,
    trackAction: (String, String, String) -> Unit,
    onExaminationCardClicked: (String) -> Unit
) {
    // index <= 2 keeps indices 0, 1 and 2. For example, five entries render three cards, and the
    // view-all button in the list leads to the rest.
    list.kompass.forEachIndexed { index, kompasModel ->
        if (index <= 2) {
            // Status mapping: SKIPPED goes to CheckPending, UNDONE and IGNORED both go to DueSoon,
            // and FUTURITY goes to DueLater. Any unknown status yields null and falls back to
            // Done.
            val examState = when (kompasModel.status) {
                "SKIPPED" -> {
                    // The fully qualified name selects the examination-card CheckPending, not the
                    // challenge-card CheckPending imported above. The cast lets the when
                    // expression have the state type.
                    de.ey.opencontract.uicomponents.examinationcard.CheckPending as OCExaminationCardState
                }
                "DONE" -> {
                    Done
                }
                "UNDONE" -> {
                    DueSoon
                }

                "OVERDUE" -> {
                    OverDue
                }
                "IGNORED" -> {
                    DueSoon
                }
                "FUTURITY" -> {
                    DueLater
                }
                else -> null
            } ?: Done
            val padding = OCTheme.dimens.cardSpacing
            // Only OverDue cards get the thick border. All other states get the thin one.
            val borderCondition =
                if (examState == OverDue) {
                    OCTheme.dimens.thickBorder
                } else {
                    OCTheme.dimens.thinBorder
                }
            // Non-overdue borders use Color.Unspecified, so only overdue cards get a visible
            // colored outline.
            val colorOverdueCondition =
                if (examState == OverDue) {
                    OCTheme.colors.overdueBorder
                } else {
                    Color.Unspecified
                }
            val borderColor = colorOverdueCondition
            // The border is drawn with rounded corners of radius cardSpacing, the same value used
            // for the card's padding.
            val shape = RoundedCornerShape(OCTheme.dimens.cardSpacing)
            // A tap tracks the card title, then passes the card id to the examination-details
            // callback.
            OCExaminationCard(
                onClick = {
                    trackAction(
                        "ScalableNavigation_YourDomain_Kompass_Card_Tap_Action",
                        kompasModel.cardTitle,
                        "recentsDetail"
                    )
                    onExaminationCardClicked(kompasModel.cardid)
                },
                title = kompasModel.cardTitle,
                cardState = examState,
                cardType = OCExaminationCardSmall,
                modifier = Modifier
                    .padding(padding)
                    .border(
                        width = borderCondition,
                        color = borderColor,
                        shape = shape
                    ),
                description = kompasModel.cardDescription
            )
        }
    }
}

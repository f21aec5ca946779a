/*
 * Builds the home screen in Jetpack Compose: a greeting, a reminder section, a content feed of
 * image and illustration cards, and several dialogs. HomeScreenRoute is the entry point; it wires
 * HomeViewModel to lifecycle observers, reads the stored deeplink error once, collects the
 * reminder and UI state flows, and turns one-shot view model events into navigation calls. It then
 * hands the state and a HomeScreenLambdas bundle of callbacks to HomeScreen, which lays everything
 * out in a scrollable column. Reminder cards, the fallback info card and feed cards all report
 * clicks through trackAction before navigating, and reminder navigation goes through
 * navigateByReminderType.
 */
package de.ey.scalablenavigation.ui.home.view

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.commons.utils.navigation.resolveDeeplink
import de.ey.commons.utils.setDeeplinkError
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.illustrationcard.Blue
import de.ey.opencontract.uicomponents.illustrationcard.OCIllustrationCard
import de.ey.opencontract.uicomponents.imagecard.OCFeedImageCard
import de.ey.opencontract.uicomponents.imagecard.OCFeedModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundBlue
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.infocardslider.OCInfoCardSliderConfig
import de.ey.opencontract.uicomponents.infocardslider.OCInfoCardSliderView
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig
import de.ey.scalablenavigation.ui.home.model.ReminderObjectDataModel
import de.ey.scalablenavigation.ui.home.viewmodel.FailedActivityPopupUiState
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageEvent
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel
import de.ey.scalablenavigation.ui.home.viewmodel.NewFeaturesDialogUiState

/**
 * Renders one bullet-point line for the new-features dialog: a 14dp lead-in, a bullet glyph in a
 * fixed 16dp slot, then the message in the dialog text colour.
 */
@Composable
fun BulletText(message: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.padding(start = 14.dp))
        // The fixed width keeps every message starting at the same horizontal offset, whatever the
        // glyph measures.
        Text(text = "•", modifier = Modifier.width(16.dp))
        OCText(
            text = message,
            color = OCTheme.colors.dialogText,
            style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacingSmall)
        )
    }
}

/**
 * Shows a feed entry as an illustration card; both a tap on the card and a tap on its button pass
 * the same feed entry to homePageImageCardClick, so the two paths cannot act differently here.
 */
@Composable
fun ContentFeedIllustrationCard(
    feed: HomeContentFeedData,
    homePageImageCardClick: (HomeContentFeedData) -> Unit
) {
    OCIllustrationCard(
        title = feed.title,
        description = feed.description,
        buttonText = feed.buttonTitle,
        imageComposable = {
            if (feed.imageURLString.isBlank()) {
                // A blank or whitespace-only URL never starts a network request; the bundled
                // placeholder is drawn directly instead.
                Image(
                    painter = painterResource(R.drawable.illustration_card_placeholder),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Inside
                )
            } else {
                // Coil loads the remote image and reports request events to
                // CacheImage.imageRequestListener; the placeholder drawable is shown until loading
                // finishes.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(feed.imageURLString)
                        .listener(CacheImage.imageRequestListener)
                        .placeholder(R.drawable.illustration_card_placeholder)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Inside
                )
            }
        },
        cardBackgroundColor = Blue,
        onClick = {
            homePageImageCardClick(feed)
        },
        onButtonClick = {
            homePageImageCardClick(feed)
        },
        modifier = Modifier.testTag("ContentFeedIllustration")
    )
}


/**
 * Shows a feed entry as an image card with a title, category, description and a category icon
 * chosen from feed.iconName, and routes card taps to homePageImageCardClick.
 */
@Composable
fun ContentFeedImageCard(
    feed: HomeContentFeedData,
    homePageImageCardClick: (HomeContentFeedData) -> Unit
) {
    // Icon names are matched exactly and case-sensitively; "event", any unknown name and an empty
    // name all map to the event icon, so for example "Health_goal" gets the event icon, not the
    // health goal one.
    val icon =
        when (feed.iconName) {
            "health_goal" -> R.drawable.health_goal
            "health_course" -> R.drawable.health_course
            "mental_health" -> R.drawable.mental_health
            "event" -> R.drawable.event_icon
            "motivation_icon" -> R.drawable.motivation_icon
            else -> R.drawable.event_icon
        }
    OCImageCard(
        imageCardType = OCFeedImageCard,
        oCImageCardModel =
            OCFeedModel(
                title = feed.title,
                category = feed.category,
                description = feed.description,
                categoryIconResId = icon
            ),
        primaryContent = {
            if (feed.imageURLString.isBlank()) {
                // Blank URLs use the static image placeholder with no request, mirroring the
                // illustration card.
                Image(
                    painter = painterResource(R.drawable.image_card_placeholder),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
            } else {
                val placeholderPainter = painterResource(R.drawable.image_card_placeholder)
                // When the load fails, Coil shows the image_card_error drawable, so a broken URL
                // still leaves the card with an image.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(feed.imageURLString)
                        .listener(CacheImage.imageRequestListener)
                        .placeholder(R.drawable.image_card_error)
                        .error(R.drawable.image_card_error)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = placeholderPainter,
                    contentScale = ContentScale.Fit
                )
            }
        },
        onClick = {
            homePageImageCardClick(feed)
        },
        modifier = Modifier.testTag("ContentFeedImageCard")
    )
}

/**
 * Emits the feed cards in list order, choosing the card type per entry from contentType, and adds
 * a medium bottom gap after each card it draws.
 */
@Composable
fun ContentFeedSetup(
    homeContentFeedData: List<HomeContentFeedData>,
    isMoreData: Boolean,
    homePageImageCardClick: (HomeContentFeedData) -> Unit
) {
    // The condition keeps an entry when isMoreData is true or the entry does not require login;
    // with isMoreData false, every entry whose isLoginRequired is true is skipped.
    homeContentFeedData.forEachIndexed { _, feed ->
        if (!(!isMoreData && feed.isLoginRequired)) {
            // Only the exact string "illustrationCard" selects the illustration layout; every
            // other contentType, including an empty one, falls back to the image card.
            if (feed.contentType == "illustrationCard") {
                ContentFeedIllustrationCard(feed, homePageImageCardClick)
            } else {
                ContentFeedImageCard(feed, homePageImageCardClick)
            }
            // The bottom spacer is added only for cards that are rendered, so skipped login-only
            // cards leave no gap.
            Spacer(modifier = Modifier.padding(bottom = OCTheme.dimens.spacingMedium))
        }
    }
}

/**
 * Reads the current configuration, so every composable that calls this recomposes with the new
 * value when the device rotates.
 */
@Composable
fun getColumnCount(): Int {
    val configuration = LocalConfiguration.current
    // Landscape gives 1; portrait and any other orientation value give 2. Callers use this number
    // as a line limit and as an accessibility argument for info cards.
    return if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 2
}


/**
 * Shows the greeting headline and a subtitle whose text depends on whether the config marks the
 * info card as empty.
 */
@Composable
fun Greeting(
    homePluginConfig: HomePluginConfig,
) {
    // The empty semantics block adds a semantics node to the column without setting any
    // properties.
    Column(
        modifier = Modifier.semantics { },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OCTitle(
            text = homePluginConfig.homeData.greeting,
            modifier = Modifier
                .padding(start = OCTheme.dimens.spacingSmall, end = OCTheme.dimens.spacingMedium)
                .testTag("Greeting"),
            color = OCTheme.colors.greetingText,
            highlightColor = OCTheme.colors.greetingHighlight,
            style = OCTheme.typography.headline.copy(color = OCTheme.colors.greetingText)
        )
        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingSmall))
        // infoCardIsEmpty is compared to "true" ignoring case, so "TRUE" or "True" pick the
        // empty-card subtitle, while "false", "" or any other text picks the info-card-available
        // subtitle.
        OCText(
            text =
                if (homePluginConfig.homeData.infoCardIsEmpty.equals("true", true)) {
                    homePluginConfig.homeData.greetingSubtitleEmptyInfoCard
                } else {
                    homePluginConfig.homeData.greetingSubtitleInfoCardAvailable
                },
            modifier = Modifier
                .padding(start = OCTheme.dimens.spacingSmall, end = OCTheme.dimens.spacingMedium)
                .testTag("Subtitle"),
            style = OCTheme.typography.title.copy(color = OCTheme.colors.greetingText)
        )
    }
}

/**
 * Lays out the content feed section: a heading styled as an accessibility heading, a gap, then the
 * cards from homePluginConfig.homeContentFeedData.
 */
@Composable
fun ContentFeed(
    homePluginConfig: HomePluginConfig,
    isMoreData: Boolean,
    homePageImageCardClick: (HomeContentFeedData) -> Unit
) {
    Column(
        modifier =
        Modifier
            .padding(horizontal = OCTheme.dimens.spacingMedium, vertical = OCTheme.dimens.spacingLarge)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OCText(
            modifier = Modifier.testTag("ContentFeedTitle"),
            text = homePluginConfig.homeData.contentFeedTitle,
            style = OCTheme.typography.title.copy(
                color = OCTheme.colors.sectionTitle,
                letterSpacing = OCTheme.dimens.letterSpacingMedium
            ),
            isHeading = true
        )
        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingMedium))
        // isMoreData is passed through unchanged; it alone decides whether login-only feed entries
        // are drawn.
        ContentFeedSetup(
            homeContentFeedData = homePluginConfig.homeContentFeedData,
            isMoreData = isMoreData,
            homePageImageCardClick = homePageImageCardClick
        )
    }
}

/**
 * Shows a single static info card, built entirely from config text, in place of the reminder list
 * when reminders failed to load or none exist.
 */
@Composable
fun FailedOrEmptyReminders(
    homePluginConfig: HomePluginConfig,
    trackAction: (
        screenName: String,
        reminderName: String,
        objectName: String,
        objectIdentifier: String?,
        navigationName: String?,
        analyticLabel: String?
    ) -> Unit,
    navigateToPlugin: (String) -> Unit,
    navigateToFeature: () -> Unit
) {
    // In portrait this yields 2, in landscape 1; the value is passed as accessibilityTitleRes
    // below.
    val columnCount = getColumnCount()
    // Clicking tracks the action under the reminder select screen name, with the static card
    // description as the reminder name and "reminderDetail" as the analytic label, before
    // navigating.
    OCInformationCardView(
        modifier = Modifier
            .padding(start = OCTheme.dimens.spacingSmall, end = OCTheme.dimens.spacingMedium)
            .padding(vertical = OCTheme.dimens.spacingSmall),
        subtitle = homePluginConfig.homeData.staticInfoCardDescription,
        accessibilityLabel = homePluginConfig.homeData.infocardArrowIconButtonLabelA11y,
        description = homePluginConfig.homeData.staticInfoCardCaption,
        buttonConfig =
            ButtonConfig(text = "", iconResID = R.drawable.baseline_arrow_forward_24),
        image = {
            Image(
                painter = painterResource(R.drawable.infocardslider_exclamation_mark_icon),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        },
        backgroundColor = CardInfoCardBackgroundBlue,
        imagePosition = OCInfoCardImagePosition.CenterVertical,
        onClick = {
            trackAction(
                "ScalableNavigation_HomePage_Reminder_Select_Action",
                homePluginConfig.homeData.staticInfoCardDescription,
                "Reminder",
                null,
                null,
                "reminderDetail"
            )
            if (homePluginConfig.homeData.staticInfoCardDeeplinkUrl.contains("de.quadetia.pro.scalablenavigation/feature")) {
                // The configured deeplink is checked with a plain substring test; any URL
                // containing the feature path goes to navigateToFeature, which takes no argument,
                // and every other URL, including an empty one, is passed to navigateToPlugin as
                // is.
                navigateToFeature()
            } else {
                navigateToPlugin(homePluginConfig.homeData.staticInfoCardDeeplinkUrl)
            }
        },
        accessibilityCaptionRes = 1,
        accessibilityTitleRes = columnCount
    )
}

/**
 * Shows the failed-activity bubble dialog with a title from config, the challenge description from
 * the UI state, and two or three stacked text buttons.
 */
@Composable
fun ShowFailedActivityPopup(
    onCloseClick: () -> Unit,
    onPrimaryButtonClick: (String) -> Unit,
    onInfoButtonClick: (String) -> Unit,
    homePluginConfig: HomePluginConfig,
    failedActivityPopupUiState: FailedActivityPopupUiState
) {
    // rememberSaveable keeps the visibility flag across configuration changes, so a popup
    // dismissed by the user stays hidden after rotation while this composable remains in place.
    val isDialogVisible = rememberSaveable { mutableStateOf(true) }
    // The base list is the close button at index 0 and the info button at index 1. Each entry
    // ignores the lambda it receives; the buttons call their own callbacks directly.
    val dialogButtonList = arrayListOf<@Composable (() -> Unit) -> Unit>(
        { _ ->
            TextButton(modifier = Modifier.fillMaxWidth(), onClick = onCloseClick) {
                Text(text = homePluginConfig.failedActivityPopUpData.failedActivityDialogTertiaryTitle)
            }
        },
        { _ ->
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onInfoButtonClick(homePluginConfig.failedActivityPopUpData.failedActivityDialogSecondaryTitle) }
            ) {
                Text(text = homePluginConfig.failedActivityPopUpData.failedActivityDialogSecondaryTitle)
            }
        }
    )
    // With showInfos true the primary button is inserted at index 1, giving the order close,
    // primary, info; with it false only close and info are shown.
    if (failedActivityPopupUiState.showInfos) {
        // Primary and info buttons pass their own visible title to their callbacks, so a handler
        // receives the same text the user saw on the button.
        dialogButtonList.add(1) { _ ->
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onPrimaryButtonClick(homePluginConfig.failedActivityPopUpData.failedActivityDialogPrimaryButtonTitle)
                }
            ) {
                Text(text = homePluginConfig.failedActivityPopUpData.failedActivityDialogPrimaryButtonTitle)
            }
        }
    }
    // Dismissing from outside the buttons only flips the local visibility flag and does not call
    // onCloseClick, so whatever onCloseClick does on the view model side does not happen on that
    // path.
    showDialog(
        modifier = Modifier.testTag("FailedActivityPopup"),
        isVisible = isDialogVisible.value,
        dialogType =
            OCDialogType.Bubble(
                iconBubble = R.drawable.failed_activity_illustration,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.BOTTOM_LEFT
            ),
        contentStyle =
            OCDialogContentStyle.Content(
                title = homePluginConfig.failedActivityPopUpData.failedActivityDialogTitle,
                description = failedActivityPopupUiState.challengeDescription,
                false
            ),
        list = dialogButtonList,
        onDismiss = {
            isDialogVisible.value = false
        }
    )
}

/**
 * Shows the new-features dialog with composable content and one button; the dialog is shown
 * whenever this composable is in composition, since isVisible is fixed to true, so hiding it means
 * leaving this call out.
 */
@Composable
fun NewFeaturesDialog(
    newFeaturesDialogUiState: NewFeaturesDialogUiState,
    onDialogDismissed: () -> Unit,
    onViewButtonClicked: (
        screenName: String,
        reminderName: String,
        objectName: String,
        objectIdentifier: String?,
        navigationName: String?,
        analyticLabel: String?
    ) -> Unit
) {
    // The clickable modifier has no ripple and an empty handler, so taps on the dialog surface
    // neither show feedback nor reach content below.
    showDialog(
        modifier =
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // consume clicks
            },
        isVisible = true,
        dialogType =
            OCDialogType.Bubble(
                R.drawable.new_features_clock,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
            ),
        contentStyle = OCDialogContentStyle.ComposableContent(content = {
            NewFeaturesDialogContent(newFeaturesDialogUiState)
        }),
        list = listOf<@Composable (() -> Unit) -> Unit>(
            { _ ->
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onViewButtonClicked(
                            "ScalableNavigation_Home_NewFeaturesDialog",
                            newFeaturesDialogUiState.buttonText,
                            "NewFeaturesDialog",
                            null,
                            null,
                            null
                        )
                        onDialogDismissed()
                    }
                ) {
                    Text(text = newFeaturesDialogUiState.buttonText)
                }
            }
        ),
        onDismiss = { onDialogDismissed() }
    )
}

/**
 * Lays out the headline, version and body, then the bullet items with 16dp gaps between them. For
 * three items that is two 16dp gaps, then a 32dp gap closing the content.
 */
@Composable
fun NewFeaturesDialogContent(newFeaturesDialogUiState: NewFeaturesDialogUiState) {
    OCText(
        text = newFeaturesDialogUiState.headline,
        color = OCTheme.colors.dialogText,
        style = OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.letterSpacingLarge)
    )
    Spacer(modifier = Modifier.height(OCTheme.dimens.spacingSmall))
    OCText(
        text = newFeaturesDialogUiState.version,
        color = OCTheme.colors.dialogText,
        style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacingSmall)
    )
    Spacer(modifier = Modifier.height(OCTheme.dimens.spacingSmall))
    OCText(
        text = newFeaturesDialogUiState.body,
        color = OCTheme.colors.dialogText,
        style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacingSmall)
    )
    Spacer(modifier = Modifier.height(OCTheme.dimens.spacingSmall))
    newFeaturesDialogUiState.items.forEachIndexed { index, item ->
        BulletText(item)
        // The gap is skipped after the last item so the closing 32dp spacer is the only space at
        // the end; an empty item list draws no bullets and no gaps.
        if (!(index == newFeaturesDialogUiState.items.size - 1)) {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
    Spacer(modifier = Modifier.height(32.dp))
}

/**
 * Converts reminders one-to-one into slider card configs in the same order; each card picks an
 * icon from pluginId, tracks its click and then navigates through navigateByReminderType.
 */
@Composable
fun getListOfInformation(
    reminders: List<ReminderObjectDataModel>,
    navigateToPlugin: (String) -> Unit,
    navigateToChallenges: (String) -> Unit,
    navigateBasedOnConsent: (String) -> Unit,
    setConsentDeepLink: (String) -> Unit,
    handleKomootReminderCardClick: () -> Unit,
    trackAction: (
        screenName: String,
        reminderName: String,
        objectName: String,
        objectIdentifier: String?,
        navigationName: String?,
        analyticLabel: String?
    ) -> Unit
): List<OCInfoCardSliderConfig> {
    return reminders.map {
        // Plugin IDs are matched exactly; unknown, empty or missing IDs fall back to the
        // exclamation mark icon.
        val icon =
            when (it.pluginId) {
                "de.quadetia.pro.challenge" -> R.drawable.infocardslider_challenge_icon
                "de.quadetia.pro.komootmotivation" ->
                    R.drawable.infocardslider_komoot_icon
                "de.quadetia.pro.vorsorgekompass" -> R.drawable.emotional_balance_icon
                else -> R.drawable.infocardslider_exclamation_mark_icon
            }
        // A null or empty description becomes "", so the slider always gets a non-null caption.
        val caption = if (it.description.isNullOrEmpty()) "" else it.description
        // The column count is reused as descriptionMaxLineCount, so card descriptions are limited
        // to 2 lines in portrait and 1 in landscape.
        val columnCount = getColumnCount()
        // In the tracked event the reminder title is the reminder name and the reminder type is
        // passed in the objectIdentifier slot, which lets analytics tell reminder kinds apart.
        OCInfoCardSliderConfig(
            description = it.title,
            caption = caption,
            buttonText =
                ButtonConfig(
                    text = "",
                    iconResID = R.drawable.baseline_arrow_forward_24
                ),
            captionLineCount = 1,
            cardBackgroundColor = CardInfoCardBackgroundBlue,
            descriptionMaxLineCount = columnCount,
            largeIconComposable = {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            },
            leadIconPosition = OCInfoCardImagePosition.CenterVertical,
            onClick = {
                trackAction(
                    "ScalableNavigation_HomePage_Reminder_Select_Action",
                    it.title,
                    "Reminder",
                    it.type,
                    null,
                    "reminderDetail"
                )
                navigateByReminderType(
                    reminderObjectDataModel = it,
                    setConsentDeepLink = setConsentDeepLink,
                    navigateBasedOnConsent = navigateBasedOnConsent,
                    navigateToChallenges = navigateToChallenges,
                    navigateToPlugin = navigateToPlugin,
                    handleKomootReminderCardClick = handleKomootReminderCardClick
                )
            },
            leadingIconAdjustForChallenges = true
        )
    }.toMutableList()
}

/**
 * Shows reminders either as a horizontal slider, when there are two or more, or as a single info
 * card when there is exactly one.
 */
@Composable
fun SuccessReminders(
    reminderState: HomeViewModel.RemindersState.Success,
    homeScreenLambdas: HomeScreenLambdas,
    homePluginConfig: HomePluginConfig
) {
    val reminderObjectDataModelList = reminderState.reminders
    // For example, two reminders give a two-card slider, while one reminder takes the single-card
    // branch below.
    if (reminderObjectDataModelList.size > 1) {
        val reminders =
            getListOfInformation(
                reminders = reminderObjectDataModelList,
                navigateToPlugin = homeScreenLambdas.navigateToPlugin,
                navigateToChallenges = homeScreenLambdas.navigateToChallenges,
                navigateBasedOnConsent = homeScreenLambdas.navigateBasedOnConsent,
                setConsentDeepLink = homeScreenLambdas.setConsentDeepLink,
                handleKomootReminderCardClick = homeScreenLambdas.handleKomootReminderCardClick,
                trackAction = homeScreenLambdas.trackAction
            )
        OCInfoCardSliderView(itemsList = reminders)
    } else {
        // Index 0 is read without a size check; Reminders only calls this with a non-empty list,
        // so the branch always sees exactly one item there.
        val reminderObjectDataModel = reminderObjectDataModelList[0]
        val icon =
            when (reminderObjectDataModel.pluginId) {
                "de.quadetia.pro.challenge" -> R.drawable.infocardslider_challenge_icon
                "de.quadetia.pro.komootmotivation" -> R.drawable.infocardslider_komoot_icon
                "de.quadetia.pro.vorsorgekompass" -> R.drawable.emotional_balance_icon
                else -> R.drawable.infocardslider_exclamation_mark_icon
            }
        // As in the slider, the column count is 2 in portrait and 1 in landscape and is passed as
        // accessibilityTitleRes.
        val columnCount = getColumnCount()
        OCInformationCardView(
            image = {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            },
            modifier = Modifier
                .padding(start = OCTheme.dimens.spacingSmall, end = OCTheme.dimens.spacingMedium)
                .padding(vertical = OCTheme.dimens.spacingSmall),
            title = reminderObjectDataModel.title,
            accessibilityLabel = homePluginConfig.homeData.infocardArrowIconButtonLabelA11y,
            description = reminderObjectDataModel.description,
            buttonConfig =
                ButtonConfig(
                    text = "",
                    iconResID = R.drawable.baseline_arrow_forward_24
                ),
            isSelected = true,
            backgroundColor = CardInfoCardBackgroundBlue,
            imagePosition = OCInfoCardImagePosition.CenterVertical,
            onClick = {
                homeScreenLambdas.trackAction(
                    "ScalableNavigation_HomePage_Reminder_Select_Action",
                    reminderObjectDataModel.title,
                    "Reminder",
                    reminderObjectDataModel.type,
                    null,
                    "reminderDetail"
                )
                navigateByReminderType(
                    reminderObjectDataModel = reminderObjectDataModel,
                    setConsentDeepLink =
                        homeScreenLambdas.setConsentDeepLink,
                    navigateBasedOnConsent =
                        homeScreenLambdas.navigateBasedOnConsent,
                    navigateToChallenges =
                        homeScreenLambdas.navigateToChallenges,
                    navigateToPlugin =
                        homeScreenLambdas.navigateToPlugin,
                    handleKomootReminderCardClick =
                        homeScreenLambdas.handleKomootReminderCardClick
                )
            },
            accessibilityCaptionRes = 1,
            accessibilityTitleRes = columnCount
        )
    }
}

/**
 * Resolves a reminder deeplink and picks one of three navigation paths from the prefix of the
 * resolved link. It is a plain function, so it can run inside click lambdas.
 */
internal fun navigateByReminderType(
    reminderObjectDataModel: ReminderObjectDataModel,
    setConsentDeepLink: (String) -> Unit,
    navigateBasedOnConsent: (String) -> Unit,
    navigateToChallenges: (String) -> Unit,
    navigateToPlugin: (String) -> Unit,
    handleKomootReminderCardClick: () -> Unit
) {
    // Every prefix and query test below runs on the resolved link, and that resolved value is also
    // what each navigation callback receives.
    val link = reminderObjectDataModel.deeplinkUrl.resolveDeeplink()
    when {
        // The prefix test ignores case, so "challenge/..." and "CHALLENGE/..." both take this
        // branch.
        link.startsWith("Challenge", ignoreCase = true) -> {
            // Sports and mixed goals need the consent check first
            if (!link.contains("goal_type=Sports", ignoreCase = true) &&
                !link.contains("goal_type=Mixed", ignoreCase = true)
            ) {
                // For example, a link carrying goal_type=Mental matches neither test and navigates
                // straight to challenges with no consent step.
                navigateToChallenges(link)
            } else {
                // The link is stored through setConsentDeepLink before navigateBasedOnConsent
                // runs, so it is already set when the consent flow looks for it; swapping the two
                // calls would break that order.
                setConsentDeepLink(link)
                navigateBasedOnConsent(link)
            }
        }
        // The Komoot handler runs first and then the link opens as a plugin route, so both happen
        // on every such click.
        link.startsWith("KomootMotivation", ignoreCase = true) -> {
            handleKomootReminderCardClick()
            navigateToPlugin(link)
        }
        else -> {
            navigateToPlugin(link)
        }
    }
}

/**
 * Shows the deeplink error dialog with texts that depend on the error state, plus a single OK
 * button that tracks the tap and then dismisses.
 */
@Composable
fun DeeplinkErrorDialog(
    query: DeeplinkErrorStates,
    homePluginConfig: HomePluginConfig,
    onDeeplinkErrorDialogDismissed: () -> Unit,
    trackAction: (
        screenName: String,
        reminderName: String,
        objectName: String,
        objectIdentifier: String?,
        navigationName: String?,
        analyticLabel: String?
    ) -> Unit
) {
    // As in the new-features dialog, the clickable modifier has no ripple and an empty handler, so
    // taps on the dialog surface do nothing.
    val modifier =
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            // consume clicks
        }
    val type =
        OCDialogType.Bubble(
            R.drawable.deeplink_error_illustration,
            colorBubble = OCColorType.Yellow,
            positionBubble = DialogBubbleAngleOfRotation.BOTTOM_LEFT
        )
    // Only FeatureNotFound selects the invalid-feature texts; PathNotFound and every other state,
    // Empty included, get the invalid-path texts.
    val contentStyle: OCDialogContentStyle.Content =
        if (query == DeeplinkErrorStates.FeatureNotFound) {
            OCDialogContentStyle.Content(
                title = homePluginConfig.homeData.deeplinkErrorInvalidFeatureTitle,
                description = homePluginConfig.homeData.deeplinkErrorInvalidFeatureDescription,
                false
            )
        } else {
            OCDialogContentStyle.Content(
                title = homePluginConfig.homeData.deeplinkErrorInvalidPathTitle,
                description = homePluginConfig.homeData.deeplinkErrorInvalidPathDescription,
                false
            )
        }

    // Both the OK button and an outside dismiss end in onDeeplinkErrorDialogDismissed, but only
    // the button records a tracking event first.
    showDialog(
        modifier = modifier,
        isVisible = true,
        dialogType = type,
        contentStyle = contentStyle,
        list = listOf<@Composable (() -> Unit) -> Unit>(
            { _ ->
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        trackAction(
                            "ScalableNavigation_HomePage_Errorpopup_Action",
                            homePluginConfig.homeData.buttonTitleOk,
                            "Errorpopup",
                            null,
                            null,
                            null
                        )
                        onDeeplinkErrorDialogDismissed()
                    }
                ) {
                    Text(text = homePluginConfig.homeData.buttonTitleOk)
                }
            }
        ),
        onDismiss = { onDeeplinkErrorDialogDismissed() }
    )
}

/**
 * Shows the goal-achieved dialog from homePageUiState.goalAchievedDialogData, with a primary
 * button that follows a deeplink and a secondary button that only closes.
 */
@Composable
fun GoalAchievedDialog(
    homePageUiState: HomePageUIState,
    onDismiss: () -> Unit,
    onPrimaryButtonClick: (String) -> Unit
) {
    val goalAchievedDialogData = homePageUiState.goalAchievedDialogData
    // The primary button calls onDismiss before onPrimaryButtonClick receives the deeplink, so the
    // dialog is closed before the navigation request; the secondary button and an outside dismiss
    // both call onDismiss only.
    showDialog(
        isVisible = true,
        dialogType = OCDialogType.Illustrative(R.drawable.dialog_illustrative_small_trophy),
        contentStyle =
            OCDialogContentStyle.Content(
                title = goalAchievedDialogData.dialogTitle,
                description = goalAchievedDialogData.dialogDescription,
                false
            ),
        list = listOf<@Composable (() -> Unit) -> Unit>(
            { _ ->
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onDismiss()
                        onPrimaryButtonClick(homePageUiState.goalAchievedDialogData.primaryActionDeeplink)
                    }
                ) {
                    Text(text = homePageUiState.goalAchievedDialogData.primaryButtonTitle)
                }
            },
            { _ ->
                TextButton(modifier = Modifier.fillMaxWidth(), onClick = onDismiss) {
                    Text(text = homePageUiState.goalAchievedDialogData.secondaryButtonTitle)
                }
            }
        ),
        onDismiss = onDismiss
    )
}

/**
 * Connects HomeViewModel to the screen: lifecycle observers, a one-time launch step, state
 * collection, event handling, and building the HomeScreenLambdas that HomeScreen passes down.
 */
@Composable
fun HomeScreenRoute(
    homeViewModel: HomeViewModel,
    navigateToPlugin: (String) -> Unit,
    navigateToChallenges: (String) -> Unit,
    onNavigateToConsents: (String) -> Unit,
    setConsentDeepLink: (String) -> Unit,
    navigateToFeature: () -> Unit,
    navigateToInAppFeedback: (String) -> Unit
) {
    // The lifecycle is read from the current owner so both observers below follow the hosting
    // screen, not the whole app.
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val navigator = OCTheme.integrations.getExternalLinkNavigator()
    // Keyed on lifecycle, so a new lifecycle owner removes the old observer and registers a fresh
    // one; home data is refreshed on every resume.
    DisposableEffect(lifecycle) {
        // Create an observer
        val observer =
            LifecycleEventObserver { _, event ->
                // Only fetch the reminders when the screen is resumed
                if (event == Lifecycle.Event.ON_RESUME) {
                    homeViewModel.updateHomeData()
                }
            }

        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // Remove the observer from the lifecycle when the composable is disposed
        onDispose { lifecycle.removeObserver(observer) }
    }
    // On each resume the route observer tracks the screen view and the completed goals and
    // challenges.
    DisposableEffect(lifecycle) {
        val routeObserver = HomeScreenRouteObserver(homeViewModel)
        lifecycle.addObserver(routeObserver)
        OnDisposeResult(lifecycle, routeObserver)
    }

    // Keyed on Unit, this block runs once when the route enters composition, separately from the
    // per-resume refresh above, so on first entry updateHomeData can run from both places.
    LaunchedEffect(key1 = Unit) {
        homeViewModel.updateHomeData()
        homeViewModel.initiateBonusServices()
        val masterDataManager = OCMasterDataManagerImpl.instance
        // A missing value is turned into "", which falls through to the Empty state below.
        val errorPage = masterDataManager.getString("DEEPLINK_ERROR") ?: ""
        // The stored error is replaced with "" right after it is read; the value read here is what
        // decides the dialog state.
        masterDataManager.setDeeplinkError("")
        // Exact, case-sensitive comparisons: "FeatureNotFound" and "PathNotFound" map to their
        // states and any other text maps to Empty.
        val featureNotFound = errorPage == "FeatureNotFound"
        if (featureNotFound) {
            homeViewModel.deeplinkErrorState.value = DeeplinkErrorStates.FeatureNotFound
        } else if (errorPage == "PathNotFound") {
            homeViewModel.deeplinkErrorState.value = DeeplinkErrorStates.PathNotFound
        } else {
            homeViewModel.deeplinkErrorState.value = DeeplinkErrorStates.Empty
        }
    }
    // To observe StateFlow with lifecycle-awareness use collectAsStateWithLifecycle() instead,
    // from the lifecycle-runtime-compose artifact.
    val reminderState by homeViewModel.remindersFlow.collectAsState()
    // Both flows are collected into Compose state, so each new emission recomposes HomeScreen with
    // the latest reminders and UI state.
    val homePageUiState by homeViewModel.uiState.collectAsState()
    // Each one-shot event becomes a single navigation or tracking call; the view model decides
    // when to send it and this block only turns it into the matching callback.
    ObserveAsEvents(homeViewModel.events) { event ->
        when (event) {
            is HomePageEvent.ShowConsent -> {
                // Consent navigation always uses this fixed consent identifier; the event itself
                // carries no data.
                onNavigateToConsents("de.quadetia.pro.challenge.sports")
            }

            is HomePageEvent.NavigateToChallenges -> {
                navigateToChallenges(event.path)
            }

            is HomePageEvent.NavigateToPlugin -> {
                navigateToPlugin(event.route)
            }

            is HomePageEvent.NavigateToExternalWebView -> {
                navigator.openUrl(event.url)
            }

            is HomePageEvent.TrackCompletedChallenges -> {
                homeViewModel.trackCompletedChallenges(event.completedChallenges)
            }
        }
    }
    // showFeedback is passed on as isMoreData, which controls whether feed cards that need a login
    // appear.
    HomeScreen(
        homePluginConfig = homeViewModel.pluginConfig.value,
        reminderState = reminderState,
        newFeaturesDialogUiState = homeViewModel.newFeaturesDialogState.value,
        showFeedback = homeViewModel.reminderEnabled.value,
        homeScreenLambdas =
            HomeScreenLambdas(
                navigateToPlugin = navigateToPlugin,
                navigateToChallenges = navigateToChallenges,
                trackAction = homeViewModel::trackEvent,
                onNewFeaturesDialogDismissed = homeViewModel::onNewFeaturesDialogDismissed,
                navigateBasedOnConsent = homeViewModel::navigateBasedOnConsent,
                setConsentDeepLink = setConsentDeepLink,
                navigateToFeature = navigateToFeature,
                trackHomePageDialogState = homeViewModel::trackHomePageDialogState,
                trackFailedActivityPopupDialogState =
                    homeViewModel::trackFailedActivityPopupDialogState,
                homePageImageCardClick = homeViewModel::homePageImageCardClick,
                deeplinkErrorStates = homeViewModel.deeplinkErrorState.value,
                onDeeplinkErrorDialogDismissed = homeViewModel::onDeeplinkErrorDialogDismissed,
                handleKomootReminderCardClick = homeViewModel::handleKomootReminderCardClick,
                showFailedPopup = homeViewModel::showFailedActivityPopup,
                initiateFailedActivityNavigation = homeViewModel::navigateToFailedActivity,
                initiateFailedActivityInfoNavigation = homeViewModel::navigateToFailedActivityInfo,
                closeFailedChallengeIafDialog = homeViewModel::closeFailedChallengeInAppFeedbackDialog,
                trackScreenEvent = homeViewModel::trackScreenEvent,
                handleGoalAchievedDialogPrimaryButtonClick =
                    homeViewModel::handleGoalAchievedDialogPrimaryButtonClick,
                closeGoalAchievedDialog = homeViewModel::closeGoalAchievedDialog
            ),
        homePageUiState = homePageUiState,
        navigateToInAppFeedbackWebView = navigateToInAppFeedback
    )
}

/**
 * Wraps the home content in the theme and a vertically scrollable full-width column on the screen
 * background colour.
 */
@Composable
fun HomeScreen(
    homePluginConfig: HomePluginConfig,
    reminderState: HomeViewModel.RemindersState,
    newFeaturesDialogUiState: NewFeaturesDialogUiState?,
    showFeedback: Boolean,
    homeScreenLambdas: HomeScreenLambdas,
    homePageUiState: HomePageUIState,
    navigateToInAppFeedbackWebView: (String) -> Unit,
) {
    OCTheme {
        // The scroll state is remembered here, so the scroll position survives recompositions of
        // this composable.
        val scrollState = rememberScrollState()
        OCScrollableColumn(
            Modifier
                .fillMaxWidth()
                .background(
                    color = OCTheme.colors.screenBackground,
                    shape = RectangleShape
                )
                .semantics {
                },
            scrollState
        ) {
            // HomeScreenColumnContent returns a content lambda, which is invoked right away with
            // the scrollable column's receiver scope so its children are laid out inside that
            // column.
            HomeScreenColumnContent(
                homePluginConfig,
                homeScreenLambdas,
                homePageUiState,
                reminderState,
                newFeaturesDialogUiState,
                navigateToInAppFeedbackWebView,
                showFeedback
            )(this)
        }

    }
}


/**
 * Decides whether the reminder section appears and which form it takes: real reminders or the
 * static fallback card.
 */
@Composable
internal fun Reminders(
    homePluginConfig: HomePluginConfig,
    reminderState: HomeViewModel.RemindersState,
    homeScreenLambdas: HomeScreenLambdas
) {
    // Reminders are shown only when infoCardIsHidden equals "false", ignoring case. Any other value,
    // including an empty string, hides the whole section.
    if (homePluginConfig.homeData.infoCardIsHidden.equals("false", true)) {
        // Only a Success state with at least one reminder shows real reminders; this check is what
        // lets SuccessReminders read index 0 without a bounds check.
        if (reminderState is HomeViewModel.RemindersState.Success && reminderState.reminders.isNotEmpty()) {
            SuccessReminders(
                reminderState = reminderState,
                homeScreenLambdas = homeScreenLambdas,
                homePluginConfig = homePluginConfig,
            )
        } else {
            // Every other state, and a Success with an empty list, shows the static info card, so
            // the section is never left blank while it is not hidden.
            FailedOrEmptyReminders(
                homePluginConfig = homePluginConfig,
                trackAction = homeScreenLambdas.trackAction,
                navigateToPlugin = homeScreenLambdas.navigateToPlugin,
                navigateToFeature = homeScreenLambdas.navigateToFeature
            )
        }
    }
}

/*
 * Shows the details of one video consultation history entry and lets the user delete it from an
 * overflow menu. The route composable takes the config, the data and several MutableState flags
 * from a Hilt view model and passes them into the stateless screen. The screen, its scrollable
 * content and the dialog and snackbar all read and write those same state objects, so flipping a
 * flag in one place recomposes every reader. A delete goes through these steps: the menu item sets
 * the confirmation flag, the dialog confirms and launches the suspend delete on the IO dispatcher,
 * and on a later composition the route sees deleteSuccess, clears it and calls onDeleteBackInit
 * with the history id. Every button, link and menu action is reported through trackAction, which
 * the route turns into an analytics event.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import de.ey.commons.models.UserDomainHistoryModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.formatter.reformatDate
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.button.CustomButton
import de.ey.opencontract.uicomponents.button.OCButtonConfig
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenuItem
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.ui.yourdomain.common.widgets.MeineContextMenu
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.view.ResultsDeleteDialog
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.VideoConsultationResultViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.model.VideoConsultationResultConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state of its own apart from the menu position. The caller owns every flag and passes it
 * in as MutableState, and this composable and its children only read and flip those flags. The
 * menu item click only raises showDialogDeleteConfirmation, and the dialog that reacts to it is
 * drawn inside the content view.
 */
@Composable
fun VideoConsultationResultScreen(
    onBackPressed: () -> Unit,
    videoConsultationConfig: VideoConsultationResultConfig,
    videoConsultationResponseData: UserDomainHistoryModel,
    isContextMenuVisible: MutableState<Boolean>,
    showDialogDeleteConfirmation: MutableState<Boolean>,
    showDeleteFailedToast: MutableState<Boolean>,
    deleteHistory: suspend () -> Unit,
    trackAction: (String, String) -> Unit,
) {

    // Routes the system back gesture to the same callback as the toolbar arrow, so both ways of
    // leaving the screen behave the same.
    BackHandler(onBack = onBackPressed)

    // Both values are remembered so they survive recomposition. They go to MeineContextMenu as its
    // offset, and the height goes in as its raw dp number through .value.
    var menuHeight by remember { mutableStateOf(0.dp) }
    var menuOffset by remember { mutableStateOf(DpOffset.Zero) }
    // Read from the theme integrations and handed down so the bottom button can open the deep link
    // without looking it up itself.
    val externalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()

    // The scaffold title is empty, so the visible heading is the OCTitle in the top view, which
    // shows model.title.
    OCScaffoldWithTitle(
        title = "",
        true,
        null,
        onBackPressed = onBackPressed,
        actions = {
            IconButton(onClick = { isContextMenuVisible.value = !isContextMenuVisible.value }) {
                // The surrounding IconButton inverts isContextMenuVisible, so a second tap closes
                // the menu. Dismissing the menu or picking an item also sets the flag to false.
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null
                )
            }
            val items = listOf(
                OCContextMenuItem(
                    text = videoConsultationConfig.meineAnliegenMenuButton,
                    itemColor = OCTheme.colors.text
                )
            )

            MeineContextMenu(
                dropdownItems = items,
                isVisible = isContextMenuVisible,
                offset = menuOffset,
                offsetY = menuHeight.value,
                onDismissRequest = {
                    isContextMenuVisible.value = false
                },
                onItemClick = { item ->
                    trackAction(
                        "ScalableNavigation_YourDomain_MeineAnliegenVideoConsult_Delete_Action",
                        item.text
                    )
                    isContextMenuVisible.value = false
                    showDialogDeleteConfirmation.value = true
                }

            )
        }
    ) {
        // The delete flags and deleteHistory are passed into the content, so the confirmation
        // dialog and the failure snackbar sit in the same Box as the scrollable column and overlay
        // it.
        VideoConsultationScaffoldContentView(
            videoConsultationResponseData,
            videoConsultationConfig,
            trackAction,
            externalLinkNavigator,
            showDeleteFailedToast,
            showDialogDeleteConfirmation,
            deleteHistory,
        )
    }
}

/**
 * Draws the bottom block: a documents title, a description and a button that opens a deep link.
 * The button's colours give it a transparent fill with an accent border and accent text.
 */
@Composable
private fun VideoConsultationContentBottomView(
    config: VideoConsultationResultConfig,
    trackAction: (String, String) -> Unit,
    externalLinkNavigator: ExternalLinkNavigator,
) {

    // Arrangement.Bottom with fillMaxSize pushes the children to the bottom of whatever height
    // this column gets. The background is painted again so the block matches the scroll area
    // behind it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.background)
            .padding(
                start = OCTheme.dimens.padding,
                top = OCTheme.dimens.paddingLarge,
                end = OCTheme.dimens.padding,
                bottom = OCTheme.dimens.padding
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses the subtitle style with the theme's title letter spacing, which sets it apart from
        // the body text below.
        ocTextFromString(
            text = config.meineAnliegenVideoConsultationYourDocumentsTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.paddingSmall)
                .testTag("VideoConsultationDocumentTitle"),
            color = OCTheme.colors.titleText,
            style = OCTheme.typography.subtitle.copy(letterSpacing = OCTheme.dimens.titleLetterSpacing),
            textAlign = TextAlign.Start,
        )
        ocTextFromString(
            text = config.meineAnliegenVideoConsultationYourDocumentsDescription,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.paddingSmall)
                .testTag("VideoConsultationDocumentText"),
            color = OCTheme.colors.bodyText,
            style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing),
            textAlign = TextAlign.Start,
        )

        // Only the colours are customised, and CustomButton wraps them into the button type that
        // OCButton expects.
        val ocButtonColors = OCButtonConfig.OCButtonColors(
            backgroundColor = Color.Transparent,
            borderColor = OCTheme.colors.accent,
            contentColor = OCTheme.colors.accent,
        )

        val ocButtonVideoConfig = CustomButton(
            colors = ocButtonColors,
        )

        // The click records the analytics event before calling openUrl, so the event is logged
        // whatever the navigator then does with the link.
        OCButton(
            onClick = {
                trackAction(
                    "ScalableNavigation_YourDomain_MeineAnliegenVideoConsult_Deeplink_Button_Action",
                    config.meineAnliegenVideoConsultationButtonText
                )
                externalLinkNavigator.openUrl(config.meineAnliegenVideoConsultationMeineAOKDeepLink)
            },
            type = ocButtonVideoConfig,
            text = config.meineAnliegenVideoConsultationButtonText,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("VideoConsultationEmailLabel"),
        )
    }
}

/**
 * Draws the upper part of the detail: the title, the date, the treating specialist, the
 * specialization, a divider and a note. Null model fields are shown as empty strings instead of
 * hiding their rows, so every label stays on screen even when its value is missing.
 */
@Composable
private fun VideoConsultationContentTopView(
    model: UserDomainHistoryModel,
    config: VideoConsultationResultConfig,
) {
    // Only horizontal padding is applied here. The vertical spacing comes from each child's own
    // bottom padding and from the Spacer below the title.
    Column(
        modifier = Modifier
            .padding(horizontal = OCTheme.dimens.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title is shown as an empty headline and never throws.
        OCTitle(
            text = model.title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .testTag("VideoConsultationPageTitle"),
            style = OCTheme.typography.headline,
        )
        // A Spacer given only top padding takes up exactly that much height and adds a small gap
        // under the headline.
        Spacer(
            modifier = Modifier.padding(
                top = OCTheme.dimens.paddingSmall
            )
        )
        // Only the date part before the first space is shown
        val dateText = config.meineAnliegenVideoConsultationDateText.localizeText(
            model.consultationDate?.split(" ")?.getOrNull(0)?.let {
                // A value in the form "<date> <time>" splits into two pieces, and only piece 0
                // goes to reformatDate with the pattern dd.MM.yyyy. A value with no space stays as
                // one piece and is passed in whole. An empty string yields a single "" piece, and
                // that "" is what gets reformatted. If consultationDate is null, the whole chain
                // gives null, and that null is what localizeText receives.
                reformatDate(
                    date = it,
                    pattern = "dd.MM.yyyy"
                )
            }
        )

        // Shows the date sentence built from the localised template in the config with the
        // reformatted date filled in.
        ocTextFromString(
            text = dateText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = OCTheme.dimens.padding
                )
                .testTag("VideoConsultationDate"),
            textAlign = TextAlign.Start,
            color = OCTheme.colors.text,
            style = OCTheme.typography.body.copy(
                letterSpacing = OCTheme.dimens.letterSpacing
            ),
        )

        // Each label uses the label style with extra-small bottom padding, and its value below
        // uses the body style with normal padding. This keeps each label close to its own value
        // and spaces the pairs apart.
        ocTextFromString(
            text = config.meineAnliegenVideoConsultationTreatingSpecialistTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.paddingExtraSmall)
                .testTag("VideoConsultationTreatingTitle"),
            textAlign = TextAlign.Start,
            color = OCTheme.colors.text,
            style = OCTheme.typography.label.copy(
                letterSpacing = OCTheme.dimens.letterSpacing
            ),
        )

        // The value for the treating-specialist label, or an empty string when the model has none.
        ocTextFromString(
            text = model.treatingSpecialist ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.padding)
                .testTag("VideoConsultationTreatingText"),
            textAlign = TextAlign.Start,
            color = OCTheme.colors.text,
            style = OCTheme.typography.body.copy(
                letterSpacing = OCTheme.dimens.letterSpacing
            ),
        )

        // The same label-and-value pattern, here for the specialization.
        ocTextFromString(
            text = config.meineAnliegenVideoConsultationSpecializationTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.paddingExtraSmall)
                .testTag("VideoConsultationSpecializationTitle"),
            textAlign = TextAlign.Start,
            color = OCTheme.colors.text,
            style = OCTheme.typography.label.copy(
                letterSpacing = OCTheme.dimens.letterSpacing
            ),
        )

        // The value for the specialization label, or an empty string when the model has none.
        ocTextFromString(
            text = model.specialization ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.padding)
                .testTag("VideoConsultationSpecializationText"),
            textAlign = TextAlign.Start,
            color = OCTheme.colors.text,
            style = OCTheme.typography.body.copy(
                letterSpacing = OCTheme.dimens.letterSpacing
            ),
        )

        // The divider colour is fixed to light gray and does not come from the theme colours,
        // unlike the other elements.
        OCDivider(
            modifier = Modifier
                .fillMaxWidth(),
            type = DividerType.Horizontal,
            attributes = DividerAttributes(
                height = OCTheme.dimens.dividerHeight,
                width = OCTheme.dimens.dividerWidth,
                padding = OCTheme.dimens.dividerPadding,
                color = Color.LightGray
            )
        )

        // Small top and bottom padding separate the note title from the divider above it.
        ocTextFromString(
            text = config.meineAnliegenVideoConsultationPleaseNoteTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = OCTheme.dimens.paddingSmall,
                    bottom = OCTheme.dimens.paddingSmall
                )
                .testTag("VideoConsultationNoteTitle"),
            textAlign = TextAlign.Start,
            color = OCTheme.colors.text,
            style = OCTheme.typography.label.copy(
                letterSpacing = OCTheme.dimens.letterSpacing
            ),
        )

        // The large bottom padding keeps a gap between the note text and the bottom view, even
        // when the weighted Spacer gets no height.
        ocTextFromString(
            text = config.meineAnliegenVideoConsultationPleaseNoteDescription,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.paddingLarge)
                .testTag("VideoConsultationNoteText"),
            textAlign = TextAlign.Start,
            color = OCTheme.colors.text,
            style = OCTheme.typography.body.copy(
                letterSpacing = OCTheme.dimens.letterSpacing
            ),
        )
    }
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is applied to the scrollable column below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun VideoConsultationScaffoldContentView(
    videoConsultationResponseData: UserDomainHistoryModel,
    config: VideoConsultationResultConfig,
    trackAction: (String, String) -> Unit,
    externalLinkNavigator: ExternalLinkNavigator,
    showDeleteFailedToast: MutableState<Boolean>,
    showDialogDeleteConfirmation: MutableState<Boolean>,
    deleteHistory: suspend () -> Unit,
) {
    // A Box lets the snackbar be aligned to the bottom centre on top of the column, and gives the
    // dialog a place to render above the content.
    Box(modifier = Modifier.fillMaxSize()) {
        // testTagsAsResourceId = true exposes the testTag values inside this column as resource
        // ids, so tools such as UiAutomator can find the views by tag.
        OCScrollableColumn(
            modifier = Modifier
                .background(OCTheme.colors.background)
                .padding(top = OCTheme.dimens.padding)
                .fillMaxHeight()
                .semantics { testTagsAsResourceId = true },
            scrollState = rememberScrollState()
        ) {
            // The top view goes first and takes its natural height. The weighted Spacer after it
            // takes up whatever height is left over.
            VideoConsultationContentTopView(
                model = videoConsultationResponseData,
                config = config
            )

            // weight(1f, fill = true) takes all the height left over, so when the content is
            // shorter than the viewport the bottom view sits at the very bottom. When the content
            // is longer, the Spacer gets no height.
            Spacer(
                modifier = Modifier
                    .weight(1f, true)
            )

            // Because the Spacer sits above it, this block ends up at the bottom of the screen.
            VideoConsultationContentBottomView(
                config = config,
                trackAction = trackAction,
                externalLinkNavigator = externalLinkNavigator,
            )
        }

        // The snackbar stays visible as long as the flag is true. In this code only its action
        // button sets the flag back to false, and nothing here hides it after a timeout.
        if (showDeleteFailedToast.value) {
            // The tap on the action is tracked first, and then the shared flag is cleared, which
            // removes the snackbar on the next recomposition.
            OCSnackbar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(all = OCTheme.dimens.padding)
                    .testTag("MeineAnliegenDeleteHistoryFailureSnackBar"),
                state = OCSnackbarState.Error,
                message = OCSnackbarMessage(config.meineAnliegenDeleteDialogFailureMessage),
                actions = OCSnackbarActions.SingleAction(
                    action = OCAction(
                        label = config.meineAnliegenDeleteDialogFailureSnackBarButton,
                        onClick = {
                            trackAction(
                                "ScalableNavigation_YourDomain_MeineAnliegenVideoConsult_SnackBar_Action",
                                config.meineAnliegenDeleteDialogFailureSnackBarButton
                            )
                            showDeleteFailedToast.value = false
                        },
                        semantics = { testTag = "MeineAnliegenDeleteHistoryFailureSnackBarButton" }
                    )
                )
            )
        }

        // The scope is created outside the if, so the same scope is kept whether the dialog is
        // shown or not. It is cancelled when this composable leaves the composition, and a delete
        // coroutine still running at that point is cancelled with it.
        val coroutineScope = rememberCoroutineScope()

        // The dialog shows while this flag is true. In the route the flag is bound to the view
        // model's isLoading.
        if (showDialogDeleteConfirmation.value) {
            // Cancel only hides the dialog. Confirm launches the delete and does not change the
            // flag, so the dialog stays until something else sets the flag to false.
            ResultsDeleteDialog(
                title = config.meineAnliegenVideoConsultationDeleteDialogTitle,
                body = config.meineAnliegenVideoConsultationDeleteDialogMessage,
                btnPositiveText = config.meineAnliegenVideoConsultationDeleteDialogConfirmButton,
                btnNegativeText = config.meineAnliegenVideoConsultationDeleteDialogCancelButton,
                onDialogAction = {
                    coroutineScope.launch(Dispatchers.IO) {
                        // deleteHistory is a suspend function, run here on Dispatchers.IO. In the
                        // route it is the view model's deleteHistory, and the outcome comes back
                        // through that view model's state, which the route reads.
                        deleteHistory.invoke()
                    }
                },
                onDialogCancel = {
                    showDialogDeleteConfirmation.value = false
                }
            )
        }
    }
}

/**
 * The entry point used by navigation. By default it gets VideoConsultationResultViewModel from
 * Hilt through hiltViewModel(), and it adapts that view model's state to the parameters of the
 * stateless screen.
 */
@Composable
fun VideoConsultationResultScreenRoute(
    onBackPressed: () -> Unit,
    model: VideoConsultationResultViewModel = hiltViewModel(),
    onDeleteBackInit: (historyId: String) -> Unit,
) {

    // Only gives the injected view model a local name. Every state read below goes through this
    // alias.
    val resultViewModel = model

    // Treats deleteSuccess as a one-time event read during composition. Reading .value here
    // subscribes the route, so it recomposes when the delete succeeds.
    if (resultViewModel.deleteSuccess.value) {
        // The flag is reset before the callback runs. Without the reset, every later recomposition
        // would call onDeleteBackInit again. Writing the flag triggers one more recomposition, in
        // which the flag is already false.
        resultViewModel.deleteSuccess.value = false
        onDeleteBackInit.invoke(resultViewModel.historyId)
    }

    // Binds the screen's parameters to the view model: isContextMenuVisible to isDialogVisible,
    // showDialogDeleteConfirmation to isLoading, and showDeleteFailedToast to deleteError. The
    // trackAction adapter sends every event with the same screen name and display type
    // "Button/Link". Only the action id and the label shown on the element (actionName) change
    // between events.
    VideoConsultationResultScreen(
        onBackPressed = onBackPressed,
        videoConsultationConfig = resultViewModel.videoConsultationUiConfig.value,
        videoConsultationResponseData = resultViewModel.resultsData.value,
        isContextMenuVisible = resultViewModel.isDialogVisible,
        showDialogDeleteConfirmation = resultViewModel.isLoading,
        showDeleteFailedToast = resultViewModel.deleteError,
        deleteHistory = resultViewModel::deleteHistory,
        trackAction = { action, actionName ->
            resultViewModel.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        screenName = "ScalableNavigation_YourDomain_MeineAnliegenVideoConsult",
                        action = action,
                        contentType = "com.example.scalablenavigation",
                        contentTypeValue = actionName,
                        displayType = "Button/Link"
                    )
                )
            )
        }
    )
}

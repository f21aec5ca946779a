/*
 * Shows the stored result of one symptom-check history entry: a title, a description filled with
 * the entry's date, and then either one card per entry in jsonContent.symptom or a fallback list
 * of info cards taken from the screen config. The route reads config, history and flags from a
 * Hilt view model and passes the MutableState flags down. The composables flip these flags
 * themselves to drive the flow: the overflow menu opens the delete confirmation, confirming calls
 * deleteHistory, and the view model's flags then show the progress overlay, the failure snackbar
 * or trigger the post-delete callback. Every user action is reported through the single
 * trackAction lambda.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.models.UserDomainHistoryModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.formatter.reformatDate
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenuItem
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.yourdomain.common.categoryIconMap
import de.ey.scalablenavigation.ui.yourdomain.common.widgets.MeineContextMenu
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common.InfoCardView
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.ConcernsResultUiConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.viewmodel.ConcernsResultViewModel
import java.util.Locale

/**
 * Connects the view model to the stateless screen, handles the post-delete callback, and builds
 * the analytics event for each tracked action.
 */
@Composable
fun ConcernsCheckResultScreenRoute(
    onBackPressed: () -> Unit,
    model: ConcernsResultViewModel = hiltViewModel(),
    navigateToRoute: (String) -> Unit,
    onDeleteBackInit: (String) -> Unit,
) {
    val viewModel = model
    // The flag is reset before the callback runs, so onDeleteBackInit fires once per deletion and
    // not again when a later recomposition reads the same flag.
    if (viewModel.isDeleted.value) {
        viewModel.isDeleted.value = false
        onDeleteBackInit(viewModel.historyId)
    }
    // screenConfig and domainHistory are read through .value below, so a change to either
    // recomposes this route with the new data.
    val screenConfig = viewModel.screenConfig
    val symptomId = viewModel.historyId
    val domainHistory = viewModel.domainHistory
    // In trackAction, only the card-tap action maps to customContentType "meineAnliegenDetail";
    // every other action sends an empty string. All events share the fixed screenName and
    // contentType, and the caller's label and type become contentTypeValue and displayType.
    ConcernsResultScreen(
        onBackPressed = onBackPressed,
        navigateToRoute = navigateToRoute,
        symptomResultsScreenConfig = screenConfig.value,
        symptomResultsState = domainHistory.value,
        isContextMenuVisible = viewModel.isDialogOpen,
        showDialogDeleteConfirmation = viewModel.isSnackbarShown,
        showDeleteFailedToast = viewModel.hasDeleteError,
        showProgress = viewModel.isDeleting,
        deleteHistory = { viewModel.deleteHistory() },
        symptomIdArg = symptomId,
        trackAction = { action, label, type ->
            val screenName = if (action == "ScalableNavigation_YourDomain_History_SymptomcheckCheckResult_List_Info_Action") "meineAnliegenDetail" else null
            viewModel.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        screenName = "ScalableNavigation_YourDomain_MieneAnliegenSymptomCheckResult",
                        action = action,
                        contentType = "de.sampleapp.pro.scalablenavigation",
                        contentTypeValue = label,
                        displayType = type,
                        customContentType = screenName ?: ""
                    )
                )
            )
        },
    )
}

/**
 * Wraps the view in OCTheme so that every OCTheme.colors, dimens and typography lookup further
 * down resolves against this theme.
 */
@Composable
fun ConcernsResultScreen(
    onBackPressed: () -> Unit,
    navigateToRoute: (String) -> Unit,
    symptomResultsScreenConfig: ConcernsResultUiConfig,
    symptomResultsState: UserDomainHistoryModel,
    isContextMenuVisible: MutableState<Boolean>,
    showDialogDeleteConfirmation: MutableState<Boolean>,
    showDeleteFailedToast: MutableState<Boolean>,
    showProgress: MutableState<Boolean>,
    deleteHistory: () -> Unit,
    symptomIdArg: String,
    trackAction: (
        action: String,
        label: String,
        type: String)
        -> Unit
) {
    OCTheme {
        // The arguments are positional, so their order must stay in step with the parameter list
        // of ConcernsResultView; the three Boolean flags share a type, and a swap would still
        // compile.
        ConcernsResultView(
            onBackPressed,
            navigateToRoute,
            symptomResultsScreenConfig,
            symptomResultsState,
            isContextMenuVisible,
            showDialogDeleteConfirmation,
            showDeleteFailedToast,
            showProgress,
            deleteHistory,
            symptomIdArg,
            trackAction)
    }
}

/**
 * Fallback content used when the entry has no symptoms: a heading, then one InfoCardView per
 * config item whose button opens that item's deeplink.
 */
@Composable
fun NilPotentialIllnessView(
    concernsResultScreenConfig: ConcernsResultUiConfig,
    navigateToRoute: (String) -> Unit
) {
    Column(Modifier
        .background(OCTheme.colors.backgroundPrimary, RectangleShape)
        .padding(top = OCTheme.dimens.spacingLarge),
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingLarge, Alignment.Top)) {
        ocTextFromString(concernsResultScreenConfig.meineAnliegenNoIllnessInfoCardInfoHeading,
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.spacingLarge)
                .testTag("MeineAnliegenNoIllnessInfoCardInfoHeading"),
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.subtitle)
        concernsResultScreenConfig.meineAnliegenNoIllnessInfoCardArray.forEach {
            // The icon key is lower-cased with Locale.ROOT so the map lookup does not depend on
            // the device language; for example "Heart" is looked up as "heart".
            var iconResId: Int? = categoryIconMap[it.icon.lowercase(
                Locale.ROOT)]
            // Any key missing from categoryIconMap falls back to ic_gedaetscheck, so every card
            // gets an image.
            if (iconResId == null) {
                iconResId = R.drawable.ic_gedaetscheck
            }
            InfoCardView(
                it.description,
                it.buttonText,
                imageResId = iconResId,
                buttonAction = {
                    navigateToRoute(it.deeplink)
                })
        }

        // Adds extra space below the last card, on top of the spacing the column's spacedBy
        // arrangement already puts between children.
        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge))
    }
}

/**
 * Declared on BoxScope so the snackbar can align itself to the bottom centre of the enclosing Box
 * in ConcernsResultView.
 */
@Composable
fun BoxScope.ShowDeleteFailedToastView(
    showDeleteFailedToast: MutableState<Boolean>,
    concernsResultScreenConfig: ConcernsResultUiConfig,
    trackAction: (
        action: String,
        label: String,
        type: String)
        -> Unit
) {
    // Nothing is drawn while the flag is false. In the code shown here, only the snackbar's button
    // sets it back to false.
    if (showDeleteFailedToast.value) {
        val message = OCSnackbarMessage(
            concernsResultScreenConfig.meineAnliegenDeleteDialogFailureMessage
        )
        // The button's callback first reports the tap with the button text as label, then clears
        // the flag, which removes the snackbar on the next recomposition.
        val action = OCSnackbarActions.SingleAction(
            action = OCAction(
                concernsResultScreenConfig.meineAnliegenDeleteDialogFailureSnackBarButton,
                {
                    // Track the tap with the button's label before hiding the snackbar.
                    trackAction("ScalableNavigation_YourDomain_MieneAnliegenSymptomCheckResult_SnackBar_Action",
                        concernsResultScreenConfig.meineAnliegenDeleteDialogFailureSnackBarButton, "Button/Link")
                    showDeleteFailedToast.value = false
                },
                { testTag = "MeineAnliegenDeleteHistoryFailureSnackBarButton" }
            )
        )
        // Error state with the config's failure message; the padding keeps it spacingLarge away
        // from the screen edges.
        OCSnackbar(
            modifier = Modifier
                .align(
                    Alignment.BottomCenter
                )
                .padding(
                    OCTheme
                        .dimens
                        .spacingLarge
                )
                .testTag("MeineAnliegenDeleteHistoryFailureSnackBar"),
            state = OCSnackbarState.Error,
            message = message,
            actions = action
        )
    }
}

/**
 * Lays out the scaffold with its overflow menu, the scrollable result content, and the overlays
 * for progress, delete failure and delete confirmation, all driven by the passed-in MutableState
 * flags.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConcernsResultView(
    onBackPressed: () -> Unit,
    navigateToRoute: (String) -> Unit,
    concernsResultScreenConfig: ConcernsResultUiConfig,
    symptomResultsState: UserDomainHistoryModel,
    isContextMenuVisible: MutableState<Boolean>,
    showDialogDeleteConfirmation: MutableState<Boolean>,
    showDeleteFailedToast: MutableState<Boolean>,
    showProgress: MutableState<Boolean>,
    deleteHistory: () -> Unit,
    symptomIdArg: String,
    trackAction: (
        action: String,
        label: String,
        type: String)
        -> Unit
) {
    // Neither value is written in this function, so the menu always receives a zero offset and an
    // offsetY of 0f.
    val menuOffset = remember { mutableStateOf(DpOffset(0.dp, 0.dp)) }
    val menuWidth = remember { mutableStateOf(0.dp) }

    // The overlay is emitted before the scaffold, and zIndex(1f) lifts it above that later
    // sibling, which would otherwise draw on top of it.
    if (showProgress.value) {
        Box(Modifier
            .zIndex(1f)) { ShowProgressWithText() }
    }

    // The action icon toggles the menu. Picking its single item reports the tap, closes the menu
    // and sets showDialogDeleteConfirmation, which the Box below turns into the confirmation
    // dialog.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        navigationIcon = null,
        onBackPressed = { onBackPressed() },
        actions = {
            IconButton(onClick = { isContextMenuVisible.value = !isContextMenuVisible.value }) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
            MeineContextMenu(
                dropdownItems = listOf(
                    OCContextMenuItem(
                        concernsResultScreenConfig.meineAnliegenMenuButton,
                        itemColor = OCTheme.colors.textSecondary,
                    )
                ),
                isVisible = isContextMenuVisible,
                offset = menuOffset.value,
                offsetY = menuWidth.value.value,
                onDismissRequest = { isContextMenuVisible.value = false },
                onItemClick = { menuItem ->
                    trackAction(
                        "ScalableNavigation_YourDomain_History_SymptomcheckCheckResult_List_InfoDelete_Action",
                        menuItem.text,
                        "Button/Link")
                    isContextMenuVisible.value = false
                    showDialogDeleteConfirmation.value = true
                }
            )
        }
    ) {
        // Children of this Box stack in order, so the snackbar and dialog emitted after the
        // scrollable column draw over it.
        Box {
            OCScrollableColumn(
                modifier = Modifier.semantics { testTagsAsResourceId = true },
                scrollState = rememberScrollState()
            ) {
                OCTitle(concernsResultScreenConfig.meineAnliegenSymptomCheckTitle,
                    modifier = Modifier
                        .padding(horizontal = OCTheme.dimens.spacingLarge)
                        .padding(top = OCTheme.dimens.spacingLarge)
                        .testTag("MeineAnliegenSymptomCheckTitle"),
                    style = OCTheme.typography.headline)
                // The no-illness text is the default, and the symptom text replaces it only when
                // jsonContent exists and its symptom list is non-empty. This is the same test that
                // picks the list or the fallback below, so the text always matches the content
                // shown.
                var descriptionText = concernsResultScreenConfig.meineAnliegenSymptomCheckDescriptionTextNoIllness
                if (!symptomResultsState.jsonContent?.symptom.isNullOrEmpty()) {
                    descriptionText = concernsResultScreenConfig.meineAnliegenSymptomCheckDescriptionText
                }
                // Only the date part of the timestamp is shown
                val date = symptomResultsState.date?.split(" ")?.getOrNull(0)
                // The date fills a placeholder in the description. If the first space-separated
                // token is non-empty, it is reformatted to the "d. MMMM yyyy" pattern. Otherwise
                // the raw date is passed on unchanged, which is null when the model has no date
                // and an empty string when the date is empty.
                ocTextFromString(descriptionText.localizeText(
                    if (!date.isNullOrEmpty()) date.reformatDate("d. MMMM yyyy") else symptomResultsState.date),
                    modifier = Modifier
                        .padding(horizontal = OCTheme.dimens.spacingLarge)
                        .padding(top = OCTheme.dimens.spacingMedium, bottom = OCTheme.dimens.spacingLarge)
                        .testTag("MeineAnliegenSymptomDescription"),
                    color = OCTheme.colors.textSecondary,
                    style = OCTheme.typography.body)
                val content = symptomResultsState.jsonContent
                // A null jsonContent and an empty symptom list both lead to the fallback branch.
                if (content != null && content.symptom.isNotEmpty()) {
                    PotentialIllnessView(symptomResultsState, concernsResultScreenConfig, navigateToRoute, symptomIdArg, trackAction)
                } else {
                    Spacer(Modifier.weight(1f, true))
                    NilPotentialIllnessView(concernsResultScreenConfig, navigateToRoute)
                }
            }
            // Placed after the scrollable column so the snackbar sits above the content when
            // deleting fails.
            ShowDeleteFailedToastView(showDeleteFailedToast, concernsResultScreenConfig, trackAction)
            if (showDialogDeleteConfirmation.value) {
                // Confirming only calls deleteHistory and does not clear
                // showDialogDeleteConfirmation here, while cancelling clears it; any other change
                // to the dialog flag after confirmation is left to the flags' owner.
                ResultsDeleteDialog(
                    title = concernsResultScreenConfig.meineAnliegenDeleteDialogTitle,
                    body = concernsResultScreenConfig.meineAnliegenDeleteDialogMessage,
                    btnNegativeText = concernsResultScreenConfig.meineAnliegenDeleteDialogCancelButton,
                    btnPositiveText = concernsResultScreenConfig.meineAnliegenDeleteDialogConfirmButton,
                    onDialogAction = { deleteHistory() },
                    onDialogCancel = { showDialogDeleteConfirmation.value = false })
            }
        }
    }
}

/**
 * Lists the entry's symptoms as tappable cards, followed by a divider and a disclaimer.
 */
@Composable
fun PotentialIllnessView(
    symptomResultsState: UserDomainHistoryModel,
    concernsResultScreenConfig: ConcernsResultUiConfig,
    navigateToRoute: (String) -> Unit,
    symptomIdArg: String,
    trackAction: (
        action: String,
        label: String,
        type: String)
        -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = OCTheme.dimens.spacingLarge), verticalArrangement = Arrangement.Top) {
        // The card's list index is passed as symptom_position so the detail screen can pick the
        // same symptom. For example, with symptomIdArg "11", tapping the third card reports its
        // title and navigates to
        // scalablenavigation/meineanliegen/detail?history_id=11&symptom_position=2.
        symptomResultsState.jsonContent?.symptom?.forEachIndexed { index, potentialDisease ->
            OCInformationCardView(
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.spacingMedium)
                    .testTag("MeineAnliegenInfoCardListItem"),
                title = potentialDisease.title,
                description = potentialDisease.description,
                buttonConfig = ButtonConfig(concernsResultScreenConfig.meineAnliegenInfoCardButton,
                    R.drawable.ic_arrow_right_small),
                onClick = {
                    trackAction(
                        "ScalableNavigation_YourDomain_History_SymptomcheckCheckResult_List_Info_Action",
                        potentialDisease.title,
                        "Card")
                    navigateToRoute(
                        "scalablenavigation/meineanliegen/detail?history_id=$symptomIdArg&symptom_position=$index")
                })
        }
        // The divider and disclaimer follow the cards, so they are drawn even for a list that
        // renders no cards.
        OCDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = OCTheme.dimens.spacingSmall), type = DividerType.Horizontal)

        ocTextFromString(concernsResultScreenConfig.meineAnliegenDisclaimerText,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.spacingLarge)
                .testTag("MeineAnliegenDisclaimerText"),
            color = OCTheme.colors.textSecondary,
            style = OCTheme.typography.caption)
    }
}

/**
 * Builds the screen with default config and history, no-op callbacks and all four flags false, so
 * no menu, dialog, snackbar or progress overlay appears. Which content branch renders depends on
 * the default values of the two constructors.
 */
@Composable
private fun PreviewConcernsResultScreenWithNoIllnessnnn() {
    ConcernsResultScreen(
        onBackPressed = {},
        navigateToRoute = {},
        symptomResultsScreenConfig = ConcernsResultUiConfig(),
        symptomResultsState = UserDomainHistoryModel(),
        isContextMenuVisible = remember { mutableStateOf(false) },
        showDialogDeleteConfirmation = remember { mutableStateOf(false) },
        showDeleteFailedToast = remember { mutableStateOf(false) },
        showProgress = remember { mutableStateOf(false) },
        deleteHistory = {},
        symptomIdArg = "11",
        trackAction = { _, _, _ -> }
    )
}

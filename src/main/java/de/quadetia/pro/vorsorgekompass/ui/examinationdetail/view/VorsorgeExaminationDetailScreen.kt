/*
 * Draws the detail screen for one examination with Jetpack Compose. The route composable collects
 * the view model's state flows and its one-shot event channel, then hands everything to
 * vorsorgeExaminationDetail, which puts a year-picker modal beside a scaffold whose body comes
 * from VorsorgeExaminationDetailDialogContent. statusState turns the latest event into a snackbar
 * through showToast or into a back navigation, and a Loading event lays a progress indicator over
 * the screen. title and emptyYearInformation each offer a button that reports true through
 * onChange, and accordion shows the examination's expandable description.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.vorsorgekompass.common.view.infoscreen.InfoScreenConfig
import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.yearListModal
import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.YearListModel
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.StatusState
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.YearState
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Stateless screen body: all state arrives as parameters, and user actions go back to the view
 * model or to the navigation callbacks.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun vorsorgeExaminationDetail(
    onBackPressed: () -> Unit,
    onDoctorSearchButtonPressed: () -> Unit,
    onNavigateToInfoScreen: (route: InfoScreenConfig) -> Unit,
    vorsorgeExaminationDetailConfig: VorsorgeKompassExaminationDetailUIState,
    uiState: StatusState,
    viewModel: VorsorgeExaminationDetailViewModel,
    yearState: YearState,
    yearList: List<YearListModel>,
    examinationItem: ExaminationItem,
    activity: FragmentActivity
) {

    OCTheme {
        vorsorgeExaminationDetailConfig.vorsorgeExaminationDetailUiState.run {
            // The modal title follows the examination status: UNDONE gets the enter-year title and
            // every other status gets the update-date title. When a year is picked, the click is
            // tracked before the selection is passed on. A year whose yearText is empty is tracked
            // as "Year Change End" rather than as an empty label.
            yearListModal(yearState.yearModalVisible,
                title = if (examinationItem.status === ExaminationStatus.UNDONE) { screeningcompassDetailedscreenEnterYearbuttonTitle } else { detailedScreenUpdateDateButtonTitle },
                selectedYear = examinationItem.year,
                updateSelected = { year ->
                    viewModel.trackButtonClick("YearChange", year.yearText.ifEmpty { "Year Change End" })
                    VorsorgeExaminationDetailYearSelect(viewModel)(year)
                },
                onDismiss = HideYearModalAction(viewModel),
                yearList)
            // The content lambda's parameter is forwarded unchanged into the composable built by
            // VorsorgeExaminationDetailDialogContent.
            OCScaffold(
                "",
                true,
                null,
                onBackPressed = { onBackPressed() },
            ) {
                // The detail list, the ignore dialog and the status handling.
                VorsorgeExaminationDetailDialogContent(
                    vorsorgeExaminationDetailConfig, viewModel, uiState, examinationItem,
                    onBackPressed, activity, onDoctorSearchButtonPressed, onNavigateToInfoScreen,
                )(it)
            }
        }
        // This comes after the scaffold inside OCTheme, so the progress indicator is drawn on top
        // of the screen for as long as the last event is Loading.
        if (uiState is StatusState.Loading) {
            ShowProgressWithText()
        }
    }
}

/**
 * Draws nothing unless viewModel.saveCompleted is true. The success flag picks both the snackbar
 * style and the argument given to showAppReview when the single action is tapped.
 */
@Composable
fun showToast(message: String, success: Boolean, viewModel: VorsorgeExaminationDetailViewModel,actionLabel:String,activity:FragmentActivity) {
    if (viewModel.saveCompleted.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(OCTheme.dimens.snackbarPadding),
            contentAlignment = Alignment.BottomCenter
        ) {
            OCSnackbar(
                state = if(success) OCSnackbarState.Success else OCSnackbarState.Error,
                message = OCSnackbarMessage(message),
                actions = OCSnackbarActions.SingleAction(OCAction(
                    label = actionLabel,
                    semantics = {
                        contentDescription = actionLabel
                    },
                    onClick = {
                        viewModel.showAppReview(activity, success)
                    })
                )
            )
        }
    }
}

@Composable
fun vorsorgeExaminationDetailRoute(
    onBackPressed: () -> Unit,
    onDoctorSearchButtonPressed: () -> Unit,
    onNavigateToInfoScreen: (route: InfoScreenConfig) -> Unit,
    model: VorsorgeExaminationDetailViewModel? = hiltViewModel(),
    ) {

    // The default comes from Hilt. A caller that passes null explicitly gets a
    // NullPointerException here.
    val viewModel: VorsorgeExaminationDetailViewModel = model!!

    val vorsorgeExaminationDetailConfig by viewModel.uiState.collectAsState()
    val yearState by viewModel.yearState.collectAsState()
    val examinationItem by viewModel.examinationItem.collectAsState()
    // toMutableList builds a fresh copy of the view model's list on every recomposition.
    val yearList = viewModel.yearList.toMutableList()
    // remember keyed on the view model keeps one flow over the channel across recompositions, so
    // events are not received twice. Until the first event arrives the state is EmptyStatusState,
    // and after that the last event stays in place until the next one replaces it.
    val uiState by remember(viewModel) { viewModel.eventChannel.receiveAsFlow() }.collectAsState(initial = StatusState.EmptyStatusState)
    // This assumes the composition is hosted by a FragmentActivity. Any other context throws
    // ClassCastException.
    val activity = LocalContext.current as FragmentActivity

    vorsorgeExaminationDetail(
        onBackPressed = onBackPressed,
        onDoctorSearchButtonPressed = onDoctorSearchButtonPressed,
        onNavigateToInfoScreen = onNavigateToInfoScreen,
        uiState = uiState,
        vorsorgeExaminationDetailConfig  = vorsorgeExaminationDetailConfig,
        viewModel = viewModel,
        yearState = yearState,
        examinationItem = examinationItem,
        yearList = yearList,
        activity = activity
    )

}

/**
 * Builds a one-entry, enabled accordion from the item's title and description. Both callbacks are
 * empty, so expanding and collapsing are left to OCAccordion itself.
 */
@Composable
fun accordion(examinationItem: ExaminationItem) {
    val accordionStyle = object : OCAccordionStyle {
        override val details = listOf(
            OCAccordionDetails(
                accordionState = OCAccordionState.Enabled,
                title = examinationItem.accordionTitle,
                content = OCContentType.ContainerView(
                    containerView = {
                        ocTextFromString(text = examinationItem.accordionDescription)
                    }
                )
            )
        )
    }
    OCAccordion(
        modifier = Modifier
            .padding(
                top = OCTheme.dimens.accordionSpacing,
                bottom = OCTheme.dimens.accordionSpacing
            ).testTag("ScreeningCompassDetailedViewAccordionTitle"),
        style = accordionStyle,
        onClickTextButton = {},
        onAccordionToggle = { _, _ -> },
    )
}

@Composable
fun title(examinationItem: ExaminationItem,
          vorsorgeExaminationDetailConfig: VorsorgeKompassExaminationDetailUIState,
          onChange: (Boolean) -> Unit) {
    // Headline is the configured prefix, a space, the year wrapped in bold markup and localized,
    // then a period. For a year of 2021 it reads prefix + " " + localized "<b>2021</b>" + ".".
    ocTextFromString(text = vorsorgeExaminationDetailConfig
        .vorsorgeExaminationDetailUiState.detailScreeningYear + " " +
            ("<b>" + examinationItem.year + "</b>").localize() + ".",
        style = OCTheme.typography.headline,
        color = OCTheme.colors.textPrimary,
        modifier = Modifier.testTag("DetailScreeningYear"))
    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.contentSpacing))
    vorsorgeExaminationDetailConfig.vorsorgeExaminationDetailUiState.run {
        ocTextFromString(
            text = detailedScreenText,
            modifier = Modifier.testTag("DetailedScreenText"),
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.body
        )

    // Uses the update-date title, the same one the modal shows for examinations that are not
    // UNDONE.
    updateYearScreenButtonTitle(
        title = detailedScreenUpdateDateButtonTitle,
        onClick = { onChange(true) }
    )}
}

@Composable
fun emptyYearInformation(
        vorsorgeExaminationDetailConfig:VorsorgeKompassExaminationDetailUIState,
        onChange: (Boolean) -> Unit
            ) {
    vorsorgeExaminationDetailConfig.vorsorgeExaminationDetailUiState.run {

        // Tagged "ExaminationStatusOverdue" for UI tests, although it shows the empty-year title
        // and description.
        OCInformationCardView(
            modifier = Modifier.fillMaxWidth().testTag("ExaminationStatusOverdue"),
            title = emptyYearInformationDetailedTitle,
            description = emptyYearInformationDetailedDescription,
            backgroundColor = CardInfoCardBackgroundSand
        )

    // Uses the enter-year title, which matches the modal title chosen for UNDONE examinations.
    updateYearScreenButtonTitle(
        title = screeningcompassDetailedscreenEnterYearbuttonTitle,
        onClick = { onChange(true) }
    )}
}


/**
 * Shared full-width primary button for both year prompts. Every caller gets the same test tag,
 * "DetailedScreenButtonTitle".
 */
@Composable
private fun updateYearScreenButtonTitle(title: String, onClick: () -> Unit) {
    OCButton(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = OCTheme.dimens.contentSpacing).testTag("DetailedScreenButtonTitle"),
        type = Primary,
        enabled = true,
        onClick = onClick,
        text = title,
    )
}

@Composable
fun statusState(uiState: StatusState, vorsorgeExaminationDetailConfig: VorsorgeKompassExaminationDetailUIState,
                examinationItem: ExaminationItem, viewModel: VorsorgeExaminationDetailViewModel,
                onBackPressed:() -> Unit, activity:FragmentActivity) {
    // Loading and any other state fall through to the empty else branch, because the loading
    // overlay is drawn by vorsorgeExaminationDetail.
    when (uiState) {
        is StatusState.ExaminationDetailsStatus -> {
            // On success the message template is filled with the examination's card title. Both
            // outcomes take their texts from snackBarInfo.
            val messageText = if (uiState.status) {
                // On success the message template is filled with the examination's cardTitle as
                // its single argument. On failure the failure text is used unformatted.
                vorsorgeExaminationDetailConfig.vorsorgeExaminationDetailUiState.snackBarInfo.successText.localizeText(
                    args = arrayOf(examinationItem.cardTitle))
            } else vorsorgeExaminationDetailConfig.vorsorgeExaminationDetailUiState.snackBarInfo.failureText
            // showToast still checks saveCompleted, so an ExaminationDetailsStatus event shows no
            // snackbar until the view model marks the save as complete.
            showToast(messageText, uiState.status, viewModel,vorsorgeExaminationDetailConfig.vorsorgeExaminationDetailUiState.snackBarInfo.buttonTitle,activity)
        }
        StatusState.EmptyStatusState -> {}
        // NavigateToPreviousScreen is a single object, so the LaunchedEffect key stays the same.
        // onBackPressed therefore runs once while this branch stays in composition, not on every
        // recomposition.
        StatusState.NavigateToPreviousScreen -> {
            LaunchedEffect(uiState) {
                onBackPressed()
            }
        }
        else -> {}
    }
}

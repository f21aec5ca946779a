/*
 * Renders the doctor details screen: it starts loading the doctor's details once, watches the view
 * model's UI and event states, and picks a loader, the detail content or a no-results dialog from
 * the event state. The route entry point gets the view model from Hilt and hands the view model's
 * own loading and bookmark flags in as the two shared MutableStates. The loader overlay and the
 * login dialog therefore read and write state that the view model owns. Bookmark results come from
 * the Success event; when its toast flag turns true, a snackbar is shown whose actions are built
 * by the snackbar host helpers further down. The detail content shows header texts, contact
 * buttons only for fields that are filled, an optional accordion and a bottom block with a link.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.doctorsearch.R
import de.ey.doctorsearch.common.DrSearchCustomDialog
import de.ey.doctorsearch.doctordetails.view.widgets.InfoAccordion
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsEventState
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel
import de.ey.opencontract.base.integration.DefaultExternalLinkNavigator
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import kotlinx.coroutines.launch

/**
 * Composes the screen from the view model's uiState (texts and labels) and eventState (which
 * branch to show and the bookmark feedback). showLoader and showLoginRedirectDialog come from the
 * caller, so this screen shares them rather than owning them.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DoctorDetailsScreen(
    onNavigateToDoctorSearchInfo: () -> Unit,
    onPopBackStackPressed: (() -> Unit),
    viewModel: DoctorDetailsViewModel,
    onNavigateToDomainPage: () -> Unit,
    onNavigateToLogin: () -> Unit,
    showLoader: MutableState<Boolean>,
    showLoginRedirectDialog: MutableState<Boolean>,
) {
    // One scroll state is shared by both OCScrollableColumn branches, so switching between them
    // keeps the same scroll object.
    val scrollState: ScrollState = rememberScrollState()
    // This scope is bound to the composition, not to an effect, so coroutines launched in it
    // outlive a change of a LaunchedEffect key.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val uiState by viewModel.uiState.collectAsState()
    val eventState by viewModel.eventState.collectAsState()
    // Local flag for the no-results dialog; it is set only by the event-state branches below.
    val showNoResultsDialog = remember { mutableStateOf(false) }

    val navigator = DefaultExternalLinkNavigator(context)

    // Inside this block, this@with is the current event state, which the when below switches on.
    with(eventState) {
        // Each of these three values falls back to false when the event is not Success. The two
        // bookmark values also fall back to false when updateBookmarkStatus is null.
        val loaderVisible =
            (eventState as? DoctorDetailsEventState.Success)?.showLoader ?: false
        val showToast =
            (eventState as? DoctorDetailsEventState.Success)?.updateBookmarkStatus?.showToast ?: false
        val bookmarkStatus =
            (eventState as? DoctorDetailsEventState.Success)?.updateBookmarkStatus?.bookmarkStatus ?: false

        // Keyed on Unit, the fetch runs once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            viewModel.fetchDoctorDetails()
        }

        // Login prompt bound to the shared showLoginRedirectDialog flag: both buttons clear the
        // flag, and only the positive one also navigates to login.
        DrSearchCustomDialog(
            title = uiState.logInDialogTitle,
            body = uiState.logInDialogDescription,
            positiveButtonText = uiState.logInDialogPrimaryButtonText,
            negativeButtonText = uiState.logInDialogSecondaryButtonText,
            onDialogPositiveBtnClick = {
                showLoginRedirectDialog.value = false
                onNavigateToLogin()
            },
            onDialogNegativeBtnClick = {
                showLoginRedirectDialog.value = false
            },
            isVisible = showLoginRedirectDialog.value
        )
        // The positive button pops the back stack. The negative button only clears the local flag,
        // and its text is passed as an empty string.
        DrSearchCustomDialog(
            title = uiState.doctorSearchResultsNoResultsHeading,
            body = uiState.doctorSearchResultsNoResultsSubheading,
            positiveButtonText = context.getString(R.string.doctor_search_result_no_results_button),
            negativeButtonText = "",
            onDialogPositiveBtnClick = {
                onPopBackStackPressed.invoke()
            },
            onDialogNegativeBtnClick = {
                showNoResultsDialog.value = false
            },
            isVisible = showNoResultsDialog.value,
        )

        // The effect reruns each time showToast changes, but it shows the snackbar only on a
        // change to true. The work goes through scope.launch, so a later key change, which cancels
        // this effect, does not cancel a snackbar already shown.
        LaunchedEffect(key1 = showToast) {
            if (showToast) {
                scope.launch {
                    showBookmarkToast(snackbarHostState, viewModel, bookmarkStatus)
                }
            }
        }

        OCScaffoldWithTitle(
            title = uiState.doctorDetailTitle,
            showBackButton = true,
            snackbarHost = {
                ShowSnackBarHost(
                    snackbarHostState = snackbarHostState,
                    modifier = Modifier
                        .padding(start = OCTheme.dimens.screenPadding, end = OCTheme.dimens.screenPadding)
                        .testTag("DoctorBookmarkedSnackbar"),
                    uiState = uiState,
                    onAction = onNavigateToDomainPage
                )
            },
            content = {
                Box(
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                ) {
                    // Loading shows the loader and hides the no-results dialog. Success shows the
                    // details and takes the loader flag from the event. Every other state hides
                    // the loader and shows the no-results dialog.
                    when (this@with) {
                        is DoctorDetailsEventState.Loading -> {
                            showNoResultsDialog.value = false
                            showLoader.value = true
                        }

                        is DoctorDetailsEventState.Success -> {
                            showNoResultsDialog.value = false
                            // In Success, loaderVisible decides the loader, so a Success event
                            // with showLoader set keeps the overlay up over the content.
                            showLoader.value = loaderVisible
                            OCScrollableColumn(
                                modifier = Modifier
                                    .fillMaxSize(),
                                scrollState = scrollState
                            ) {
                                DoctorDetailScreenUi(uiState, navigator, viewModel)
                            }
                        }

                        else -> {
                            OCScrollableColumn(
                                modifier = Modifier
                                    .fillMaxSize(),
                                scrollState = scrollState
                            ) {
                                // This branch draws no content; it only sets the two flags.
                                showNoResultsDialog.value = true
                                showLoader.value = false
                            }
                        }
                    }
                }
            },
            onBackPressed = { onPopBackStackPressed() },
            actions = {
                IconButton(onClick = BookmarkClickAction(viewModel, showLoginRedirectDialog, viewModel.uiState.collectAsState())) {
                    // BookmarkIconContent returns a composable lambda, which the trailing () calls
                    // right away.
                    BookmarkIconContent(viewModel.uiState.collectAsState())()
                }
                IconButton(onClick = InfoClickAction(viewModel, onNavigateToDoctorSearchInfo)) {
                    DoctorInfoIcon(viewModel.uiState.collectAsState())
                }
            }
        )
        // Drawn after the scaffold whenever the shared loader flag is true, whether the Loading
        // branch or a Success event with showLoader set it.
        if (showLoader.value) {
            ShowProgressWithText()
        }
    }
}

/**
 * Entry point for navigation. With the default argument, Hilt supplies the view model, and the !!
 * throws if a caller passes null explicitly. The view model's isLoading becomes the loader flag
 * and bookmarkInProgress becomes the login dialog flag.
 */
@Composable
fun DoctorDetailsScreenRoute(
    onNavigateToDoctorSearchInfo: () -> Unit,
    onPopBackStackPressed: (() -> Unit),
    model: DoctorDetailsViewModel? = hiltViewModel(),
    onNavigateToDomainPage: () -> Unit,
    onNavigateToLogin: () -> Unit,
) {
    val viewModel: DoctorDetailsViewModel = model!!
    DoctorDetailsScreen(
        onNavigateToDoctorSearchInfo,
        onPopBackStackPressed,
        viewModel,
        onNavigateToDomainPage,
        onNavigateToLogin,
        viewModel.isLoading,
        viewModel.bookmarkInProgress,
    )
}

/**
 * Draws the detail content in order: subject, name and specification, then the contact buttons,
 * info text and last update, then the accordion if there is one, and last the bottom title with
 * its linked text.
 */
@Composable
fun DoctorDetailScreenUi(
    state: DoctorDetailsUiState,
    navigator: ExternalLinkNavigator,
    viewModel: DoctorDetailsViewModel
) {

    // Used only by the link handler in the bottom text; the contact buttons use the navigator
    // passed in.
    val linkNavigator = DefaultExternalLinkNavigator(LocalContext.current)

    Column(
        modifier = Modifier
            .testTag("DoctorSearchDetailScreenUI")
            .background(OCTheme.colors.background, RectangleShape)
            .padding(OCTheme.dimens.screenPadding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ocTextFromString(
            text = state.doctorDetailSubject,
            modifier = Modifier.testTag("DoctorSearchDoctorDetailSubject"),
            style = OCTheme.typography.labelLarge.copy(color = OCTheme.colors.textPrimary)
        )

        OCTitle(
            text = state.doctorDetailName,
            modifier = Modifier.testTag("DoctorSearchDoctorDetailName"),
            style = OCTheme.typography.headlineLarge.copy(color = OCTheme.colors.textHeadline)
        )

        ocTextFromString(
            text = state.doctorDetailSpecification,
            modifier = Modifier.testTag("DoctorSearchDoctorDetailSpecification"),
            style = OCTheme.typography.bodyLarge.copy(color = OCTheme.colors.textPrimary)
        )

        Spacer(modifier = Modifier.height(OCTheme.dimens.screenPadding))

        Column(
            verticalArrangement = Arrangement.spacedBy(space = OCTheme.dimens.itemSpacing)
        ) {
            // Each contact button appears only if its string is non-empty. Its content description
            // joins the value and the accessibility label, so a value "A" with label "B" is read
            // as "A, B".
            if (state.doctorDetailAddress.isNotEmpty()) {
                val addressUrl = state.doctorDetailAddress
                OCTextButton(
                    title = addressUrl,
                    leadingIcon = R.drawable.ic_action_location,
                    onClick = DoctorLocationAction(viewModel, state, navigator),
                    modifier = Modifier.testTag("DoctorSearchDoctorDetailAddress"),
                    contentDescription = addressUrl + ", " + state.a11yDocSearchDetailsButtonAddress,
                )
            }

            if (state.doctorDetailPhone.isNotEmpty()) {
                val phoneNumber = state.doctorDetailPhone
                OCTextButton(
                    title = phoneNumber,
                    leadingIcon = R.drawable.ic_outline_phone,
                    onClick = DialNumberAction(viewModel, state, navigator),
                    modifier = Modifier.testTag("DoctorSearchDoctorDetailPhone"),
                    contentDescription = phoneNumber + ", " + state.a11yDocSearchDetailsButtonPhoneNumber,
                )
            }

            if (state.doctorDetailWebsite.isNotEmpty()) {
                val webAddress = state.doctorDetailWebsite
                OCTextButton(
                    title = webAddress,
                    onClick = DoctorWebsiteAction(viewModel, state, navigator),
                    modifier = Modifier.testTag("DoctorSearchDoctorDetailWebsite"),
                    leadingIcon = R.drawable.ic_outline_website,
                    contentDescription = webAddress + ", " + state.a11yDocSearchDetailsButtonWebsite,
                )
            }
        }

        Spacer(modifier = Modifier.height(OCTheme.dimens.screenPadding))

        ocTextFromString(
            text = state.doctorSearchResultsInfoText,
            modifier = Modifier.testTag("DoctorSearchResultsInfoText"),
            style = OCTheme.typography.bodySmall.copy(color = OCTheme.colors.textPrimary)
        )

        // Label and date are joined with a colon, so label "L" and date "D" show as "L: D".
        ocTextFromString(
            text = state.doctorDetailLastUpdate + ": " + state.doctorDetailLastUpdateDate,
            modifier = Modifier.testTag("DoctorDetailLastUpdate"),
            style = OCTheme.typography.bodyLarge.copy(color = OCTheme.colors.textPrimary)
        )
    }

    // The accordion gets the view model's trackEvent as a function reference and is left out when
    // infoAccordion is empty.
    if (state.infoAccordion.isNotEmpty()) {
        InfoAccordion(state, trackEvent = viewModel::trackEvent)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(OCTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OCTitle(
            text = state.doctorDetailBottomBarTitle,
            modifier = Modifier.testTag("DoctorDetailBottomBarTitle"),
            style = OCTheme.typography.headlineSmall.copy(color = OCTheme.colors.textHeadline)
        )

        ocTextFromString(
            text = state.doctorDetailBottomBarTextWithLink,
            onLinkClick = WebsiteLinkHandler(linkNavigator, viewModel),
            modifier = Modifier.testTag("DoctorDetailBottomBarTextWithLink"),
            linkColor = OCTheme.colors.textLink,
            style = OCTheme.typography.bodyMedium.copy(color = OCTheme.colors.textPrimary)

        )
    }
}

/**
 * Each snackbar shown on the host is drawn as a Success-state OCSnackbar. Its message is the
 * snackbar's text, and its actions depend on the action label.
 */
@Composable
fun ShowSnackBarHost(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    uiState: DoctorDetailsUiState,
    onAction: () -> Unit
) {
    OCTheme {
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = modifier,
        ) { data ->
        val content = OCSnackbarMessage(data.visuals.message) {
            testTag = "DoctorCardBookmarkedSnackbarMessage"
        }

        // The action label carries the flag whether the list action is offered as well.
        val actions = if (data.visuals.actionLabel.toBoolean()) {
            val actionTitle = uiState.searchBookmarkToastButtonViewList
            // Remembered against onAction and the host state, so the lambda stays the same across
            // recompositions. It runs the navigation first and then dismisses the snackbar shown
            // at that moment.
            val onActionDismiss: () -> Unit = remember(onAction, snackbarHostState) {
                {
                    onAction()
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            }
            val openList = OCAction(actionTitle, onActionDismiss) {
                contentDescription = uiState.searchBookmarkToastButtonViewList
                testTag = "SearchBookmarkToastButtonViewList"
            }

            // The list action comes first and the OK action second.
            OCSnackbarActions.TwoActions(openList, okayAction(uiState, snackbarHostState))
        } else {
            OCSnackbarActions.SingleAction(okayAction(uiState, snackbarHostState))
        }

        OCSnackbar(
            state = OCSnackbarState.Success,
            message = content,
            actions = actions,
        )
        }

    }
}

/**
 * Builds the OK action that closes the current snackbar. The label and the content description
 * both use searchBookmarkToastButtonOkay. Being composable, it can remember its click lambda
 * against the host state.
 */
@Composable
fun okayAction(uiState: DoctorDetailsUiState, snackbarHostState: SnackbarHostState): OCAction {
    val okayAction: () -> Unit = remember(snackbarHostState) {
        {
            // currentSnackbarData is null when no snackbar is showing, and then the call does
            // nothing.
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }

    return OCAction(uiState.searchBookmarkToastButtonOkay, okayAction) {
        contentDescription = uiState.searchBookmarkToastButtonOkay
        testTag = "SearchBookmarkToastButtonOkay"
    }

}

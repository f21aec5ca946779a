/*
 * Shows the data-deletion result screen and changes its content and buttons to match the deletion
 * state exposed by DataDeleteProgressViewModel. DataDeleteProgressRoute collects that state, takes
 * the DataDeletionProgressModel carried by whichever state is current and passes both, with the
 * navigation callbacks and the view model's logout, to DataDeleteProgressScreen. The screen always
 * draws an image, a title and a description from the model. Error states add phone, sub-text and
 * email rows. Each of the four states gets its own sticky button set. A snackbar with the model's
 * toast message is queued whenever the state becomes DataDeletionProgress.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeleteProgressViewModel
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionConfirmed
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionProgress
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionProgressError
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionProgressModel
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionProgressState
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionProgressSuccess
import kotlinx.coroutines.launch

/**
 * Entry point that links the view model to the stateless screen. The view model parameter defaults
 * to a Hilt-provided instance, and a caller such as a test or preview can pass its own.
 */
@Composable
fun DataDeleteProgressRoute(
    onBackPressed: () -> Unit,
    model: DataDeleteProgressViewModel = hiltViewModel(),
    onNavigateToHome: () -> Unit,
    onNavigateToOGS: () -> Unit,
    onNavigateToHelpAndSupport: () -> Unit,
) {
    // collectAsState without an initial value works only on a StateFlow, so the first composition
    // already has a real state, and each new emission recomposes this route.
    val state by model.state.collectAsState()
    // The host is remembered so the same snackbar queue survives recompositions. It is shared with
    // the screen, which both fills it and renders it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Every state variant carries its own model. The when has no else branch, so it compiles only
    // because these four cases cover the state type. Explicit casts are needed because a delegated
    // local such as state cannot be smart cast.
    val dataDeletionProgressModel: DataDeletionProgressModel = when (state) {
        is DataDeletionProgress -> (state as DataDeletionProgress).dataDeletionProgressModel
        is DataDeletionProgressError -> (state as DataDeletionProgressError).dataDeletionProgressModel
        is DataDeletionProgressSuccess -> (state as DataDeletionProgressSuccess).dataDeletionProgressModel
        is DataDeletionConfirmed -> (state as DataDeletionConfirmed).dataDeletionProgressModel
    }

    // model::logout is passed as a suspend reference, so the screen decides when logout runs. It
    // runs only from the success state's button.
    DataDeleteProgressScreen(
        onBackPressed = onBackPressed,
        dataDeleteUIState = state,
        dataDeleteModel = dataDeletionProgressModel,
        onNavigateToHome = onNavigateToHome,
        onNavigateToOGS = onNavigateToOGS,
        onNavigateToHelpAndSupport = onNavigateToHelpAndSupport,
        initLogout = model::logout,
        snackBarHostState = snackbarHostState,
    )
}

/**
 * The opt-in is required by testTagsAsResourceId, which the scrollable column sets below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DataDeleteProgressScreen(
    onBackPressed: () -> Unit,
    dataDeleteUIState: DataDeletionProgressState,
    dataDeleteModel: DataDeletionProgressModel,
    onNavigateToHome: () -> Unit,
    onNavigateToOGS: () -> Unit,
    onNavigateToHelpAndSupport: () -> Unit,
    initLogout: suspend () -> Unit,
    snackBarHostState: SnackbarHostState,
) {
    // The scope is tied to this composition. It serves the logout click.
    val scope = rememberCoroutineScope()
    // Only the in-progress state triggers the snackbar. Other states show no toast even when the
    // model's toastMessage is set.
    if (dataDeleteUIState is DataDeletionProgress) {
        // This runs once per state change into DataDeletionProgress, not on every recomposition.
        // The call suspends until its snackbar is dismissed, and is cancelled when the state
        // changes.
        LaunchedEffect(dataDeleteUIState) {
            // No duration or action is given, so Material3 uses the short duration. The text
            // actually drawn comes from the snackbar slot below, which ignores the host's message.
            snackBarHostState.showSnackbar(
                message = "",
            )
        }
    }
    // The link navigator is used only by the error state's phone button to start a dial.
    val navigator = OCTheme.integrations.getExternalLinkNavigator()
    // The URI handler is used only to open the error state's mailto link.
    val uriHandler = LocalUriHandler.current
    // The snackbar slot renders nothing while toastMessage is null, even if a snackbar is queued
    // in the host. When toastMessage is set, the slot always uses the error styling with no
    // action.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarHostState,
                snackbar = {
                    dataDeleteModel.toastMessage?.let { message ->
                        OCSnackbar(
                            modifier = Modifier.padding(
                                horizontal = OCTheme.dimens.horizontalPadding,
                                vertical = OCTheme.dimens.horizontalPadding,
                            ),
                            state = OCSnackbarState.Error,
                            message = OCSnackbarMessage(message),
                            actions = OCSnackbarActions.NoAction,
                        )
                    }
                },
            )
        },
        onBackPressed = onBackPressed,
    ) {
        // The Box lets the sticky buttons below be laid out on top of the scrollable content in
        // the same area.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // In the progress state the column uses a different bottom padding from the other
            // three states.
            val isProgressState = dataDeleteUIState is DataDeletionProgress
            OCScrollableColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics {
                        // Exposes the test tags in this subtree as resource ids so UI Automator
                        // style tests can find them.
                        testTagsAsResourceId = true
                    }
                    .padding(
                        start = OCTheme.dimens.horizontalPadding,
                        top = OCTheme.dimens.topPadding,
                        end = OCTheme.dimens.horizontalPadding,
                        bottom = if (isProgressState) {
                            OCTheme.dimens.progressBottomPadding
                        } else {
                            OCTheme.dimens.bottomPadding
                        },
                    ),
                scrollState = rememberScrollState(),
            ) {
                // The inner Column aligns its children to the start by default. The image and the
                // error link buttons override this with a centred alignment of their own.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // contentDescription is null, so accessibility services treat the image as
                    // decorative and skip it.
                    Image(
                        painter = painterResource(id = dataDeleteModel.drawableId),
                        contentDescription = null,
                        modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    )
                    // A Spacer with only top padding acts as a fixed vertical gap of that size.
                    // The same pattern is used between every block below.
                    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.imageSpacing))
                    ocTextFromString(
                        text = dataDeleteModel.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(""),
                        style = OCTheme.typography.titleStyle.copy(
                            color = OCTheme.colors.titleText,
                            textAlign = TextAlign.Center,
                        ),
                    )
                    // Separates the title from the description with the standard text spacing.
                    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                    ocTextFromString(
                        text = dataDeleteModel.description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(""),
                        style = OCTheme.typography.bodyStyle.copy(
                            color = OCTheme.colors.bodyText,
                            letterSpacing = OCTheme.dimens.letterSpacing,
                            textAlign = TextAlign.Center,
                        ),
                    )

                    // Only the error state shows the contact block: a dialable phone number, an
                    // explanatory sub-text and an email link, in that order.
                    if (dataDeleteUIState is DataDeletionProgressError) {
                        // Keeps the same text spacing between the description and the first
                        // contact row.
                        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                        // The phone number shown as the button title is the same value handed to
                        // the dialer, so what the user sees is what gets dialled.
                        OCTextButton(
                            onClick = {
                                navigator.dialNumber(dataDeleteModel.phone)
                            },
                            modifier = Modifier
                                .align(alignment = Alignment.CenterHorizontally)
                                .testTag("DataDeleteErrorPhone"),
                            title = dataDeleteModel.phone,
                            underlined = true,
                            colors = OCTextButtonConfig.OCTextButtonColors(
                                backgroundColor = OCTheme.colors.linkText,
                            ),
                        )
                        // Gap between the phone button and the error sub-text.
                        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                        // The sub-text uses the body style like the description, so both read as
                        // one block.
                        ocTextFromString(
                            text = dataDeleteModel.errorSubText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("DataDeleteErrorSubText"),
                            style = OCTheme.typography.bodyStyle.copy(
                                color = OCTheme.colors.bodyText,
                                letterSpacing = OCTheme.dimens.letterSpacing,
                                textAlign = TextAlign.Center,
                            ),
                        )
                        // Gap between the error sub-text and the email link.
                        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                        OCTextButton(
                            onClick = {
                                uriHandler.openUri("mailto:${dataDeleteModel.email}")
                            },
                            modifier = Modifier
                                .align(alignment = Alignment.CenterHorizontally)
                                .testTag("DataDeleteErrorEmail"),
                            title = dataDeleteModel.email,
                            underlined = true,
                            colors = OCTextButtonConfig.OCTextButtonColors(
                                backgroundColor = OCTheme.colors.linkText,
                            ),
                        )
                    }
                    // A final gap at the end of the scrollable content, shown in every state.
                    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.bottomSpacing))
                }
            }
            // Exactly one sticky button set is shown per state. The state checks here and below
            // are exclusive and cover all four variants.
            if (dataDeleteUIState is DataDeletionProgress) {
                // During progress the button is visible but its click does nothing. It shares its
                // test tag with the confirmed state's home button.
                StickyButton(
                    buttonOne = {
                        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                        OCButton(
                            onClick = {
                                // No action while the deletion is in progress
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("DataDeleteToHomeButton"),
                            text = dataDeleteModel.primaryButton,
                        )
                    },
                )
            } else if (dataDeleteUIState is DataDeletionConfirmed) {
                // Once the deletion is confirmed, the single button only navigates home.
                StickyButton(
                    buttonOne = {
                        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                        OCButton(
                            onClick = {
                                onNavigateToHome()
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("DataDeleteToHomeButton"),
                            text = dataDeleteModel.primaryButton,
                        )
                    },
                )
            } else {
                // The error state offers help and support as the primary action and going home as
                // the secondary one.
                if (dataDeleteUIState is DataDeletionProgressError) {
                    // Only the second button is preceded by a spacer, which separates the two
                    // stacked buttons.
                    StickyButton(
                        buttonOne = {
                            OCButton(
                                onClick = {
                                    onNavigateToHelpAndSupport()
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag("DataDeleteHelpButton"),
                                text = dataDeleteModel.primaryButton,
                            )
                        },
                        buttonTwo = {
                            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                            OCButton(
                                onClick = {
                                    onNavigateToHome()
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag("DataDeleteGoBackToHomeButton"),
                                text = dataDeleteModel.secondaryButton,
                                type = Secondary,
                            )
                        },
                    )
                } else if (dataDeleteUIState is DataDeletionProgressSuccess) {
                    // The success state offers logging out and going home, or continuing via
                    // onNavigateToOGS without logging out.
                    StickyButton(
                        buttonOne = {
                            OCButton(
                                onClick = {
                                    scope.launch {
                                        // Logout finishes before navigation starts. If initLogout
                                        // throws, or the scope is cancelled because the
                                        // composition left, onNavigateToHome is not called.
                                        initLogout()
                                        onNavigateToHome()
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag("DataDeleteUseAppWithLogoutButton"),
                                text = dataDeleteModel.primaryButton,
                            )
                        },
                        buttonTwo = {
                            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                            OCButton(
                                onClick = {
                                    onNavigateToOGS()
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag("DataDeleteContinueRegistrationButton"),
                                text = dataDeleteModel.secondaryButton,
                                type = Secondary,
                            )
                        },
                    )
                }
            }
        }
    }
}

/*
 * Renders the onboarding step that offers to turn on biometric login, or to skip it.
 * OnboardingInitializeBiometricsView reads uiState and loginStatus from the view model, forwards
 * navigation events to its caller and handles the status-driven progress overlay and settings
 * redirect. It then hands the state and the view-model-backed callbacks to
 * OnboardingInitializeBiometricsViewContent, which does not hold the state itself. That content
 * stacks a scrolling header, title, description and checkbox under sticky buttons, and overlays a
 * failure dialog while the state carries one. The view writes the view model's mutableLoginStatus
 * and mutableUiState directly, so those values are shared between the screen and the model.
 */
package de.ey.onboarding.initializebiometrics.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.HideFullScreen
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.commons.utils.navigation.getActivity
import de.ey.onboarding.R
import de.ey.onboarding.initializebiometrics.viewmodel.GoToBiometricsSettings
import de.ey.onboarding.initializebiometrics.viewmodel.OnBoardingBiometricsCancelled
import de.ey.onboarding.initializebiometrics.viewmodel.OnBoardingBiometricsInProgress
import de.ey.onboarding.initializebiometrics.viewmodel.OnBoardingBiometricsLoginFailed
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingBiometricEvent
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingBiometricsViewModel
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingInitializeBiometricsUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxItem
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * Entry point that holds the state: the view model comes from Hilt unless a caller passes one, and
 * navigation is delegated to navigateToOnBoarding.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun OnboardingInitializeBiometricsView(
    model: OnboardingBiometricsViewModel = hiltViewModel(),
    navigateToOnBoarding: (OnboardingNavigationScreen) -> Unit
) {
    // Every field shown below comes from uiState, so each new value recomposes the content,
    // including whether the failure dialog exists.
    val uiState by model.uiState.collectAsState()

    // The cast fails at runtime unless the context resolves to a FragmentActivity; this activity
    // is passed to startBiometricAuthentication and used to launch the settings intent.
    val activity = LocalContext.current.getActivity() as FragmentActivity
    HideFullScreen(activity)
    val loginStatus by model.loginStatus.collectAsState()

    // Only NavigateToOnBoarding is handled, and the screen it carries is passed straight to the
    // caller's navigation lambda.
    model.events.observeAsEvents {
        when (it) {
            is OnboardingBiometricEvent.NavigateToOnBoarding -> {
                navigateToOnBoarding(it.screen)
            }
        }
    }

    // Statuses not listed, such as OnBoardingBiometricsCancelled, fall to the empty else branch
    // and add nothing on screen.
    when (loginStatus) {
        OnBoardingBiometricsLoginFailed -> {
            // Nothing is shown for a failed login
        }

        OnBoardingBiometricsInProgress -> {
            ShowProgressWithText()
        }

        // The status is set to cancelled before the intent starts, so the next recomposition takes
        // the else branch and settings opens once per GoToBiometricsSettings value, not on every
        // recomposition.
        GoToBiometricsSettings -> {
            // Open the system security settings
            model.mutableLoginStatus.value = OnBoardingBiometricsCancelled
            activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }

        else -> {}
    }

    // Each button callback first tracks the click with its event name and the current button
    // label, then calls into the view model. The dialog's secondary action instead copies uiState
    // with activateBiometricsFailDialog set to null, which removes the dialog on the next
    // composition.
    OnboardingInitializeBiometricsViewContent(
        state = uiState,
        onClick = {
            model.trackButtonClick("Onboarding_InitializeBiometrics_Action", uiState.activateBiometricsButton)
            model.startBiometricAuthentication(activity)
        },
        onSecondaryClick = {
            model.trackButtonClick("Onboarding_InitializeBiometrics_SkipAction", uiState.skipBiometricsButton)
            model.skipBiometricInitialisation()
        },
        onDialogPrimaryClick = {
            val text = uiState.activateBiometricsFailDialog?.primaryButton ?: ""
            model.trackButtonClick("Onboarding_InitializeBiometrics_ActivateBiometricFailDialog_Action", text)
            model.onDialogPrimaryButtonClicked()
        },
        onDialogSecondaryClick = {
            model.mutableUiState.value =
                model.mutableUiState.value.copy(activateBiometricsFailDialog = null)
        },
        onCheckedChange = { model.setSkipBiometryCheckBox(it) },
    )
}



/**
 * Draws the header illustration across the full width on the given background; a null drawableRes
 * falls back to R.drawable.ic_illustration and a null testTag becomes an empty tag.
 */
@Composable
fun IllustrationImage(
    @DrawableRes drawableRes: Int? = null,
    backgroundColor: ComposeColor,
    testTag: String? = null
) {
    Column(
        modifier = Modifier
            .background(backgroundColor, RectangleShape)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val painter: Painter = painterResource(id = drawableRes ?: R.drawable.ic_illustration)

        // The content description is null, so accessibility services treat the image as
        // decorative; with wrapContentSize the bounds match the drawable's own size, so FillBounds
        // does not stretch it.
        Image(
            painter = painter,
            null,
            modifier = Modifier
                .wrapContentSize()
                .testTag(testTag ?: ""),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Lays out the screen from state alone; every callback defaults to a no-op, so it can be composed
 * with only a state. The Box stacks the scroll column and the sticky buttons, and the dialog is
 * drawn after the Box so it covers both.
 */
@Composable
fun OnboardingInitializeBiometricsViewContent(
    state: OnboardingInitializeBiometricsUIState,
    onClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onDialogPrimaryClick: () -> Unit = {},
    onDialogSecondaryClick: () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {},
) {

    // parseColor yields an ARGB Int; it is wrapped in ComposeColor for the column and passed raw
    // to the header, so both areas share the same tint.
    val backgroundColor = Color.parseColor("#EEFAEA")

    OCTheme {

        Box(modifier = Modifier.fillMaxSize()) {
            val scrollState = rememberScrollState()
            // The checkbox sits inside the scroll area after the description, so it scrolls with
            // the text while the buttons stay fixed.
            OCScrollableColumn(
                // Make the main content area cover the full screen.
                modifier = Modifier
                    .fillMaxSize()
                    .background(ComposeColor(backgroundColor), RectangleShape),
                scrollState = scrollState,
            ) {

                OnboardingInitializeBiometricsImageTitleDescription(state, backgroundColor)
                SkipBiometryCheckBox(state, onCheckedChange)
            }
            // Placed after the scroll column inside the Box, so the buttons draw on top of the
            // scrolling content.
            OnboardingInitializeBiometricsButtons(state, onClick, onSecondaryClick)
        }

        // Failed Dialog
        state.activateBiometricsFailDialog?.let {
            // Placed outside the Box but inside OCTheme, so it covers both the scrolling
            // content and the sticky buttons.
            ShowDialog(it, onDialogPrimaryClick, onDialogSecondaryClick)
        }
    }

}

/**
 * A null onClick gives a button that does nothing when pressed; contentDescription only feeds the
 * test tag, and null becomes an empty tag.
 */
@Composable
fun PrimaryButton(text: String, contentDescription: String? = null, onClick: (() -> Unit)? = null) {
    OCButton(
        onClick = { onClick?.invoke() },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = OCTheme.dimens.spacingS)
            .testTag(contentDescription ?: ""),
        type = Primary,
        text = text,
    )
}

/**
 * Matches PrimaryButton except that it has no vertical padding and takes onClick before
 * contentDescription, so positional calls differ between the two.
 */
@Composable
fun SecondaryButton(text: String, onClick: (() -> Unit)? = null, contentDescription: String? = null) {
    OCButton(
        onClick = { onClick?.invoke() },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(contentDescription ?: ""),
        type = Secondary,
        text = text,
    )
}

/**
 * Builds the dialog text and a list of button slots, then shows a bubble dialog whose icon and
 * colour come from the model, over a dimming layer.
 */
@Composable
fun ShowDialog(
    model: OnboardingInitializeBiometricsUIState.ActivateBiometricsFailDialogUiState,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {

    val content = OCDialogContentStyle.Content(model.title, model.text, false)
    // The first slot is always present but renders nothing when primaryButton is null; each slot
    // ignores the lambda argument that showDialog passes in.
    val buttons = mutableListOf<@Composable (() -> Unit) -> Unit>(
        { _ ->
            // Primary (Activate) button only if label is not null.
            model.primaryButton?.let { label ->
                OCButton(
                    onClick = { onPrimaryClick() },
                    modifier = Modifier.fillMaxWidth(),
                    type = Primary,
                    text = label
                )
            }
        }
    )

    // The secondary slot is added only when a label exists, so the list holds one or two entries.
    if (model.secondaryButton != null) {
        buttons += {
            OCButton(
                onClick = { onSecondaryClick() },
                modifier = Modifier.fillMaxWidth(),
                type = Secondary,
                text = model.secondaryButton
            )
        }
    }

    // The full-size box draws a 30% black scrim behind the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ComposeColor.Black.copy(alpha = 0.3f), RectangleShape)
    ) {
        // isVisible is fixed to true, because the caller decides visibility through its null
        // check. An outside tap or other dismissal calls onSecondaryClick, so in the main view it
        // clears the dialog just as the secondary button does.
        showDialog(
            isVisible = true, dialogType = OCDialogType.Bubble(model.icon, model.color, DialogBubbleAngleOfRotation.BOTTOM_RIGHT),
            properties = DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false),
            contentStyle = content,
            list = buttons,
            onDismiss = { onSecondaryClick() }
        )
    }
}

/**
 * Both the checkbox and the row report a new value; a row click sends the inverse of the current
 * state, so false becomes onCheckedChange(true). The check mark changes only after the caller
 * updates the state.
 */
@Composable
fun SkipBiometryCheckBox(
    onboardingInitializeBioUiState: OnboardingInitializeBiometricsUIState,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    OCListCheckboxItem(
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.spacingXl,
                    top = OCTheme.dimens.spacingXxs,
                    end = OCTheme.dimens.spacingXl,
                    bottom = OCTheme.dimens.spacingXl
                )
                .testTag("OnboardingSkipBiometryCheckBox"),

            text = onboardingInitializeBioUiState.skipBiometryCheckBoxTitle,
            checked = onboardingInitializeBioUiState.skipBiometryCheckBox,
            onCheckedChange = { onCheckedChange(it) },
            onClick = { onCheckedChange(!onboardingInitializeBioUiState.skipBiometryCheckBox) }
        )
}
/**
 * The primary sticky button uses the activate label and the secondary uses the skip label, each
 * with the callback passed in.
 */
@Composable
fun OnboardingInitializeBiometricsButtons(
    state: OnboardingInitializeBiometricsUIState,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Bottom Buttons (Sticky)
    StickyButton(
        modifier = Modifier.fillMaxWidth(),
        buttonOne = { PrimaryButton(state.activateBiometricsButton, onClick = onClick) },
        buttonTwo = { SecondaryButton(text = state.skipBiometricsButton, onClick = onSecondaryClick) }
    )

    // This Column holds only a Spacer sized by spacingM padding, so it draws nothing visible in
    // the caller's Box.
    Column(
        modifier = Modifier
            .padding(horizontal = OCTheme.dimens.spacingXl),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {
        Spacer(modifier = Modifier.padding(OCTheme.dimens.spacingM))
    }
}

/**
 * backgroundColor arrives as a raw ARGB Int and is converted here, so the header matches the
 * column tint set by the caller.
 */
@Composable
fun OnboardingInitializeBiometricsImageTitleDescription(
    state: OnboardingInitializeBiometricsUIState,
    backgroundColor: Int,
) {
    // Header with image
    IllustrationImage(state.illustrationRes, ComposeColor(backgroundColor), "OnboardingBiometricsIllustrationImage")

    // Title & Description
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = OCTheme.dimens.spacingXl, vertical = OCTheme.dimens.spacingL),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OCTitle(
            text = state.title,
            modifier = Modifier.testTag("OnboardingBiometricsTitle"),
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.headline.copy(fontWeight = FontWeight.Bold),
        )

        Spacer(modifier = Modifier.padding(OCTheme.dimens.spacingS))

        // TextAlign.Center centres the lines within the text's own width, independent of the
        // column's Start alignment; overflowing text ends in an ellipsis when its space is
        // limited.
        ocTextFromString(
            text = state.description,
            modifier = Modifier.testTag("OnboardingBiometricsDescription"),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = OCTheme.typography.body.copy(color = OCTheme.colors.textSecondary)
        )
    }

}

/*
 * Builds the Compose login screen. LoginScreenRoute parses the login plugin's JSON text config and
 * localizes it into a LoginUIState, which it writes into the view model. It then collects the
 * model's state and passes it to LoginScreen. LoginScreen draws an animated background and
 * scrollable content over a color chosen by LoginType, and places a sticky footer with login and
 * guest buttons plus a snackbar host at the bottom. The guest button calls into the view model,
 * whose navigation events are observed to reach the guest or error callbacks; the login button
 * records a tracking action and then calls onLoginClick directly. SecurityReLogin gets no
 * animation, a logo with title and info text, secondary-colored guest button outlines and its own
 * button labels.
 */
package de.ey.login.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.gson.Gson
import de.ey.commons.data.model.LoginPluginTextConfig
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.view.DoubleBackToExit
import de.ey.commons.utils.HideFullScreen
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.navigation.getActivity
import de.ey.login.LoginPlugin
import de.ey.login.R
import de.ey.login.viewmodel.LoginType
import de.ey.login.viewmodel.LoginViewModel
import de.ey.login.viewmodel.model.LoginNavigationEvent
import de.ey.login.viewmodel.model.LoginUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.uicomponents.button.CustomButton
import de.ey.opencontract.uicomponents.button.OCButtonConfig
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.text.ocTextFromString

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun LoginScreen(
    onLoginClick: () -> Unit,
    onNavigateAsAGuestUser: () -> Unit,
    type: LoginType,
    loginState: LoginUIState,
    onTrackLogin: (String, String) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    // ReLogin and ForcedPostLogoutReLogin get backgroundVariant, and every other type,
    // SecurityReLogin included, gets background. The same color is handed to the footer so its
    // strip matches the screen.
    val backgroundColor = when (type) {
        LoginType.ReLogin, LoginType.ForcedPostLogoutReLogin -> OCTheme.colors.backgroundVariant
        else -> OCTheme.colors.background
    }

    Box(
        modifier = Modifier
            .background(backgroundColor, shape = RectangleShape)
            .fillMaxSize()
            // exposes test tags as resource ids for UI tests
            .semantics { testTagsAsResourceId = true }
    ) {
        // SecurityReLogin skips the animation, so that screen shows only backgroundColor behind
        // its content.
        if (type != LoginType.SecurityReLogin)
            LottieBackground(
                Modifier
                    .fillMaxSize()
                    .background(OCTheme.colors.backgroundVariant, shape = RectangleShape)
            )

        // Declared after the animation, so the content is drawn on top of it.
        LoginScreenContent(type, loginState)
    }

    // This Box is a sibling of the full-screen Box rather than nested in it, so the caller's
    // layout decides where it goes; inside it the footer and snackbar are aligned bottom-center,
    // with the snackbar drawn over the footer because it is declared later.
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {
        // type is passed without a name; Kotlin accepts this because it is in its declared fourth
        // position among named arguments.
        LoginFooterStickyButton(onTrackLogin = onTrackLogin,loginState= loginState, onLoginClick=onLoginClick,type, onGuestClick = onNavigateAsAGuestUser,
            backgroundColor = backgroundColor
        )
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = { Snackbar(it) }
        )
    }
}

@Composable
private fun LoginFooterStickyButton(
    onTrackLogin: (String, String) -> Unit,
    loginState: LoginUIState,
    onLoginClick: () -> Unit,
    type: LoginType,
    onGuestClick: () -> Unit,
    backgroundColor: Color,
) {
    // Both entries of the pair are always the same color: primary for every type except
    // SecurityReLogin, which uses secondary. They become the border and content colors of the
    // guest button, whose background is left unspecified, giving an outline look.
    val (color1, color2) = if (type != LoginType.SecurityReLogin) {
        Pair(
            OCTheme.colors.primary,
            OCTheme.colors.primary,
        )
    } else {
        Pair(
            OCTheme.colors.secondary,
            OCTheme.colors.secondary
        )
    }

    // The login button first reports "Login_Button_Action" with its own label text as the tracking
    // label, then calls onLoginClick; swapping the calls would still run both but change the order
    // the tracker sees.
    StickyButton(
        buttonOne = {
            OCButton(
                onClick = {
                    onTrackLogin("Login_Button_Action", loginState.loginUserOk)
                    onLoginClick()
                },
                text = loginState.loginUserOk,
                modifier = Modifier.fillMaxWidth(1f).testTag("LoginButton"),
            )
        },
        buttonTwo = {
            OCButton(
                onClick = {
                    onGuestClick()
                },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag("LoginGuestButton").padding(top= OCTheme.dimens.buttonTopPadding), type = CustomButton(
                    OCButtonConfig.OCButtonColors(
                        backgroundColor = Color.Unspecified,
                        borderColor = color1,
                        contentColor = color2,
                        inactiveBackgroundColor = OCTheme.colors.disabled,
                        inactiveContentColor = OCTheme.colors.primary,
                    )
                ),
                text = loginState.loginGuestuser
            )
        },
        backgroundColor = backgroundColor
    )
}


@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun LoginScreenContent(type: LoginType, state: LoginUIState) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .semantics { testTagsAsResourceId = true }
            .padding(
                start = OCTheme.dimens.screenPadding,
                top = OCTheme.dimens.screenPadding,
                end = OCTheme.dimens.screenPadding,
                bottom = OCTheme.dimens.contentBottomPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        Spacer(modifier = Modifier.size(44.dp))
        Spacer(modifier = Modifier.weight(1f))
        // This centered block has children only for SecurityReLogin; for every other type it stays
        // empty and only the spacers take up the height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = OCTheme.dimens.horizontalPadding, end = OCTheme.dimens.horizontalPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){ if (type == LoginType.SecurityReLogin) {
            // Logo, title and info text appear only on the security re-login screen, each centered
            // across the full width.
            Image(
                painter = painterResource(id = R.drawable.login_logo),
                contentDescription = null,
                modifier = Modifier.testTag("LoginLogo"),
            )
            Box(
                modifier = Modifier.fillMaxWidth(1f),
                contentAlignment = Alignment.Center
            ) {
                ocTextFromString(
                    text = state.securityscreenTitle,
                    modifier = Modifier
                        .testTag("LoginScreenTitle"),
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = OCTheme.typography.headline
                )
            }

            Box(
                modifier = Modifier.fillMaxWidth(1f),
                contentAlignment = Alignment.Center
            ) {
                ocTextFromString(
                    text = state.securityscreenInfotext,
                    modifier = Modifier
                        .testTag("LoginScreenInfo"),
                    color = OCTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = OCTheme.typography.body.copy(letterSpacing = 0.15.sp)
                )
            }

        }
        }
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier.padding(bottom =  OCTheme.dimens.smallPadding).align(Alignment.CenterHorizontally)
        ) {
            // The lock icon and message show only for ReLogin and ForcedPostLogoutReLogin; any
            // other type leaves this Box empty.
            if (type == LoginType.ReLogin || type == LoginType.ForcedPostLogoutReLogin) {
                Row(
                    modifier = Modifier.padding(
                        start =  OCTheme.dimens.horizontalPadding,
                        top =  OCTheme.dimens.smallPadding,
                        end =  OCTheme.dimens.horizontalPadding,
                        bottom =  OCTheme.dimens.smallPadding
                    ),
                    horizontalArrangement = Arrangement.spacedBy( OCTheme.dimens.smallPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_security_lock),
                        contentDescription = null,
                        modifier = Modifier.testTag("SecirityLockIcon"),
                        tint = Color.Gray
                    )
                    ocTextFromString(
                        text = if (type == LoginType.ForcedPostLogoutReLogin) state.logoutSuccessMessage else state.loginReloginmessage,
                        style = OCTheme.typography.caption.copy(letterSpacing = 0.5.sp, lineHeight = 16.2.sp),
                        color = OCTheme.colors.textTertiary,
                        modifier = Modifier.testTag("LoginLogoutMessage"),
                    )
                }
            }
        }
    }
}

/**
 * Connects the view model to LoginScreen. It supplies the texts, back-to-exit handling,
 * full-screen handling and navigation. By default the model comes from Hilt.
 */
@Composable
fun LoginScreenRoute(
    model: LoginViewModel = hiltViewModel(),
    onLoginClick: () -> Unit,
    onNavigateAsAGuestUser: () -> Unit,
    onNavigateToGeneralErrorScreen: () -> Unit,
) {
    val type = model.loginType
    // Gson's fromJson returns null for null or empty input, and the !! turns that into a
    // NullPointerException, so a config must exist for this plugin id.
    val config = Gson().fromJson(
        model.pluginConfigManager.getConfig(LoginPlugin.INSTANCE.pluginId),
        LoginPluginTextConfig::class.java
    )!!
    // titles holds the login button label and infoMessage the guest button label; SecurityReLogin
    // takes the security-screen variants, all other types the normal login texts.
    val(titles, infoMessage)= if (type == LoginType.SecurityReLogin){
        Pair(config.securityScreenUserOk.localize(), config.securityScreenGuestUser.localize())
    }else{
        Pair(config.loginUserOk.localize(), config.loginGuestUser.localize())
    }
    // Runs on every recomposition of the route, so the config is parsed again and the model's
    // state replaced each time. Only the two button labels are resolved to strings here; the other
    // fields take the localize() results as they are.
    model.mutableUiState.value = LoginUIState(
        loginGuestuser = infoMessage.resolveLocalizedString(null, null),
        loginReloginmessage = config.reloginMessage.localize(),
        loginUserOk = titles.resolveLocalizedString(null, null),
        securityscreenInfotext = config.securityScreenInfoText.localize(),
        securityscreenTitle = config.securityScreenTitle.localize(),
        logoutSuccessMessage = config.logoutSuccessMessage.localize(),
        appExitMessage = config.appExitWarningMessage.localize()
    )
    // Reading the collected value below makes this composable recompose whenever uiState emits.
    val loginUiState = model.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Back-press handling uses the same snackbar host as the footer and shows the exit warning
    // from the current state.
    DoubleBackToExit(snackbarHostState, loginUiState.value.appExitMessage)
    val context = LocalContext.current.getActivity()
    // The as cast throws if the activity found is null or not a FragmentActivity, so this screen
    // must be hosted in one.
    HideFullScreen(context as FragmentActivity)
    observeAsEvents(model.navigationEvents) {
        // NavigateAsGuest goes to the guest route; every other navigation event leads to the
        // general error screen.
        when (it) {
            LoginNavigationEvent.NavigateAsGuest -> {
                onNavigateAsAGuestUser()
            }

            else -> onNavigateToGeneralErrorScreen()
        }
    }
    LoginScreen(
        onLoginClick = onLoginClick,
        onNavigateAsAGuestUser =  { model.onGuestUserButtonClick()},
        type = type,
        loginState = loginUiState.value,
        snackbarHostState= snackbarHostState,
        onTrackLogin = { actionName: String, label: String ->
            model.trackButtonClick(
                actionName,
                label
            )
        },

        )
}

@Composable
fun SecurityLoginScreenPreview() {
    OCTheme {

    }
}

@Composable
fun ReLoginScreenPreview() {
    OCTheme {

    }
}

@Composable
fun LottieBackground(modifier: Modifier) {
    // The composition is null until the raw resource has loaded, so nothing is drawn before then;
    // after that the animation loops without end.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login_background))
    LottieAnimation(
        composition = composition,
        iterations = LottieConstants.IterateForever,
        modifier = modifier
    )
}

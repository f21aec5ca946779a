/*
 * Builds a settings page whose switch is bound to the view model's biometricEnabled state, with
 * page texts read from viewModel.biometricPluginConfig. Each switch change first records an
 * analytics event. If biometrics are off, it calls loadAuthDetails with the hosting activity. If
 * they are on, it sets biometryUnavailable, and the next composition then shows
 * BiometricPromptDialog. BiometricScreenRoute supplies a Hilt-provided view model, while
 * BiometricScreen takes one explicitly so it can be given any instance.
 */
package de.ey.scalablenavigation.ui.setting.screens.biometric.view

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.em
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.navigation.getActivity
import de.ey.commons.utils.UpdateStatusBarColor
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.BiometricViewmodel

/**
 * The opt-in is required because testTagsAsResourceId, used in the column's semantics, is an
 * experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BiometricScreen(onBackPressed: () -> Unit, viewModel: BiometricViewmodel){
    val context = LocalContext.current
    // System back goes to the same callback that the scaffold's back action and the dialog
    // receive, so every exit path leaves the page the same way.
    BackHandler(onBack = onBackPressed)


    // Biometric Dialog
    if (viewModel.biometryUnavailable.value) {
        // The result callback is empty, so whatever the launched activity returns is ignored here.
        // The launcher is only registered while biometryUnavailable is true.
        val activityResultLauncherForKeyChange =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }
        // Shown for as long as biometryUnavailable stays true. The flag is set by the switch
        // handler below when biometrics are already enabled.
        BiometricPromptDialog(
            onBackPressed = onBackPressed,
            viewModel = viewModel,
            biometricEnrollmentLauncher = activityResultLauncherForKeyChange
        )
    }


    OCScaffoldWithTitle(
        title = "",
        true,
        null,
        onBackPressed = onBackPressed,
    )
    {
        // testTagsAsResourceId exposes the testTag values below as resource ids for UI automation.
        // verticalScroll comes last in the chain, so the background and page padding stay fixed
        // around the scrolling content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(OCTheme.colors.background, RectangleShape)
                .padding(OCTheme.dimens.pagePadding)
                .semantics { testTagsAsResourceId = true }
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            OCTitle(text = viewModel.biometricPluginConfig.biometricPageTitle,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag("BiometryPageTitle"),

                style = OCTheme.typography.title
            )
            Spacer(Modifier.padding(top = OCTheme.dimens.pagePadding))

            // Letter spacing in em scales with the font size: at a 16sp body size, 0.15em adds
            // 2.4sp between characters.
            val textStyle  = OCTheme.typography.body.copy(letterSpacing = 0.15.em)
            val textColor  = OCTheme.colors.textSecondary

            ocTextFromString(
                text = viewModel.biometricPluginConfig.biometricPageText,
                color = textColor,
                style = textStyle,
                modifier = Modifier
                    .padding(
                        top = OCTheme.dimens.itemSpacing,
                        bottom = OCTheme.dimens.itemSpacing
                    )
                    .testTag("BiometryPageText"),
            )

            // The checked state mirrors biometricEnabled and is not changed locally. The switch
            // only moves when the view model updates that value. It is greyed out whenever
            // biometryAvailable is false.
            OCListSwitchItem(
                text = viewModel.biometricPluginConfig.biometricPageEnableText,
                checked = viewModel.biometricEnabled.value,
                modifier = Modifier.padding(horizontal = OCTheme.dimens.horizontalPadding, vertical = OCTheme.dimens.itemSpacing).testTag(
                    "BiometryPageEnableTitle"),
                enabled = viewModel.biometryAvailable.value,
                onCheckedChange = {
                    val analyticTrackEvent: AnalyticsEvents.AnalyticsTrackEvent = AnalyticsEvents.AnalyticsTrackEvent(
                        AnalyticsEventData(
                            screenName = "ScalableNavigation_Settings_Biometry",
                            action = "ScalableNavigation_Settings_Activate_Biometry_Toggle_Button_Action",
                            contentType = "de.example.app.scalablenavigation",
                            contentTypeValue = viewModel.biometricPluginConfig.biometricPageEnableText,
                            displayType = "Button/Link"
                        )
                    )
                    viewModel.analyticsManager.trackEvent(analyticTrackEvent)
                    if (!viewModel.biometricEnabled.value) {
                        // The cast requires the composition's context to be a FragmentActivity
                        // itself. A wrapped context would make it throw.
                        viewModel.loadAuthDetails(context as FragmentActivity)
                    } else {
                        // Turning the switch off does not clear biometricEnabled here. It only
                        // raises the flag that shows the dialog, and any change to the enabled
                        // state happens from there.
                        viewModel.biometryUnavailable.value = true
                    }
                }
            )

            OCDivider(modifier = Modifier.fillMaxWidth(1f),
                type = DividerType.Horizontal,
                attributes = DividerAttributes(padding = OCTheme.dimens.dividerPadding,
                    height = OCTheme.dimens.dividerStrokeWidth,
                    width = OCTheme.dimens.horizontalDividerWidth,
                    color = OCTheme.colors.divider
                )
            )
        }
    }

    // Runs on every composition of this screen, after the scaffold has been emitted.
    UpdateStatusBarColor()
}

/**
 * The default hiltViewModel() resolves the view model from the current ViewModelStoreOwner, so
 * recompositions and configuration changes reuse the same instance and its state.
 */
@Composable
fun BiometricScreenRoute(onBackPressed: () -> Unit, viewmodel: BiometricViewmodel = hiltViewModel()) {
    BiometricScreen(onBackPressed, viewmodel)
}

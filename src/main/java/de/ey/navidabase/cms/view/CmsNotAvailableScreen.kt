/*
 * Shows a full-page error screen with an illustration, title and description, plus a sticky button
 * that opens an external link. The route takes a UI config from a Hilt-provided view model,
 * creates one snackbar state and passes both to the stateless screen. DoubleBackToExit and the
 * SnackbarHost receive that same state, so any message the back handler posts appears in this
 * screen's host. The screen stacks the content, the button and the snackbar host in one Box. The
 * preview renders it with a default config in light and dark modes.
 */
package de.ey.navidabase.cms.view

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.view.DoubleBackToExit
import de.ey.commons.utils.ShowAppExitWarningSnackBar
import de.ey.navidabase.cms.viewmodel.CmsNotAvailableUiConfig
import de.ey.navidabase.cms.viewmodel.CmsNotAvailableViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCColumn

@Composable
fun CmsNotAvailableScreenRoute(model: CmsNotAvailableViewModel = hiltViewModel()) {
    val uiConfig = model.uiConfig
    // remember keeps the same SnackbarHostState across recompositions; a fresh one on each pass
    // would drop queued snackbars and no longer match the instance given to DoubleBackToExit.
    val scaffoldState = remember { SnackbarHostState() }
    DoubleBackToExit(
        scaffoldState,
        stringResource(id = uiConfig.doubleBackToExitMessage),
    )
    CmsNotAvailableScreen(
        cmsNotAvailableUiConfig = uiConfig,
        snackBarHostState = scaffoldState
    )
}

@Composable
fun CmsNotAvailableScreen(
    cmsNotAvailableUiConfig: CmsNotAvailableUiConfig,
    snackBarHostState: SnackbarHostState
) {
    // Box draws its children in order, so the snackbar sits above the button, which sits above the
    // content; BottomCenter pins any child smaller than the box to the bottom edge.
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {
        CmsNotAvailableCentreContent(uiConfig = cmsNotAvailableUiConfig)
        CmsNotAvailableStickyButton(uiConfig = cmsNotAvailableUiConfig)
        SnackbarHost(
            hostState = snackBarHostState,
            snackbar = { snackBarData ->
                ShowAppExitWarningSnackBar(snackBarData)
            })
    }
}

@Composable
private fun CmsNotAvailableCentreContent(uiConfig: CmsNotAvailableUiConfig) {
    // The weight modifier below needs a ColumnScope, which OCColumn's content lambda provides.
    // With fill set to true, the inner Column takes the remaining height. Arrangement.Center
    // centres the error view within it, and verticalScroll lets taller content scroll. The bottom
    // padding uses bottomPadding rather than contentPadding.
    OCColumn(
        content = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, true)
                    .padding(
                        start = OCTheme.dimens.contentPadding,
                        top = OCTheme.dimens.contentPadding,
                        end = OCTheme.dimens.contentPadding,
                        bottom = OCTheme.dimens.bottomPadding
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                // The title and description are string resource ids from the config, resolved
                // here. The image is passed through unchanged.
                OCErrorView(
                    errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
                        title = stringResource(id = uiConfig.title),
                        description = stringResource(id = uiConfig.description),
                        illustrationIcon = uiConfig.image
                    ),
                    errorStyle = resolveErrorStyle(
                        OCErrorStateStyleType.FullPageIllustration
                    )
                )
            }
        }
    )
}

@Composable
private fun CmsNotAvailableStickyButton(uiConfig: CmsNotAvailableUiConfig) {
    // The navigator comes from the theme's integrations, so the click handler opens magazineLink
    // through whatever navigator the surrounding OCTheme supplies.
    val navigator = OCTheme.integrations.getExternalLinkNavigator()
    StickyButton(
        modifier = Modifier.fillMaxWidth(),
        buttonOne = {
            OCButton(
                onClick = { navigator.openUrl(uiConfig.magazineLink) },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = uiConfig.buttonTitle),
                type = Primary,
                iconRes = uiConfig.buttonLeadingIcon,
                iconAlignment = Leading,
            )
        }
    )
}

@Composable
@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = UI_MODE_NIGHT_YES)
private fun CmsNotAvailableScreenPreview() {
    OCTheme {
        // A default-constructed config and an unremembered SnackbarHostState are enough here,
        // because the preview never shows a snackbar.
        CmsNotAvailableScreen(cmsNotAvailableUiConfig = CmsNotAvailableUiConfig(), SnackbarHostState())
    }
}

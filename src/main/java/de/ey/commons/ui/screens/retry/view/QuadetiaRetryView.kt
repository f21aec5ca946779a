/*
 * Shows a full-page retry screen: an error illustration with title and description, a sticky retry
 * button, and a snackbar warning on back press. QuadetiaRetryView reads the config from a
 * Hilt-provided view model and creates one SnackbarHostState that both DoubleBackToExit and the
 * screen's SnackbarHost use. It then passes everything to QuadetiaRetryViewBaseContent. That
 * function takes the config and state as parameters, so the preview can render the layout without
 * a view model.
 */
package de.ey.commons.ui.screens.retry.view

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.screens.retry.viewmodel.QuadetiaRetryUiConfig
import de.ey.commons.ui.screens.retry.viewmodel.QuadetiaRetryViewModel
import de.ey.commons.ui.view.DoubleBackToExit
import de.ey.commons.utils.ShowAppExitWarningSnackBar
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCColumn

@Composable
fun QuadetiaRetryView(retry: () -> Unit, model: QuadetiaRetryViewModel = hiltViewModel()) {
  val uiConfig = model.uiConfig
  // remember keeps the same SnackbarHostState across recompositions. A new instance each time
  // would split DoubleBackToExit and SnackbarHost onto different states, so the exit warning would
  // never appear.
  val snackBarHostState = remember { SnackbarHostState() }
  DoubleBackToExit(snackBarHostState, stringResource(uiConfig.doubleBackToExitMessage))
  QuadetiaRetryViewBaseContent(uiConfig, snackBarHostState, retry = retry)
}

@Composable
fun QuadetiaRetryViewBaseContent(
  retryUiConfig: QuadetiaRetryUiConfig,
  snackBarHostState: SnackbarHostState,
  retry: () -> Unit,
) {
  // Box draws its children in order, so the SnackbarHost, added last, appears above the error
  // content and the retry button.
  Box(contentAlignment = Alignment.Center) {
    QuadetiaRetryViewCentreContent(retryUiConfig)
    QuadetiaRetryViewStickyButton(retryUiConfig, retry = retry)
    SnackbarHost(snackBarHostState, snackbar = { snackbarData -> ShowAppExitWarningSnackBar(snackbarData) })
  }
}

@Composable
private fun QuadetiaRetryViewCentreContent(config: QuadetiaRetryUiConfig) {
  OCColumn {
    // weight(1f) lets this column fill the space OCColumn has left. verticalScroll lets a long
    // description scroll instead of being clipped. The bottom padding uses its own dimension, not
    // contentPadding.
    Column(
      modifier =
        Modifier.verticalScroll(rememberScrollState())
          .weight(1f)
          .padding(
            start = OCTheme.dimens.contentPadding,
            top = OCTheme.dimens.contentPadding,
            end = OCTheme.dimens.contentPadding,
            bottom = OCTheme.dimens.bottomContentPadding,
          ),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      OCErrorView(
        errorStateConfig =
          OCErrorStateConfigs.OCErrorConfig(
            illustrationIcon = config.image,
            title = stringResource(config.title),
            description = stringResource(config.description),
          ),
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIllustration),
      )
    }
  }
}

@Composable
private fun QuadetiaRetryViewStickyButton(config: QuadetiaRetryUiConfig, retry: () -> Unit) {
  StickyButton(
    modifier = Modifier.fillMaxWidth(),
    buttonOne = {
      OCButton(
        onClick = { retry() },
        modifier = Modifier.fillMaxWidth().testTag("retry_screen_button"),
        type = Primary,
        text = stringResource(config.buttonTitle),
      )
    },
  )
}

@Preview
@Composable
private fun QuadetiaRetryViewPreview() {
  // Uses the default QuadetiaRetryUiConfig and a fresh snackbar state, so the preview needs
  // neither Hilt nor back handling.
  OCTheme { QuadetiaRetryViewBaseContent(QuadetiaRetryUiConfig(), SnackbarHostState(), retry = {}) }
}

package de.ey.onlineconsultation.docdirect.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

/**
 * Shared slot lambda for the close icon; the test tag lets UI tests locate it.
 */
val goBackIconLambda: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Filled.Close,
    contentDescription = "go back",
    modifier = Modifier.testTag("WebViewTopBarIcon"),
    tint = OCTheme.colors.navigationTopBarInteractive
  )
}

/**
 * Fills all available space with the container background, covering content behind it while
 * loading.
 */
val loadingSpinnerLambda: @Composable () -> Unit = {
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(OCTheme.colors.containerBackground, RectangleShape),
    contentAlignment = Alignment.Center,
  ) {
    // copy keeps spinnerText's other settings and overrides only letter spacing.
    OCSpinner(
      modifier=Modifier.testTag("WebViewSpinner"),
      spinnerStyle = OCSpinnerStyle(
        spinnerType = Large,
        textStyle = OCTheme.typography.spinnerText.copy(letterSpacing = OCTheme.dimens.spinnerLetterSpacing)
      )
    )
  }
}

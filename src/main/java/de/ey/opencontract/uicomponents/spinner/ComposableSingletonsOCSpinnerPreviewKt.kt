/*
 * Defines four composable preview lambdas, one for each spinner size: Small, Medium, Large and
 * ExtraLarge. Each one centers an OCSpinner in a Box that fills the available space. Every style
 * copies the theme's spinnerText typography and overrides only its letter spacing with the value
 * from LocalDimensions. Only the Medium and ExtraLarge previews show a loading status text, and
 * only the Medium and Large previews hide themselves after a timed wait.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import kotlinx.coroutines.delay

@Suppress("TestFunctionName")
internal object ComposableSingletonsOCSpinnerPreviewKt {
  /**
   * This preview has no timer, so the Small spinner with no status text stays on screen as long as
   * the preview is composed.
   */
  public val previewLambda1: @Composable () -> Unit = @Composable {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      OCSpinner(
        spinnerStyle = OCSpinnerStyle(
          spinnerType = Small,
          textStyle = OCTheme.typography.spinnerText.copy(letterSpacing = LocalDimensions.current.spinnerTextLetterSpacing)
        )
      )
    }
  }

  public val previewLambda2: @Composable () -> Unit = @Composable {
    // Remembering the holder keeps one flag across recompositions, and using that same holder as
    // the effect key means the effect starts once rather than on every recomposition.
    val showComponent = remember { mutableStateOf(true) }
    // Hides the spinner once the delay has passed.
    LaunchedEffect(showComponent) {
      // The delay is in milliseconds, so the Medium spinner stays visible for 10 seconds; nothing
      // sets the flag back to true, so it stays hidden afterwards.
      delay(10_000)
      showComponent.value = false
    }
    if (showComponent.value) {
      Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        OCSpinner(
          loadingStatusText = "Please wait, your content is being loaded...",
          spinnerStyle = OCSpinnerStyle(
            spinnerType = Medium,
            textStyle = OCTheme.typography.spinnerText.copy(letterSpacing = LocalDimensions.current.spinnerTextLetterSpacing)
          )
        )
      }
    }
  }

  public val previewLambda3: @Composable () -> Unit = @Composable {
    val showComponent = remember { mutableStateOf(true) }
    // Hides the spinner once the delay has passed.
    LaunchedEffect(showComponent) {
      // This works like the Medium preview but waits 5,000 ms, so the Large spinner disappears
      // after 5 seconds.
      delay(5_000)
      showComponent.value = false
    }
    if (showComponent.value) {
      Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        OCSpinner(
          spinnerStyle = OCSpinnerStyle(
            spinnerType = Large,
            textStyle = OCTheme.typography.spinnerText.copy(letterSpacing = LocalDimensions.current.spinnerTextLetterSpacing)
          )
        )
      }
    }
  }

  /**
   * There is no timer here, so the ExtraLarge spinner and its status text stay visible
   * indefinitely.
   */
  public val previewLambda4: @Composable () -> Unit = @Composable {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      OCSpinner(
        loadingStatusText = "Please wait, your content is being loaded...",
        spinnerStyle = OCSpinnerStyle(
          spinnerType = ExtraLarge,
          textStyle = OCTheme.typography.spinnerText.copy(letterSpacing = LocalDimensions.current.spinnerTextLetterSpacing)
        )
      )
    }
  }
}

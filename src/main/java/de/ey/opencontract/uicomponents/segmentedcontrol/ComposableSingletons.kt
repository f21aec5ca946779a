/*
 * Holds shared composable lambdas for segmented-control content and previews. One renders a fixed
 * label in a row, one maps a tab index to its panel, and the rest each call the two-tab or
 * three-tab preview or render nothing. None of them keeps state, and each value is a constant
 * lambda that callers read and invoke.
 */
package de.ey.opencontract.uicomponents.segmentedcontrol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The suppression is needed because `lambda-1` never uses its RowScope receiver.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletons {
  val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(text = "Tab 1 Content")
  }

  // Content shown for the selected tab index; other indices show nothing.
  val `lambda-2`: @Composable (index: Int) -> Unit = { it: Int ->
    when (it) {
      0 -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = "Tab 1 Content")
      }

      // Index 1 places its text at the top, centered horizontally, while indices 0 and 2 center
      // their text in the box.
      1 -> Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "Tab 2 Content")
      }

      2 -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = "Tab 3 Content")
      }

      else -> {}
    }
  }

  val `lambda-3`: @Composable () -> Unit = {
    OCSegmentedControlTwoTabPreview()
  }

  val `lambda-4`: @Composable () -> Unit = {
    OCSegmentedControlThreeTabPreview()
  }

  /**
   * This lambda has an empty body, so wherever it is used the slot draws nothing.
   */
  val `lambda-5`: @Composable () -> Unit = {
  }

  val `lambda-6`: @Composable () -> Unit = {
    OCSegmentedControlTwoTabPreview()
  }

  val `lambda-7`: @Composable () -> Unit = {
    OCSegmentedControlThreeTabPreview()
  }

  val `lambda-8`: @Composable () -> Unit = {
    OCSegmentedControlTwoTabPreview()
  }

  val `lambda-9`: @Composable () -> Unit = {
    OCSegmentedControlTwoTabPreview()
  }

  val `lambda-10`: @Composable () -> Unit = {
    OCSegmentedControlThreeTabPreview()
  }

  val `lambda-11`: @Composable () -> Unit = {
    OCSegmentedControlThreeTabPreview()
  }
}

package de.ey.aokselection.view

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * One shared lambda instance, so the snackbar host gets identical content on every recomposition.
 */
internal object ComposableSingletons {
  // Content of the snackbar host on the AOK selection home page
  @JvmField
  val snackbarContent: @Composable (SnackbarData) -> Unit =
      { snackbarData ->
        AokSelectionSnackbar(snackbarData)
      }
}

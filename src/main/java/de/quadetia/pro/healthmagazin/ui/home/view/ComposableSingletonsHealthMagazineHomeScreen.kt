/*
 * Holds one shared lazy list item lambda for the home screen that draws nothing.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsHealthMagazineHomeScreen {
  // List item that renders nothing.
  @JvmField
  val emptyListItem: @Composable LazyItemScope.() -> Unit = {
  }
}

/*
 * Same as SemanticsSetup: a stateless object that calls a() on the semantics receiver passed in.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a

internal object SemanticsSetupColumn : (SemanticsPropertyReceiver) -> Unit {
  override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.a()
  }
}

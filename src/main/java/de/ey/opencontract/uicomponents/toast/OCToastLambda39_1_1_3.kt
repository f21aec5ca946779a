/*
 * One shared semantics block that sets the test tag "Button2" on its node, so tests can look that
 * node up.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object OCToastLambda39_1_1_3 : Function1<SemanticsPropertyReceiver, Unit> {
  override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.testTag = "Button2"
  }
}

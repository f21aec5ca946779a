/*
 * Shared semantics block that tags its node "Button1"; OCToastLambda8_1_1 sets the same tag.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object OCToastLambda5_1_1 : Function1<SemanticsPropertyReceiver, Unit> {
  override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.testTag = "Button1"
  }
}

/*
 * Shared semantics block that tags its node "Button1", the same tag that OCToastLambda5_1_1
 * applies.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object OCToastLambda8_1_1 : Function1<SemanticsPropertyReceiver, Unit> {
  override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.testTag = "Button1"
  }
}

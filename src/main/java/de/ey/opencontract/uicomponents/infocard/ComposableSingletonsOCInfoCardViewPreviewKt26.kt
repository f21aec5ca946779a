/*
 * Sets the content description of the semantics receiver it gets to a fixed text, which
 * accessibility services read for that node; INSTANCE keeps one shared object.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

// Semantics block for the small icon in the previews.
internal class ComposableSingletonsOCInfoCardViewPreviewKt26 : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
  /**
   * Arity 1 passed to Lambda matches this single parameter.
   */
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = "Small icon description"
  }

  companion object {
    val INSTANCE: (SemanticsPropertyReceiver) -> Unit = ComposableSingletonsOCInfoCardViewPreviewKt26()
  }
}

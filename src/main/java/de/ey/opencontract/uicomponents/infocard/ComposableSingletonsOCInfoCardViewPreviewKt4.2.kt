package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

// Semantics block for the small icon in the previews.
internal class ComposableSingletonsOCInfoCardViewPreviewKt4 : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
  /**
   * Arity 1 matches the receiver parameter. The text is the same as in the Kt26 block.
   */
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    SemanticsPropertiesKt.m(receiver, "Small icon description")
  }

  companion object {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    val INSTANCE: (SemanticsPropertyReceiver) -> Unit = ComposableSingletonsOCInfoCardViewPreviewKt4()
  }
}

package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

// Semantics block for the large icon in the previews.
internal class ComposableSingletonsOCInfoCardViewPreviewKt8 : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
  /**
   * Arity 1 matches the receiver parameter. The small-icon blocks use different text.
   */
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    SemanticsPropertiesKt.m(receiver, "Large icon description")
  }

  companion object {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    val INSTANCE: (SemanticsPropertyReceiver) -> Unit = ComposableSingletonsOCInfoCardViewPreviewKt8()
  }
}

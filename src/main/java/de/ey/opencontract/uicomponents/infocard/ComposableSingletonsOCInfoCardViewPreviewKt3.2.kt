package de.ey.opencontract.uicomponents.infocard

import kotlin.jvm.internal.Lambda

// Empty callback used by the previews.
internal class ComposableSingletonsOCInfoCardViewPreviewKt3 : Lambda<Unit>(0), () -> Unit {
  /**
   * Arity 0 matches this invoke, and calling it has no effect.
   */
  override fun invoke() {
  }

  companion object {
    val INSTANCE: () -> Unit = ComposableSingletonsOCInfoCardViewPreviewKt3()
  }
}

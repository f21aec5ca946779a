package de.ey.opencontract.uicomponents.topnavigation

import kotlin.jvm.internal.Lambda

// No-op callback handed to a top navigation preview.
internal object `ComposableSingletons$OCTopNavigationPreviewKt$lambda_24$1$2` : Lambda<Unit>(0), () -> Unit {
    /**
     * Returns Unit immediately; the preview keeps the same state after calling it.
     */
    override fun invoke() = Unit
}

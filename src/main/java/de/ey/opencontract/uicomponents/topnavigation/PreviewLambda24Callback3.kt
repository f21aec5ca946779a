package de.ey.opencontract.uicomponents.topnavigation

import kotlin.jvm.internal.Lambda

// No-op callback handed to a top navigation preview.
internal object `ComposableSingletons$OCTopNavigationPreviewKt$lambda_24$1$3` : Lambda<Unit>(0), () -> Unit {
    /**
     * Does nothing and returns Unit, however often the preview calls it.
     */
    override fun invoke() = Unit
}

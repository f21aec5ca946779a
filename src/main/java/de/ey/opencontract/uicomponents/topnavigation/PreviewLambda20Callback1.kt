package de.ey.opencontract.uicomponents.topnavigation

import kotlin.jvm.internal.Lambda

// No-op callback handed to a top navigation preview.
internal object `ComposableSingletons$OCTopNavigationPreviewKt$lambda_20$1$1` : Lambda<Unit>(0), () -> Unit {
    /**
     * Does nothing and returns Unit; safe to call any number of times.
     */
    override fun invoke() = Unit
}

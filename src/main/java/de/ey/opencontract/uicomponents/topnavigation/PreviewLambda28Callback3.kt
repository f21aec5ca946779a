package de.ey.opencontract.uicomponents.topnavigation

import kotlin.jvm.internal.Lambda

// No-op callback handed to a top navigation preview.
internal object `ComposableSingletons$OCTopNavigationPreviewKt$lambda_28$1$3` : Lambda<Unit>(0), () -> Unit {
    /**
     * Does nothing and returns Unit; repeated calls leave everything the same.
     */
    override fun invoke() = Unit
}

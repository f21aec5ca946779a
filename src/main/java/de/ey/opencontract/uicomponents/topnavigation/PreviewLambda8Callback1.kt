package de.ey.opencontract.uicomponents.topnavigation

import kotlin.jvm.internal.Lambda

// No-op callback handed to a top navigation preview.
internal object `ComposableSingletons$OCTopNavigationPreviewKt$lambda_8$1$1` : Lambda<Unit>(0), () -> Unit {
    /**
     * Arity 0 matches () -> Unit; invoke returns Unit with no effect.
     */
    override fun invoke() = Unit
}

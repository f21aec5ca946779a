package de.ey.opencontract.uicomponents.topnavigation

import kotlin.jvm.internal.Lambda

// No-op callback handed to a top navigation preview.
internal object `ComposableSingletons$OCTopNavigationPreviewKt$lambda_24$1$1` : Lambda<Unit>(0), () -> Unit {
    /**
     * Arity 0 matches () -> Unit; invoke has no side effect at all.
     */
    override fun invoke() = Unit
}

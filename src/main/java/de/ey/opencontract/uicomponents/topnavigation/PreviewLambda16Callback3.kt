package de.ey.opencontract.uicomponents.topnavigation

import kotlin.jvm.internal.Lambda

// No-op callback handed to a top navigation preview.
internal object `ComposableSingletons$OCTopNavigationPreviewKt$lambda_16$1$3` : Lambda<Unit>(0), () -> Unit {
    /**
     * Arity 0 matches () -> Unit; invoke returns Unit and does nothing else.
     */
    override fun invoke() = Unit
}

package de.ey.opencontract.uicomponents.topnavigation

import kotlin.jvm.internal.Lambda

// No-op callback handed to a top navigation preview.
internal object `ComposableSingletons$OCTopNavigationPreviewKt$lambda_18$1$1` : Lambda<Unit>(0), () -> Unit {
    /**
     * Returns Unit with no side effect, so calling it changes no state.
     */
    override fun invoke() = Unit
}

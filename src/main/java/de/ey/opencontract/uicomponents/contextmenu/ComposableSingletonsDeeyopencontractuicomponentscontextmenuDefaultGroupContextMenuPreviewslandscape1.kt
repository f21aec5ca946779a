/*
 * Keeps one composable lambda, created once and shared, whose only drawing is a call to
 * ContextMenuPreview.
 */
package de.ey.opencontract.uicomponents.contextmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentscontextmenuDefaultGroupContextMenuPreviewslandscape1 {
    internal val `lambda-1` = composableLambdaInstance(-280138833, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping) {
            ContextMenuPreview(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

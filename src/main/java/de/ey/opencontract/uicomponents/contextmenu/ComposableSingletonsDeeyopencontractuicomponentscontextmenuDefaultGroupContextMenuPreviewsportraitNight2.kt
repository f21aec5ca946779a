/*
 * Wraps ContextMenuPreview in one composable lambda that is built once and reused on every
 * composition.
 */
package de.ey.opencontract.uicomponents.contextmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentscontextmenuDefaultGroupContextMenuPreviewsportraitNight2 {
    internal val `lambda-4` = composableLambdaInstance(1811997873, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping) {
            ContextMenuPreview(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

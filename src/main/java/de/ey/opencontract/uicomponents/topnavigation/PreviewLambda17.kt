/*
 * Emits three IconButtons into one row, laid out in call order, and each has an empty onClick. The
 * first two receive previewLambda14 and previewLambda15 directly as content, while the third wraps
 * a call to previewLambda16.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object PreviewLambda17 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // The buttons keep this order on screen, so reordering these calls reorders the icons.
        IconButton(
            onClick = {

            },
            content = previewLambda14
        )

        IconButton(
            onClick = {

            },
            content = previewLambda15
        )

        // Here the content is a new lambda that calls previewLambda16 with the row scope p1,
        // instead of handing the value over as the slot itself.
        IconButton(
            onClick = {

            },
            content = { previewLambda16(p1) }
        )
    }

}

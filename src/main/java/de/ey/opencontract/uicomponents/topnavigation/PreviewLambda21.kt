/*
 * Places three IconButtons side by side in the receiving row. Their contents are previewLambda18,
 * previewLambda19 and previewLambda20, in that order, and every onClick lambda is empty, so none
 * of the buttons reacts to a press.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Arity 3 covers the RowScope receiver, the Composer and the Int of a composable row-content
 * lambda.
 */
internal object PreviewLambda21 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {

        // The call order fixes the left-to-right order of the three buttons.
        IconButton(
            onClick = {

            },
            content = previewLambda18
        )

        IconButton(
            onClick = {

            },
            content = previewLambda19
        )

        IconButton(
            onClick = {

            },
            content = previewLambda20
        )

    }
}

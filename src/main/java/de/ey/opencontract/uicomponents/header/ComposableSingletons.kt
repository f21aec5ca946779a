/*
 * Holds composable lambdas as fixed object properties so that each is a single shared instance.
 * scaffoldLambda fills the screen with an OCScaffoldWithTitle whose content is columnLambda, which
 * in turn renders OCColumn with headerLambda. contentLambda stacks a header, multi-line content, a
 * weighted spacer and a footer.
 */
package de.ey.opencontract.uicomponents.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle

internal object ComposableSingletons {
    /**
     * columnLambda is read only when this lambda is composed, after the whole object is
     * initialised, so its later declaration is harmless.
     */
    val scaffoldLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            OCScaffoldWithTitle(
                "Test",
                true,
                null,
                onBackPressed = {},
                content = columnLambda,
            )
        }
    }

    val columnLambda: @Composable (PaddingValues) -> Unit = {
        OCColumn(Modifier, headerLambda)
    }

    private val headerLambda: @Composable ColumnScope.() -> Unit = {
        Text("HEADER", Modifier, style = OCTheme.typography.body)
    }

    /**
     * The content string ends in a newline, so it renders a trailing blank line before the spacer.
     */
    val contentLambda: @Composable ColumnScope.() -> Unit = {
        Text("HEADER", Modifier, style = OCTheme.typography.body)
        Text(
            "CONTENT\nCONTENT\nCONTENT\nCONTENT\nCONTENT\nCONTENT\nCONTENT\nCONTENT\nCONTENT\nCONTENT\nCONTENT\n",
            Modifier,
            style = OCTheme.typography.body,
        )
        // Pushes the footer to the bottom of the column
        Spacer(Modifier.weight(1f, fill = true))
        Text("FOOTER", Modifier, style = OCTheme.typography.body)
    }
}

/*
 * Holds one shared lambda, built once when the object loads, that renders OCErrorView with a
 * title, a description, button text and an illustration icon, and leaves out the button content
 * description and the leading icon.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorConfig

object ComposableSingletonsOCErrorViewPreviewKt3 {

    /**
     * Style type InLine, not FullPageIcon, is passed to resolveErrorStyle for the view's
     * errorStyle.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        OCErrorView(
            errorStateConfig = OCErrorConfig(
                title = "Empty State Description",
                description = "Brief explanation of why content cannot be shown and instructions on how to interact with the view.",
                buttonText = "Neu laden",
                illustrationIcon = R.drawable.oc_pen_write
            ),
            errorStyle = resolveErrorStyle(styleType = OCErrorStateStyleType.InLine)
        )
    }
}

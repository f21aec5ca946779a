/*
 * Holds one shared lambda, built once when the object loads, that renders OCErrorView with a
 * title, a description, button text and its content description, an illustration icon and a
 * leading icon.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorConfig

object ComposableSingletonsOCErrorViewPreviewKt1 {

    /**
     * Style type FullPageIcon is passed to resolveErrorStyle, and its result becomes the view's
     * errorStyle.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        OCErrorView(
            errorStateConfig = OCErrorConfig(
                title = "Empty State Description",
                description = "Brief explanation of why content cannot be shown and instructions on how to interact with the view.",
                buttonText = "Neu laden",
                buttonContentDescription = "Write Email",
                illustrationIcon = R.drawable.oc_pen_write,
                leadingIcon = R.drawable.oc_error_icon
            ),
            errorStyle = resolveErrorStyle(styleType = OCErrorStateStyleType.FullPageIcon)
        )
    }
}

/*
 * Lays out one to three caller-supplied buttons in a coloured panel pushed to the bottom of the
 * available space. The panel can be topped by a strip that fades from transparent into the
 * background colour. Buttons are passed as composable slots, so callers decide each button's look
 * and any spacing between them. The preview shows a two-button setup inside the theme.
 */
package de.ey.commons.ui.components.stickybutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton

/**
 * Slots render top to bottom in parameter order, and buttonTwo and buttonThree are skipped when
 * null. No gap is inserted between buttons, so the preview's second button adds its own top
 * padding.
 */
@Composable
fun StickyButton(
    modifier: Modifier = Modifier,
    buttonOne: @Composable (() -> Unit),
    buttonTwo: @Composable (() -> Unit)? = null,
    buttonThree: @Composable (() -> Unit)? = null,
    isWide: Boolean = true,
    showGradient: Boolean = true,
    buttonSpacing: Dp = OCTheme.dimens.spacingLarge,
    gradientHeight: Dp = OCTheme.dimens.spacingMedium,
    backgroundColor: Color = OCTheme.colors.background
) {
    // Serves as the outer horizontal inset. When isWide is false it is also the panel's inner side
    // padding.
    val margin = OCTheme.dimens.spacingSmall

    // fillMaxSize together with Arrangement.Bottom pushes the strip and the panel to the bottom
    // edge of the parent's space, leaving the area above them empty.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = margin),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showGradient){
            // The strip's height comes from spacingMedium, while gradientHeight only sizes the
            // spacer inside the panel. An endY of positive infinity stretches the fade over the
            // strip's full height, and alpha 1 makes its lower end fully opaque even when
            // backgroundColor is translucent.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .height(OCTheme.dimens.spacingMedium)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(Color.Transparent, backgroundColor.copy(alpha = 1f)),
                            endY = Float.POSITIVE_INFINITY,
                        )
                    )
            )
        }
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(backgroundColor, shape = RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // Wide mode uses spacingWide on both sides. Otherwise the panel reuses spacingSmall,
            // so buttons sit two spacingSmall steps in from the parent's edges.
            val padding = if (isWide) OCTheme.dimens.spacingWide else margin
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = padding, top = OCTheme.dimens.spacingMedium, end = padding),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Adds to the spacingMedium top padding, so the space above the first button is
                // spacingMedium plus gradientHeight.
                Spacer(Modifier.height(gradientHeight))
                buttonOne.invoke()
                buttonTwo?.invoke()
                buttonThree?.invoke()

                // buttonSpacing acts as space below the last button, not between buttons.
                Spacer(Modifier.height(buttonSpacing))
            }
        }
    }
}

@Preview
@Composable
fun PreviewStickyButton() {
    OCTheme {
        Box(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Only two slots are filled, so buttonThree keeps its null default. The width,
            // gradient and colour defaults read OCTheme values, and the call sits inside OCTheme.
            StickyButton(
                buttonOne = {
                    OCButton(
                        onClick = { },
                        modifier = Modifier.fillMaxWidth(1f),
                        text = "Test",
                        enabled = true
                    )
                },
                buttonTwo = {
                    OCButton(
                        onClick = { },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = OCTheme.dimens.spacingMedium),
                        text = "Test",
                        enabled = true
                    )
                }
            )
        }
    }
}

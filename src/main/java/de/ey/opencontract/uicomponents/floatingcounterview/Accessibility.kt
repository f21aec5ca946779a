/*
 * Two Compose previews that render FloatingCounterView in the "Floating Counter" group. Each
 * builds an OCFloatingCounterViewConfig from colors, a FloatingCounterViewTextStyleModel and an
 * optional badge icon, then passes it with a bubble predicate, a value string and a title. The
 * first takes its text and badge count from OCFloatingCounterPreviewProvider and uses theme colors
 * and typography. The second hard-codes its text, uses a light gray card and draws its own
 * circular badge icon.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

// Showkase Component for Floating Counter Card
@OptIn(ExperimentalMaterial3Api::class)
@Preview(group = "Floating Counter", name = "Floating Counter View")
@Composable
internal fun floatingCounterViewPreview(@PreviewParameter(
    OCFloatingCounterPreviewProvider::class
) floatingCounterData: OCFloatingCounterPreviewProvider.OCFloatingCounterData) {
    // A lambda rather than a Boolean, so the badge check runs each time it is invoked; with the
    // provider's default badge of 0 it returns false.
    val bubble = { floatingCounterData.badge > 0 }
    val successVal = floatingCounterData.calorie
    val title = floatingCounterData.description
    // The card background follows the theme's surface color and the bubble uses the primary color,
    // so both change with light and dark themes.
    var bgColorCard: Color = MaterialTheme.colorScheme.surface
    var bgColorBubble: Color = MaterialTheme.colorScheme.primary
    // displayMedium goes to dashBoardTitleColor, titleLarge to the added value, and bodyLarge to
    // the badge count, title and value.
    var textStyleModel = FloatingCounterViewTextStyleModel(
        dashBoardTitleColor = MaterialTheme.typography.displayMedium,
        badgeCountTextStyle = MaterialTheme.typography.bodyLarge,
        titleTextStyle = MaterialTheme.typography.bodyLarge,
        valueTextStyle = MaterialTheme.typography.bodyLarge,
        addedValueTextStyle = MaterialTheme.typography.titleLarge,
    )
    FloatingCounterView(
        bubble = bubble,
        successVal = successVal,
        config = OCFloatingCounterViewConfig(
            style = textStyleModel,
            bgFloatingCounterViewColor = bgColorCard,
            bgBubbleColor = bgColorBubble,
            badgeIcon = null
        ),
        title = title
    )
}

// Showkase Component for Floating Counter Card
@Preview(group = "Floating Counter", name = "Floating Counter Custom")
@Composable
internal fun floatingCounterCustomPreview() {
    // Every text style is left null by the no-argument model; the bubble and icon colors come from
    // MaterialTheme, so this must run inside a composable.
    var configPx =
        OCFloatingCounterViewConfig(
            style = FloatingCounterViewTextStyleModel(),
            bgFloatingCounterViewColor = Color.LightGray,
            bgBubbleColor = MaterialTheme.colorScheme.inversePrimary,
            badgeIcon = {
                Box(
                    Modifier
                        .size(20.dp)
                        .background(color = MaterialTheme.colorScheme.surface, shape = CircleShape),
                ) {
                    // Centering a 12 dp box in the 20 dp circle leaves a 4 dp margin on each side,
                    // since (20 - 12) / 2 = 4.
                    val circleSize = 12.dp
                    Box(
                        modifier = Modifier
                            .size(circleSize)
                            .align(Alignment.Center)
                            .semantics(mergeDescendants = false) {}
                    )
                }
            }
        )

    // The bubble lambda always returns true here, unlike the provider-driven preview.
    FloatingCounterView(
        bubble = { true },
        successVal = "5kcal",
        config = configPx,
        title = "Workout of the day"
    )
}

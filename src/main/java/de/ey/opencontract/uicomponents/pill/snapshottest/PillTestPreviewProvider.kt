/*
 * Supplies fixed pill configurations as Compose preview parameters for snapshot tests. The values
 * sequence yields eight PillComponentData entries, each with a different pill color, and a
 * consumer receives them in yield order. Each entry pairs a title with an optional parent width.
 * Both icons keep their default drawable in every entry.
 */
package de.ey.opencontract.uicomponents.pill.snapshottest

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.DeepGreen
import de.ey.opencontract.uicomponents.pill.Green
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.LightRed
import de.ey.opencontract.uicomponents.pill.OCPillColor
import de.ey.opencontract.uicomponents.pill.Red
import de.ey.opencontract.uicomponents.pill.SandColor

class PillTestPreviewProvider : PreviewParameterProvider<PillTestPreviewProvider.PillComponentData> {
    /**
     * The sequence builder reruns its block on each iteration, so every pass over values builds
     * fresh PillComponentData instances in the same order.
     */
    override val values: Sequence<PillComponentData> =
        sequence {
            // This is the only entry with a null parentCompWidth, and it has the longest title.
            // The other entries set widths from 120.dp up to 500.dp.
            yield(
                PillComponentData(
                    title = "Hello How are you I am fine Thank you!!!",
                    pillColor = Green,
                    parentCompWidth = null,
                )
            )
            // The shortest width, 120.dp, is paired with a one-word title.
            yield(
                PillComponentData(
                    title = "Hello",
                    pillColor = LightGreen,
                    parentCompWidth = 120.dp,
                )
            )
            yield(
                PillComponentData(
                    title = "I am fine thank you",
                    pillColor = DeepGreen,
                    parentCompWidth = 200.dp,
                )
            )
            yield(
                PillComponentData(
                    title = "Hi",
                    pillColor = Grey,
                    parentCompWidth = 500.dp,
                )
            )
            yield(
                PillComponentData(
                    title = "How are you",
                    pillColor = Blue,
                    parentCompWidth = 300.dp,
                )
            )
            yield(
                PillComponentData(
                    title = "Most Welcome",
                    pillColor = LightRed,
                    parentCompWidth = 300.dp,
                )
            )
            yield(
                PillComponentData(
                    title = "Thanks for the compliment",
                    pillColor = Red,
                    parentCompWidth = 200.dp,
                )
            )
            yield(
                PillComponentData(
                    title = "added sand color theme",
                    pillColor = SandColor,
                    parentCompWidth = 200.dp,
                )
            )
        }

    /**
     * Holds one pill's parameters. iconLeading and iconTrailing are drawable resource ids that
     * both default to the same icon. parentCompWidth defaults to null, which leaves the parent
     * width unset.
     */
    data class PillComponentData(
        val title: String,
        val iconLeading: Int = R.drawable.baseline_replay_24,
        val iconTrailing: Int = R.drawable.baseline_replay_24,
        val pillColor: OCPillColor,
        val parentCompWidth: Dp? = null,
    )
}

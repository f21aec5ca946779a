/*
 * Supplies a short label and a long label as preview parameters, so a card preview can be rendered
 * with each in turn.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

public class HealthGoalCardTextPreviewProvider : PreviewParameterProvider<HealthGoalCardTextPreviewProvider.Data> {

    override val values: Sequence<Data> = sequence {
        yield(Data("shortText"))
        // The long label tests how the card handles overflowing text.
        yield(Data("Loooooooooooooooooooooooong Texxxxxxxxxt"))
    }

    public data class Data(val label: String)

}

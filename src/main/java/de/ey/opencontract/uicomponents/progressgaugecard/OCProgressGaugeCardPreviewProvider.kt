/*
 * Supplies sample inputs for the gauge card previews, one for each card state: Active,
 * CheckPending, Completed and Failed. Each entry pairs progress counts with the German texts the
 * card shows. The preview composable unpacks every field into the card's state and data.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

/**
 * A [PreviewParameterProvider] class that provides preview data for [OCProgressGaugeCard].
 */
class OCProgressGaugeCardPreviewProvider : PreviewParameterProvider<OCProgressGaugeCardPreviewProvider.OCProgressGaugeCardPreviewData> {

    /**
     * totalProgress defaults to 4, and every sample relies on that default, so each gauge label
     * reads as a count out of 4.
     */
    data class OCProgressGaugeCardPreviewData(
        val currentProgress: Int,
        val totalProgress: Int = 4,
        val cardState: OCProgressGaugeCardState,
        val cardTitleText: String,
        val nextChallengeInfo: String,
        val gaugeLabelText: String,
    )

    /**
     * The sequence yields its entries in order, and the preview tool renders one preview for each
     * yielded value.
     */
    override val values: Sequence<OCProgressGaugeCardPreviewData> = sequence {
        yield(
            OCProgressGaugeCardPreviewData(
                currentProgress = 2,
                cardState = Active,
                cardTitleText = "Das steht als nächstes an:",
                nextChallengeInfo = "3. Training: 10 Min. Treppensteigen",
                gaugeLabelText = "2 von 4 erledigt",
            ),
        )
        yield(
            OCProgressGaugeCardPreviewData(
                currentProgress = 3,
                cardState = CheckPending,
                cardTitleText = "Dein Training wird geprüft...",
                nextChallengeInfo = "4. Training: 10 Min. Treppensteigen",
                gaugeLabelText = "3 von 4 erledigt",
            ),
        )
        yield(
            OCProgressGaugeCardPreviewData(
                currentProgress = 4,
                cardState = Completed,
                cardTitleText = "Glückwunsch, Du hast es geschafft!",
                nextChallengeInfo = "Du hast die Challenge am 10.08.2024 erfolgreich abgeschlossen.",
                gaugeLabelText = "4 von 4 erledigt",
            ),
        )
        /**
         * Failed uses a partial count of 3 of 4 rather than 0, so the preview shows a partly
         * filled gauge for a challenge that was not finished.
         */
        yield(
            OCProgressGaugeCardPreviewData(
                currentProgress = 3,
                cardState = Failed,
                cardTitleText = "Leider nicht geschafft!",
                nextChallengeInfo = "Schade, leider hast Du die erforderlichen 80 % der Challenge nicht in der vorgegebenen Zeit geschafft.",
                gaugeLabelText = "3 von 4 erledigt",
            ),
        )
    }
}

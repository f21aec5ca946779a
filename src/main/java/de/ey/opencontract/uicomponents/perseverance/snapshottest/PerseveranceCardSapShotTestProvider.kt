/*
 * Supplies three perseverance card variants as preview parameters for snapshot tests. Each variant
 * pairs the Green background with an OCPerseveranceDataModelConfig that sets the card type
 * explicitly, whereas the previews pass a bare model. The configs are built once per provider
 * instance. The values sequence yields them in a fixed order: bar chart, empty view, then
 * completion state. No style config is passed, so styleModel is null in every case.
 */
package de.ey.opencontract.uicomponents.perseverance.snapshottest

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.illustrationcard.Green
import de.ey.opencontract.uicomponents.illustrationcard.IllustrationCardBackgroundColor
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceBarChartModel
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceCardModel
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceCardType
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceChartData
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceDataModelConfig

class PerseveranceCardSapShotTestProvider :
    PreviewParameterProvider<PerseveranceCardSapShotTestProvider.PerseveranceCardData> {

    /**
     * Couples the card background with the full config, so one parameter can drive a whole
     * snapshot.
     */
    data class PerseveranceCardData(
        val cardBackgroundColor: IllustrationCardBackgroundColor,
        val model: OCPerseveranceDataModelConfig
    )

    /**
     * Uses the same eight weeks as the bar chart preview, with barSize passed explicitly as null.
     */
    private val barChartConfig = OCPerseveranceDataModelConfig(
        OCPerseveranceCardType.BarChart,
        OCPerseveranceBarChartModel(
            "Dein Durchhaltevermögen",
            "Hurra! Du bist die 6. Woche in Folge aktiv.",
            "Historie ansehen",
            chartData = arrayListOf(
                OCPerseveranceChartData(0f, 160f, 1, "KW01"),
                OCPerseveranceChartData(100f, 200f, 1, "KW02"),
                OCPerseveranceChartData(300f, 0f, 1, "KW03"),
                OCPerseveranceChartData(180f, 190f, 1, "KW04"),
                OCPerseveranceChartData(100f, 0f, 1, "KW05"),
                OCPerseveranceChartData(40f, 0f, 1, "KW06"),
                OCPerseveranceChartData(10f, 0f, 1, "KW07"),
                OCPerseveranceChartData(300f, 0f, 1, "KW08")
            ),
            barSize = null
        )
    )

    private val emptyViewConfig = OCPerseveranceDataModelConfig(
        OCPerseveranceCardType.EmptyView,
        OCPerseveranceCardModel(
            "Dein Durchhaltevermögen",
            "Kontinuität ist das Geheimnis Deiner Gesundheit: Hier siehst Du eine Übersicht der Wochen, in denen Du in Folge aktiv warst.",
            "Historie ansehen"
        )
    )

    /**
     * Shares its model type and texts with the empty view except for the description, so the card
     * type is what separates the two.
     */
    private val completionStateConfig = OCPerseveranceDataModelConfig(
        OCPerseveranceCardType.CompletionState,
        OCPerseveranceCardModel(
            "Dein Durchhaltevermögen",
            "Glückwunsch! Du warst 12 Wochen in Folge aktiv. In Zukunft wirst Du hier eine Belohnung finden.",
            "Historie ansehen"
        )
    )

    /**
     * The sequence block runs again on each traversal, but it yields the same three stored
     * instances every time.
     */
    override val values: Sequence<PerseveranceCardData> = sequence {
        yield(
            PerseveranceCardData(
                Green, barChartConfig
            )
        )
        yield(
            PerseveranceCardData(
                Green, emptyViewConfig
            )
        )
        yield(
            PerseveranceCardData(
                Green, completionStateConfig
            )
        )
    }
}

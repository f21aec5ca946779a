/*
 * Three Compose device previews render OCPerseveranceCard inside OCTheme with 16 dp padding, a
 * white background and click handlers that do nothing. The previews differ only in the model they
 * pass. One passes an OCPerseveranceBarChartModel holding eight weeks of chart rows. The other two
 * pass an OCPerseveranceCardModel with the same title and button text but a different description.
 * No card type is given here, so every visible difference between the three comes from the model
 * argument alone.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun CardPreview() {
    OCTheme {
        // Chart rows are positional (totalCalorie, targetCalorie, active, weekCode), so the
        // preview covers mixed cases. KW01 has a zero total against a target of 160, while KW03
        // and KW05 to KW08 have a zero target with a nonzero total.
        OCPerseveranceCard(
            modifier = Modifier.padding(16.dp),
            backgroundColor = Color.White,
            model = OCPerseveranceBarChartModel(
                "Dein Durchhaltevermögen",
                "Hurra! Du bist die 6. Woche in Folge aktiv.",
                "Historie ansehen",
                chartData = arrayListOf(
                    OCPerseveranceChartData(0f,160f, 1, "KW01"),
                    OCPerseveranceChartData(100f,200f, 1, "KW02"),
                    OCPerseveranceChartData(300f,0f,1,"KW03"),
                    OCPerseveranceChartData(180f,190f,1,"KW04"),
                    OCPerseveranceChartData(100f,0f,1,"KW05"),
                    OCPerseveranceChartData(40f,0f,1,"KW06"),
                    OCPerseveranceChartData(10f,0f,1,"KW07"),
                    OCPerseveranceChartData(300f,0f,1,"KW08")
                )
            ),
            primaryActionButtonClicked = {},
            secondaryActionButtonClicked = {},
            )
    }
}

@DevicePreviews
@Composable
fun EmptyStatePreview(){
    OCTheme {
        // This uses the same model type as the completion preview, so only the description text
        // tells the two states apart.
        OCPerseveranceCard(
            modifier = Modifier.padding(16.dp),
            backgroundColor = Color.White,
            model = OCPerseveranceCardModel(
                "Dein Durchhaltevermögen",
                "Kontinuität ist das Geheimnis Deiner Gesundheit: Hier siehst Du eine Übersicht der Wochen, in denen Du in Folge aktiv warst.",
                "Historie ansehen"),
            primaryActionButtonClicked = {},
            secondaryActionButtonClicked = {},
        )
    }
}

@DevicePreviews
@Composable
fun CompletionStatePreview() {
    OCTheme {
        OCPerseveranceCard(
            modifier = Modifier.padding(16.dp),
            backgroundColor = Color.White,
            model = OCPerseveranceCardModel(
                "Dein Durchhaltevermögen",
                "Glückwunsch! Du warst 12 Wochen in Folge aktiv. In Zukunft wirst Du hier eine Belohnung finden.",
                "Historie ansehen"),
            primaryActionButtonClicked = {},
            secondaryActionButtonClicked = {},
        )
    }
}

/*
 * Builds a sample perseverance card of the BarChart type from eight hard-coded weekly entries. The
 * entries go into an OCPerseveranceBarChartModel with a title, message, button label and a Size.
 * OCPerseveranceCard then renders that model in the Green color.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import de.ey.opencontract.uicomponents.illustrationcard.Green

object OCPerseveranceCardPreviewBarChart {


	/**
	 * The entries cover uneven cases. KW03 has a second value below its first. The last three
	 * entries have a second value of 0f, so the chart gets both uneven and empty values. The
	 * button handler only prints to standard output.
	 */
	val content: @Composable () -> Unit = {
		val barData = arrayListOf<OCPerseveranceChartData>(
			OCPerseveranceChartData(
				50f,
				100f,
				1,
				"KW01"
			),
			OCPerseveranceChartData(
				2500f,
				3007f,
				1,
				"KW02"
			),
			OCPerseveranceChartData(
				3421f,
				2098f,
				1,
				"KW03"
			),
			OCPerseveranceChartData(
				2000f,
				2098f,
				1,
				"KW04"
			),
			OCPerseveranceChartData(
				773f,
				2098f,
				1,
				"KW05"
			),
			OCPerseveranceChartData(
				1102f,
				0f,
				1,
				"KW06"
			),
			OCPerseveranceChartData(
				10f,
				0f,
				1,
				"KW07"
			),
			OCPerseveranceChartData(
				300f,
				0f,
				1,
				"KW08"
			)
		)

		val model = OCPerseveranceBarChartModel(
			"Dein Durchhaltevermögen",
			"Hurra! Du bist die 6. Woche in Folge aktiv.",
			"Historie ansehen",
			barData,
			Size(16f, 100f)
		)

		OCPerseveranceCard(
			OCPerseveranceDataModelConfig(
				OCPerseveranceCardType.BarChart,
				model
			),

			Green,
			onButtonClick = { print("Button clicked") }
		)
	}
}

/*
 * Renders a sample perseverance card in the EmptyView type, with a title, an explanatory message
 * and a button label.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.illustrationcard.Green

object OCPerseveranceCardPreviewEmptyState {


	/**
	 * Unlike the completion preview, this passes no content argument, so OCPerseveranceCard falls
	 * back to its own default for that parameter.
	 */
	val content: @Composable () -> Unit = {

		val model = OCPerseveranceCardModel(
			"Dein Durchhaltevermögen",
			"Kontinuität ist das Geheimnis Deiner Gesundheit: Hier siehst Du eine Übersicht der Wochen, in denen Du in Folge aktiv warst.",
			"Historie ansehen"
		)

		OCPerseveranceCard(
			OCPerseveranceDataModelConfig(
				OCPerseveranceCardType.EmptyView,
				model
			),

			Green,
			onButtonClick = { print("Button clicked") }
		)
	}
}

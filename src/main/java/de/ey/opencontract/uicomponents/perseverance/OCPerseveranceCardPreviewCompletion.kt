/*
 * Renders a sample perseverance card in the CompletionState type. It passes the image lambda from
 * OCPerseveranceCardPreviewImage into the card's content slot.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.illustrationcard.Green

object OCPerseveranceCardPreviewCompletion {


	/**
	 * The message string contains inline <b> tags around some words. The click handler only prints
	 * to standard output.
	 */
	val content: @Composable () -> Unit = {

		val model = OCPerseveranceCardModel(
			"Dein Durchhaltevermögen",
			"<b>Glückwunsch!</b> Du warst <b>12 Wochen</b> in Folge aktiv. In Zukunft wirst Du hier eine Belohnung finden.",
			"Historie ansehen"
		)

		val config = OCPerseveranceDataModelConfig(
			OCPerseveranceCardType.CompletionState,
			model
		)

		OCPerseveranceCard(
			config,
			Green,
			content = OCPerseveranceCardPreviewImage.content,
			onButtonClick = { print("Button clicked") }
		)
	}
}

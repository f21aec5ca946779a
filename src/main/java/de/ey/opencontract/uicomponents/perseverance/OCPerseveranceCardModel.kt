package de.ey.opencontract.uicomponents.perseverance

/**
 * Data class for the OCPerseveranceCard component.
 *
 * @param title The title of the card
 * @param description The description of the card
 * @param buttonText The text to display on the button
 */
data class OCPerseveranceCardModel(
    override val title: String,
    override val description: String?,
    override val buttonText: String
) : OCPerseveranceCardModelConfig

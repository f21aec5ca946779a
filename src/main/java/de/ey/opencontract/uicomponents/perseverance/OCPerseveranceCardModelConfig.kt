package de.ey.opencontract.uicomponents.perseverance

/**
 * Base interface for perseverance card models.
 */
interface OCPerseveranceCardModelConfig {
    val title: String
    /**
     * When null, the card still shows a description text, just empty.
     */
    val description: String?
    val buttonText: String
}

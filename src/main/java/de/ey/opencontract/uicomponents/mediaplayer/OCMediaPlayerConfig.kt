package de.ey.opencontract.uicomponents.mediaplayer

/**
 * Dataclass zur Konfiguration des Players, welche die einstellbaren Parameter für den Player enthält
 */
data class OCMediaPlayerConfig(
    val sourceUrl: String,
    val playWhenReady: Boolean = true,
)

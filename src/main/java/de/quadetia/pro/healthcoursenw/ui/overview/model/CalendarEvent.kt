package de.quadetia.pro.healthcoursenw.ui.overview.model

/**
 * Every field has a default: id and state are -1, text fields are empty, and isOnline is false. A
 * default instance therefore carries no real event.
 */
data class CalendarEvent(
    val id: Int = -1,

    /**
     * Der Titel eines Termins
     */
    val title: String = "",

    /**
     * Die Beschreibung eines Termins
     */
    val description: String = "",
    /**
     * URL eines Bildes zum Termin
     */
    val imageUrl: String = "",

    val state: Int = -1,
    /**
     * Titel des Status als Text
     */
    val stateTitle: String = "",
    /**
     * Straße des Veranstaltungsortes
     */
    val streetFull: String = "",
    /**
     * Stadt des Veranstaltungsortes
     */
    val city: String = "",
    /**
     * Postleitzahl des Veranstaltungsortes
     */
    val postalCode: String = "",
    /**
     * Startzeit des Termins
     */
    val startTime: String = "",
    val endTime: String = "",
    val startDate: String = "",
    /**
     * Online-Veranstaltung
     */
    val isOnline: Boolean = false
)

/*
 * Fixed sample config that lets previews render the info screen without a view model.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.info.view

import de.quadetia.pro.eventcalendaraokplus.ui.info.model.EventDetailsInfoUIConfig

object EventCalendarInfoPreviewParameterData {
    /**
     * Both fields are filled, so previews show a heading and a multi-sentence paragraph.
     */
    val sampleConfig = EventDetailsInfoUIConfig(
        bookingTitle = "Wie funktioniert die Teilnahme?",
        bookingText = "Um Dir die Teilnahme an der gewünschten Veranstaltung zu ermöglichen, benötigen wir nur wenige persönliche Angaben. Fülle dazu das entsprechende Anmeldeformular aus. Deine Anmeldung prüfen wir zeitnah und melden uns anschließend mit einer verbindlichen Bestätigung über den von Dir gewünschten Kontaktkanal.",
    )
}

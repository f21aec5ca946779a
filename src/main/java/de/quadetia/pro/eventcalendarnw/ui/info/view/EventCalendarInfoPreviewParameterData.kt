/*
 * Supplies a fixed sample config so the info screen can be rendered in Compose previews without a
 * view model or repository.
 */
package de.quadetia.pro.eventcalendarnw.ui.info.view

import de.quadetia.pro.eventcalendarnw.ui.info.model.EventDetailsInfoUIConfig

object EventCalendarInfoPreviewParameterData {
    /**
     * Used by PreviewEventDetailInfoScreen in place of the view model's config.
     */
    val previewConfig = EventDetailsInfoUIConfig(
        bookingTitle = "Wie funktioniert die Teilnahme?",
        bookingText = "Um Dir die Teilnahme an der gewünschten Veranstaltung zu ermöglichen, benötigen wir nur wenige persönliche Angaben. " +
                "Fülle dazu das entsprechende Anmeldeformular aus. Deine Anmeldung prüfen wir zeitnah und melden uns anschließend mit einer verbindlichen " +
                "Bestätigung über den von Dir gewünschten Kontaktkanal.")
}

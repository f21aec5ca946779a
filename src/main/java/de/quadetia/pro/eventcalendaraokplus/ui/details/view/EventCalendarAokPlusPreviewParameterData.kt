/*
 * Supplies fixed sample data for Compose previews of the event details screens: one screen text
 * configuration and one event details model. Preview functions read these properties directly, and
 * the error screen preview passes previewUiConfig as its config. Nothing here is loaded at
 * runtime, so the two values stay the same between previews.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import de.quadetia.pro.eventcalendaraokplus.ui.details.model.DateModel
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventCalenderAokPlusScreenUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventDetailsModel

/**
 * Declared as an object, so both sample values are built once on first access and then shared by
 * every preview that reads them.
 */
object EventCalendarAokPlusPreviewParameterData {

    /**
     * Fills every text slot of the screen config with German sample copy, including errorTitle and
     * errorText, which are the only fields the error screen reads. The registrationUrl ends at an
     * empty booking_event_id= query parameter, so on its own it names no event. bookingUrl in
     * previewDetails ends the same way.
     */
    val previewUiConfig =  EventCalenderAokPlusScreenUIConfig(
        pill = "Kostenlos für Mitglieder der Musterkasse",
        textButton1 = "Mehr lesen",
        textButton2 = "Weniger lesen",
        title2 = "Datum & Uhrzeit",
        textButton3 = "Ganze Veranstaltung anzeigen",
        textButton4 = "Nur ersten Tag anzeigen",
        title3 = "Veranstaltungsort",
        description1 = "Diese Veranstaltung verfügt über eine begrenzte Teilnehmerzahl.",
        description2 = "Deine Anmeldung prüfen wir zeitnah und melden uns anschließend mit einer verbindlichen Bestätigung über den von Dir gewünschten Kontaktkanal.",
        title4 = "Informationen zum Anmeldeprozess",
        stickyButton = "Teilnahme anfragen",
        registrationUrl = "https://www.krankenkasse.example/pk/gesundheitskurse/gutschein/?booking_event_id=",
        errorTitle = "Der Inhalt konnte nicht geladen werden",
        errorText = "Bitte versuche es später noch einmal.",
        eventTimeSuffix = "Uhr"
    )
    /**
     * Covers edge cases in one sample: several multi-day date ranges, a last entry that starts
     * before the first (so the list is not in date order), and blank
     * contact fields.
     */
    val previewDetails = EventDetailsModel(
        city = "Musterstadt",
        contactName = "",
        contactEmail = "",
        contactNumber = "",
        dates = listOf(
            DateModel(endDate = "24.11.2023", endTime = "10:45", startDate = "24.11.2023", startTime = "09:45"),
            DateModel(endDate = "26.11.2023", endTime = "10:45", startDate = "25.11.2023", startTime = "09:45"),
            DateModel(endDate = "28.11.2023", endTime = "10:45", startDate = "27.11.2023", startTime = "09:45"),
            DateModel(endDate = "30.11.2023", endTime = "10:45", startDate = "29.11.2023", startTime = "09:45"),
            DateModel(endDate = "22.11.2023", endTime = "10:45", startDate = "21.11.2023", startTime = "09:45")
        ),
        description = "Chatten, posten, streamen, liken und gamen: Das gehört zum Alltag von Kindern und Jugendlichen. Das Leben ist durch Smartphone, PC und Spielekonsole dauerhaft vernetzt. Die Grenzen zwischen online und offline verwischen immer mehr. Viele Kinder und Jugendliche sind bei digitalen Medien zwar fitter als ihre Eltern, jedoch sind sie oft zu sorglos im Umgang mit eigenen und fremden Daten. In unserem Elternabend geben wir Ihnen Tipps und Tricks für ein gesundes Aufwachsen mit sozialen Medien.",
        endTime = "10:45",
        id = 0,
        imageUrl = "/medias/Internetsucht-Kachel-kl.jpg?context=bWFzdGVyfHJvb3R8MjU1MTZ8aW1hZ2UvanBlZ3xoOTgvaDM3LzkxMDU5MTM0NzkxOTguanBnfDk4ODRjZjAzOTBmMjhlMmVkYWJiYzVkY2I5ZGZmZWE0YWMwNjQxN2FmYmZkNDc2ZGI4NmFmYzFiMmI4YWEwY2I",
        isOnline = false,
        postalCode = "01234",
        providerName = "Musterkasse Filiale Musterstadt",
        startDate = "24.11.2023",
        startTime = "09:45",
        state = 0,
        stateTitle = "",
        streetFull = "Musterstraße 1",
        title = "Belastungen im Alltag - Wie gehe ich damit um?",
        bookingUrl = "https://www.krankenkasse.example/pk/gesundheitskurse/gutschein/?booking_event_id="
    )


}

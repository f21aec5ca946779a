/*
 * Holds fixed sample data for the event calendar details screens: one screen text config and one
 * event model, each kept as a val of a singleton object. The error screen preview reads uiConfig,
 * so that preview shows this config's errorTitle and errorText.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.view

import de.ey.opencontract.uicomponents.pill.LightGreen
import de.quadetia.pro.eventcalendarnw.ui.details.model.DateModel
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventCalenderNWScreenUIConfig
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventDetailsModel

object EventCalendarNWPreviewParameterData {

    /**
     * All values are German text literals. The error screen preview reads only errorTitle and
     * errorText, so editing the other fields does not change that preview.
     */
    val uiConfig = EventCalenderNWScreenUIConfig(
        pill = "Kostenlos für Beispielkasse Mitglieder",
        textButton1 = "Mehr lesen",
        textButton2 = "Weniger lesen",
        title3 = "Datum & Uhrzeit",
        textButton3 = "Ganze Veranstaltung anzeigen",
        textButton4 = "Nur ersten Tag anzeigen",
        title4 = "Veranstaltungsort",
        title2 = "Buchungsinformationen",
        description1 = "Diese Veranstaltung verfügt über eine begrenzte Teilnehmerzahl.",
        description2 = "Deine Anmeldung prüfen wir zeitnah und melden uns anschließend mit einer verbindlichen Bestätigung über den von Dir gewünschten Kontaktkanal.",
        textButton5 = "Informationen zum Anmeldeprozess",
        stickyButton = "Teilnahme anfragen",
        registrationUrl = "https://www.krankenkasse.example/pk/gesundheitskurse/gutschein/?booking_event_id=",
        errorTitle = "Der Inhalt konnte nicht geladen werden",
        errorText = "Bitte versuche es später noch einmal.",
        eventTimeSuffix = "Uhr"
    )

    /**
     * The model mixes filled and empty fields. Title, city, street, description, image path and
     * five dates are set. The contact, booking, state and pill text fields are empty strings, id
     * and state are 0, and priceChip and isContactDetailsGiven are false. The dates list keeps its
     * given order, which is not sorted by startDate: 24.11, 26.11, 28.11, 30.11, then 22.11.2023.
     * Every entry starts at 10:45. Dates are day.month.year text and times are hours:minutes text,
     * so any code that compares them must parse these strings first.
     */
    val eventDetails = EventDetailsModel(
        city = "12345 Musterstadt",
        contactName = "Beispielkasse Filiale Musterstadt",
        contactEmail = "",
        contactNumber = "",
        dates = listOf(
            DateModel(
                startTime = "10:45",
                startDate = "24.11.2023",
                endDate = "24.11.2023",
                endTime = "09:45",
            ),
            DateModel(
                startTime = "10:45",
                startDate = "26.11.2023",
                endDate = "25.11.2023",
                endTime = "09:45",
            ),
            DateModel(
                startTime = "10:45",
                startDate = "28.11.2023",
                endDate = "27.11.2023",
                endTime = "09:45",
            ),
            DateModel(
                startTime = "10:45",
                startDate = "30.11.2023",
                endDate = "29.11.2023",
                endTime = "09:45",
            ),
            DateModel(
                startTime = "10:45",
                startDate = "22.11.2023",
                endDate = "21.11.2023",
                endTime = "09:45",
            ),
        ),
        description = "Chatten, posten, streamen, liken und gamen: Das gehört zum Alltag von Kindern und Jugendlichen. Das Leben ist durch Smartphone, PC und Spielekonsole dauerhaft vernetzt. Die Grenzen zwischen online und offline verwischen immer mehr. Viele Kinder und Jugendliche sind bei digitalen Medien zwar fitter als ihre Eltern, jedoch sind sie oft zu sorglos im Umgang mit eigenen und fremden Daten. In unserem Elternabend geben wir Ihnen Tipps und Tricks für ein gesundes Aufwachsen mit sozialen Medien.",
        endTime = "",
        id = 0,
        imageUrl = "/medias/Internetsucht-Kachel-kl.jpg?context=bWFzdGVyfHJvb3R8MjU1MTZ8aW1hZ2UvanBlZ3xoOTgvaDM3LzkxMDU5MTM0NzkxOTguanBnfDk4ODRjZjAzOTBmMjhlMmVkYWJiYzVkY2I5ZGZmZWE0YWMwNjQxN2FmYmZkNDc2ZGI4NmFmYzFiMmI4YWEwY2I",
        isOnline = false,
        postalCode = "",
        providerName = "",
        startDate = "",
        startTime = "",
        state = 0,
        stateTitle = "",
        streetFull = "Musterstraße 1",
        title = "Belastungen im Alltag - Wie gehe ich damit um?",
        bookingUrl = "",
        name = "",
        contactDescription = "",
        priceChip = false,
        pillTitle = "",
        pillColor = LightGreen,
        isContactDetailsGiven = false,
    )
}

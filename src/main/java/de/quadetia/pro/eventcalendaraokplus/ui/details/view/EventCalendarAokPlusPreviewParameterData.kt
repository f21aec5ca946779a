package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import de.quadetia.pro.eventcalendaraokplus.ui.details.model.DateModel
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventCalenderAokPlusScreenUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventDetailsModel

/**
 * Fixed sample data used only to feed the Compose previews of the details screens.
 */
object EventCalendarAokPlusPreviewParameterData {

    /**
     * The booking link ends with an empty booking_event_id value, so on its own it names no event.
     */
    val previewUiConfig =  EventCalenderAokPlusScreenUIConfig(
        subtitleForFreeEvent = "Kostenlos für Mitglieder der Musterkasse",
        expandDetails = "Mehr lesen",
        collapseDetails = "Weniger lesen",
        txtDate = "Datum & Uhrzeit",
        txtFullEvent = "Ganze Veranstaltung anzeigen",
        txtActualDate = "Nur ersten Tag anzeigen",
        txtEventLocation = "Veranstaltungsort",
        txtDescription = "Buchungsinformationen",
        eventAvailabilityText = "Diese Veranstaltung verfügt über eine begrenzte Teilnehmerzahl.",
        bookingInformationText = "Deine Anmeldung prüfen wir zeitnah und melden uns anschließend mit einer verbindlichen Bestätigung über den von Dir gewünschten Kontaktkanal.",
        bookingHeadline = "Informationen zum Anmeldeprozess",
        bookingButtonText = "Teilnahme anfragen",
        bookingButtonLink = "https://www.krankenkasse.example/pk/gesundheitskurse/gutschein/?booking_event_id=",
        errorTitle = "Der Inhalt konnte nicht geladen werden",
        errorText = "Bitte versuche es später noch einmal.",
        timeFormatToolbarText = "Uhr"
    )
    /**
     * Covers edge cases in one sample: several multi-day date ranges, a last entry that starts
     * before the first (so the list is not in date order), zero cost and participants, and blank
     * location and image fields.
     */
    val previewDetails = EventDetailsModel(
        eventLocationCity = "Musterstraße 1",
        eventLocationExtraLine = "",
        eventLocationDetails = "",
        eventLocationStreet = "",
        eventDateDetails =    listOf(
            DateModel(endDate = "24.11.2023", endDateText = "10:45", startDate = "24.11.2023", startDateText = "09:45"),
            DateModel(endDate = "26.11.2023", endDateText = "10:45", startDate = "25.11.2023", startDateText = "09:45"),
            DateModel(endDate = "28.11.2023", endDateText = "10:45", startDate = "27.11.2023", startDateText = "09:45"),
            DateModel(endDate = "30.11.2023", endDateText = "10:45", startDate = "29.11.2023", startDateText = "09:45"),
            DateModel(endDate = "22.11.2023", endDateText = "10:45", startDate = "21.11.2023", startDateText = "09:45")
        ),
        eventDetailTxtDetails = "Chatten, posten, streamen, liken und gamen: Das gehört zum Alltag von Kindern und Jugendlichen. Das Leben ist durch Smartphone, PC und Spielekonsole dauerhaft vernetzt. Die Grenzen zwischen online und offline verwischen immer mehr. Viele Kinder und Jugendliche sind bei digitalen Medien zwar fitter als ihre Eltern, jedoch sind sie oft zu sorglos im Umgang mit eigenen und fremden Daten. In unserem Elternabend geben wir Ihnen Tipps und Tricks für ein gesundes Aufwachsen mit sozialen Medien.",
        organizer = "",
        cost = 0,
        imageEventOverviewUrl = "/medias/Internetsucht-Kachel-kl.jpg?context=bWFzdGVyfHJvb3R8MjU1MTZ8aW1hZ2UvanBlZ3xoOTgvaDM3LzkxMDU5MTM0NzkxOTguanBnfDk4ODRjZjAzOTBmMjhlMmVkYWJiYzVkY2I5ZGZmZWE0YWMwNjQxN2FmYmZkNDc2ZGI4NmFmYzFiMmI4YWEwY2I",
        allowMultiBooking = true,
        eventLocationZipCity = "01234 Musterstadt",
        imageFooterUrl = "",
        plusImageUrl = "",
        arrangementType = "",
        maxParticipants = 0,
        leadImageUrl = "",
        organizationUnit = "Musterkasse Filiale Musterstadt",
        pageHeading = "Belastungen im Alltag - Wie gehe ich damit um?",
        privacyIconUrl = ""
    )


}

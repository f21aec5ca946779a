/*
 * Sample data for the health course details screen, with no logic of its own. It holds one screen
 * UI configuration filled with German labels and one course details record, both as vals on a
 * singleton object. Kotlin builds them once, on first access to the object, so any caller can read
 * them without a repository or a view model.
 */
package de.quadetia.pro.healthcoursenw.ui.details.view

import de.quadetia.pro.healthcoursenw.ui.details.model.CourseDetailsModel
import de.quadetia.pro.healthcoursenw.ui.details.model.DateModel
import de.quadetia.pro.healthcoursenw.ui.details.model.HealthCourseNwScreenUIConfig

object HealthCourseNwPreviewParameterData {

    /**
     * Sets every label and headline the screen config takes. The serviceWebLink value ends in an
     * open query parameter, so the string is only complete once an id is appended to it.
     */
    val previewUiConfig = HealthCourseNwScreenUIConfig(
        titleFreeOfChargeLabel = "Kostenlos für Musterkasse Mitglieder",
        readMoreLabel = "Mehr lesen",
        readLessLabel = "Weniger lesen",
        singleDateHeadline = "Datum & Uhrzeit",
        seeFullCourse = "Ganze Veranstaltung anzeigen",
        seeFirstDayOnly = "Nur ersten Tag anzeigen",
        courseLocation = "Veranstaltungsort",
        bookingInfo = "Buchungsinformationen",
        partialBooked = "Diese Veranstaltung verfügt über eine begrenzte Teilnehmerzahl.",
        fullyBooked = "Deine Anmeldung prüfen wir zeitnah und melden uns anschließend mit einer verbindlichen Bestätigung über den von Dir gewünschten Kontaktkanal.",
        bookingInFormationHint = "Informationen zum Anmeldeprozess",
        bookingLabel = "Teilnahme anfragen",
        serviceWebLink = "https://www.musterkasse.example/pk/gesundheitskurse/gutschein/?booking_event_id=",
        bookingFormHeadline = "Teilnahme anfragen",
        cmsFetchErrorHeadline = "Der Inhalt konnte nicht geladen werden",
        cmsFetchErrorSubtitle = "Bitte versuche es später noch einmal.",
        wordingClock = "Uhr"
    )

    /**
     * Each field is filled with the type the model expects. Text fields left unused are empty
     * strings rather than null. isFreeToAll is an Int, here 0, and partialBooked is true. Date and
     * time values are plain strings in dd.MM.yyyy and HH:mm form, using the model's field names as
     * they stand (entDate). The five dates are not in calendar order: 22.11.2023 comes last, so
     * any code that needs order must sort them itself.
     */
    val previewCourseDetails = CourseDetailsModel(
        location = "Musterstraße 1",
        contact = "",
        erIdentNumber = "",
        bookingLink = "",
        dates = listOf(
            DateModel(
                startDate = "24.11.2023",
                startTime = "10:45",
                entDate = "24.11.2023",
                endTime = "09:45"
            ),
            DateModel(
                startDate = "26.11.2023",
                startTime = "10:45",
                entDate = "25.11.2023",
                endTime = "09:45"
            ),
            DateModel(
                startDate = "28.11.2023",
                startTime = "10:45",
                entDate = "27.11.2023",
                endTime = "09:45"
            ),
            DateModel(
                startDate = "30.11.2023",
                startTime = "10:45",
                entDate = "29.11.2023",
                endTime = "09:45"
            ),
            DateModel(
                startDate = "22.11.2023",
                startTime = "10:45",
                entDate = "21.11.2023",
                endTime = "09:45"
            )
        ),
        shortDescription = "Chatten, posten, streamen, liken und gamen: Das gehört zum Alltag von Kindern und Jugendlichen. Das Leben ist durch Smartphone, PC und Spielekonsole dauerhaft vernetzt. Die Grenzen zwischen online und offline verwischen immer mehr. Viele Kinder und Jugendliche sind bei digitalen Medien zwar fitter als ihre Eltern, jedoch sind sie oft zu sorglos im Umgang mit eigenen und fremden Daten. In unserem Elternabend geben wir Ihnen Tipps und Tricks für ein gesundes Aufwachsen mit sozialen Medien.",
        fullDescription = "",
        isFreeToAll = 0,
        imageUrl = "/medias/Internetsucht-Kachel-kl.jpg?context=bWFzdGVyfHJvb3R8MjU1MTZ8aW1hZ2UvanBlZ3xoOTgvaDM3LzkxMDU5MTM0NzkxOTguanBnfDk4ODRjZjAzOTBmMjhlMmVkYWJiYzVkY2I5ZGZmZWE0YWMwNjQxN2FmYmZkNDc2ZGI4NmFmYzFiMmI4YWEwY2I",
        partialBooked = true,
        location2 = "01234 Musterstadt",
        nextLocation = "",
        disclaimer = "",
        district_number = "",
        nextLocationId = 0,
        nextLocationZip = "",
        nextLocationCity = "Musterkasse Filiale Musterstadt",
        keyFacts = "Belastungen im Alltag - Wie gehe ich damit um?",
        offerRegion = "",
    )
}

/*
 * Holds fixed sample data for previewing the event detail screen: one label configuration and one
 * event model. Both are built when the object is first accessed. PreviewEventDetailScreen reads
 * them and wraps the model in a Success state.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.view

import de.ey.opencontract.uicomponents.pill.Blue
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DateModel
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DetailScreenUIConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.model.EventDetailModel

/**
 * Kept as vals on a singleton, so every preview reads the same instances.
 */
object EventDetailsPreviewParameterData {
    /**
     * Ten German label strings passed by position, so their order must follow
     * DetailScreenUIConfig's constructor. Swapping two String parameters still compiles but shows
     * the wrong text. They cover read more and read less, provider, venue, a load error with a
     * retry hint, date and time, a participation request, and showing the whole event versus only
     * its first day.
     */
    val uiConfig = DetailScreenUIConfig(
        "Mehr lesen",
        "Weniger lesen",
        "Kursanbieter",
        "Veranstaltungsort",
        "Der Inhalt konnte nicht geladen werden",
        "Datum & Uhrzeit",
        "Teilnahme anfragen",
        "Ganze Veranstaltung anzeigen",
        "Nur ersten Tag anzeigen",
        "Bitte versuche es später noch einmal."
    )

    /**
     * Named arguments fill every field. This gives five date entries, a multi-sentence
     * description, an offline event with a zip code, a numeric status with its label text, and the
     * Blue badge colour from the shared pill components.
     */
    val previewModel = EventDetailModel(
        address = "Ludwigsburg",
        contact = "Petra Muster",
        dates = listOf(
            DateModel(
                eventStartDate = "24.11.2023",
                eventStartTime = "10:45",
                eventEndDate = "24.11.2023",
                eventEndTime = "09:45"
            ),
            DateModel(
                eventStartDate = "26.11.2023",
                eventStartTime = "10:45",
                eventEndDate = "25.11.2023",
                eventEndTime = "09:45"
            ),
            DateModel(
                eventStartDate = "28.11.2023",
                eventStartTime = "10:45",
                eventEndDate = "27.11.2023",
                eventEndTime = "09:45"
            ),
            DateModel(
                eventStartDate = "30.11.2023",
                eventStartTime = "10:45",
                eventEndDate = "29.11.2023",
                eventEndTime = "09:45"
            ),
            DateModel(
                eventStartDate = "22.11.2023",
                eventStartTime = "10:45",
                eventEndDate = "21.11.2023",
                eventEndTime = "09:45"
            )
        ),
        description = "Unser Rücken mit seinen Muskeln und Bändern wird im Alltag normalerweise viel zu wenig gefordert. Doch eine kräftige, dehnfähige Muskulatur ist der beste Schutz gegen Rückenschmerzen. In diesem Einsteigerkurs lernen Sie, Ihre Wirbelsäule mit ausgewählten Dehnungs- und Kräftigungsübungen zu mobilisieren und zu stabilisieren. Sie erhalten außerdem Anregungen für rückengesundes Leben in Homeoffice, Büro und weiteren Bereichen des täglichen Lebens. Die Übungen können Sie gut zu Hause weiterführen, da sie überwiegend ohne Einsatz von Geräten nur mit dem eigenen Körpergewicht durchgeführt werden. Stärken Sie sich den Rücken, machen Sie mit. Ein Kurs besteht aus acht Terminen.",
        duration = "10:45",
        eventId = 336979,
        imagePath = "https://picsum.photos/279/184",
        isOnlineEvent = false,
        locationAddressZip = "71636",
        ownerName = "Beispielanbieter Süd",
        registrationFrom = "24.11.2023",
        seat = "09:45",
        status = 4,
        statusLabel = "Bereits begonnen",
        title = "Musterstraße 1",
        typeLabel = "Gesundheitskurs - Rückenfit durch Kräftigung",
        badgeBackgroundColor = Blue
    )
}

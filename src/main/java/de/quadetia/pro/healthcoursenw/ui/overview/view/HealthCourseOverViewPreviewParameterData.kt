/*
 * Holds fixed sample values for the health course overview: one fully filled screen configuration
 * with German UI texts and one events model of five calendar events. Both are read-only properties
 * of a singleton object, and nothing here takes input or computes anything. Any screen or list
 * code that needs an OverViewScreenUiConfig or a CalendarEventsDataModel can read these values
 * directly instead of building its own.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEvent
import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig

/**
 * Being a Kotlin object, its two values are created once, when the object is first accessed, and
 * every reader after that gets those same instances.
 */
object HealthCourseOverViewPreviewParameterData {

    /**
     * Supplies a value for every text slot of the overview configuration. headerText puts a
     * <highlight> tag pair and a newline inside the string itself, so any header that renders it
     * receives the markup as part of the text. headerSubtitle and headerTitle carry identical
     * text. radiusValues gives six LocationDistanceModel entries, each pairing a value string with
     * its display label, in the order listed here. The empty-list and network-error texts cover
     * the same EmptyCourseState and error paths that the list content can show.
     */
    val previewConfig = OverViewScreenUiConfig(
        headerText = "<highlight>Hier findest Du</highlight>\n Veranstaltungen",
        headerSubtitle = "PLZ / Ort / Straße",
        inputFieldHeadline = "z. B. 01067, Dresden, Hauptstraße",
        buttonTitle = "Nach Ort suchen",
        headerTitle = "PLZ / Ort / Straße",
        myLocationTitle = "Mein Standort",
        locationPermissionDeniedTitle = "Du hast die Ermittlung Deines Standortes nicht erlaubt",
        locationPermissionDeniedText = "Bitte gebe Deinen Standort manuell ein. Falls Du die Standortermittlung dennoch nutzen möchtest, kannst Du dies in den Einstellungen Deines Gerätes ändern.",
        locationPermissionDeniedActionText = "Zu den Geräteeinstellungen",
        locationPermissionDeniedCloseText = "Schließen",
        locationTimeoutTitle = "Standortermittlung fehlgeschlagen",
        locationTimeoutText = "Es tut mir leid, dass hat nicht geklappt. Bitte gebe Deinen Standort manuell ein.",
        locationPermissionProvideGpsLocationText = "Du hast die Ermittlung Deines Standortes nicht erlaubt. Wenn Du „Mein Standort“ nutzen möchtest, musst Du GPS in den Einstellungen Deines Geräts aktivieren.",
        locationPermissionProvideGpsLocationActionText = "Geräteeinstellungen öffnen",
        radiusLabel = "Umkreis",
        radiusValues = listOf(
            LocationDistanceModel("5", "5 km"),
            LocationDistanceModel("10", "10 km"),
            LocationDistanceModel("20", "20 km"),
            LocationDistanceModel("30", "50 km"),
            LocationDistanceModel("40", "100 km"),
            LocationDistanceModel("", "Bundesweit")
        ),
        emptyListTitle = "Es tut uns leid!",
        emptyListText = "Leider finde ich keine Veranstaltungen für Deine Suchanfrage.",
        emptyListButtonText = "Alle Veranstaltungen anzeigen",
        networkErrorTitle = "Der Inhalt konnte nicht geladen werden",
        networkErrorMessage = "Bitte versuche es später noch einmal."
    )

    /**
     * Wraps five CalendarEvent entries, with ids 1 to 5 in ascending order, in a single
     * CalendarEventsDataModel. All five share the same thumbnail string and a serviceId of -1.
     * Events 2 and 5 share a location, and the last two share a date string, so anything fed with
     * this data sees repeated values. The titles vary a lot in length, and every excerpt is
     * already cut short and ends in an ellipsis.
     */
    val previewEvents = CalendarEventsDataModel(
        listOf(
            CalendarEvent(
                id = 1,
                title = "Bunte Rezeptideen für die Herbstküche (Teil 1)",
                excerpt = "In diesem Angebot zeigen wir Ihnen, wie Sie mit einer Auswahl an regionalen und saison...",
                thumbnail = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
                serviceId = -1,
                eventLocation = "Niesky",
                date = "22.11.2022"
            ),
            CalendarEvent(
                id = 2,
                title = "Tschüss Hotel Mama",
                excerpt = "Wenn Kinder groß werden gehört es auch dazu, sich mit unangenehmen Themen zu beschäfti...",
                thumbnail = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
                serviceId = -1,
                eventLocation = "Torgau",
                date = "28.11.2022"
            ),
            CalendarEvent(
                id = 3,
                title = "Generation like - Tipps und Tricks für ein gesunden Aufwachsen in sozialen Netzwerken",
                excerpt = "Chatten, posten, streamen, liken und gamen: Das gehört zum Alltag von Kindern und Juge...",
                thumbnail = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
                serviceId = -1,
                eventLocation = "Digital",
                date = "29.11.2022"
            ),
            CalendarEvent(
                id = 4,
                title = "Betreuung von Hilfebedürftigen mit Pflegebedarf",
                excerpt = "Erhalten Sie zum Auftakt unserer Veranstaltungsreihe einen grundlegenden Ei...",
                thumbnail = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
                serviceId = -1,
                eventLocation = "Auerbach/Vogtland",
                date = "30.11.2022"
            ),
            CalendarEvent(
                id = 5,
                title = "Vorsorgen aber richtig",
                excerpt = "Auf dem Weg in die Selbstständigkeit ist es mit der Suche nach einer Wohnung oder Unte...",
                thumbnail = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
                serviceId = -1,
                eventLocation = "Torgau",
                date = "30.11.2022"
            )
        )
    )
}

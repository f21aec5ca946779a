/*
 * Supplies fixed sample data for showing the event calendar overview screen in a design-time
 * preview instead of from a live source. It builds one OverViewScreenUiConfig with every German
 * label and message the screen's search, location, empty and error states take, plus a
 * CalendarEventsDataModel of five hard-coded events. The preview function reads both properties
 * and wraps the events in EventsState.Success. Changing a value here changes only what the preview
 * shows.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEvent
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig

/**
 * As a Kotlin object this is a singleton. Both properties are built once, on first access to the
 * object, and the same instances go to every caller.
 */
object EventCalendarOverViewPreviewParameterData {
    /**
     * Every argument is a plain string except locationDistanceDropdownItems. That is a list of
     * LocationDistanceModel pairs whose second value is the shown text, such as "20 km", and whose
     * first is the bare number, such as "20". The last entry breaks that pattern: its first value
     * is empty and its text is "Bundesweit". Unlike the other labels, screenTitle carries inline
     * highlight tags and a line break inside the string itself.
     */
    val uiConfig = OverViewScreenUiConfig(
        screenTitle = "<highlight>Hier findest Du</highlight>\n Veranstaltungen",
        searchInputLabel = "PLZ / Ort / Straße",
        searchInputPlaceholder = "z. B. 01067, Dresden, Hauptstraße",
        searchInputSearchButtonText = "Nach Ort suchen",
        searchInputTitle = "PLZ / Ort / Straße",

        myLocationButtonText = "Mein Standort",
        myLocationErrorStateMessageMain = "Du hast die Ermittlung Deines Standortes nicht erlaubt",
        myLocationErrorStateMessageSubline = "Bitte gebe Deinen Standort manuell ein. Falls Du die Standortermittlung dennoch nutzen möchtest, kannst Du dies in den Einstellungen Deines Gerätes ändern.",
        myLocationErrorStateDeviceSettingsButtonText = "Zu den Geräteeinstellungen",
        myLocationErrorStateManualInputButtonText = "Schließen",
        myLocationErrorStateGenericErrorMessageMain = "Standortermittlung fehlgeschlagen",
        myLocationErrorStateGenericErrorMessageSubline = "Es tut mir leid, dass hat nicht geklappt. Bitte gebe Deinen Standort manuell ein.",

        locationPermissionBottomSheetText = "Du hast die Ermittlung Deines Standortes nicht erlaubt. Wenn Du „Mein Standort“ nutzen möchtest, musst Du GPS in den Einstellungen Deines Geräts aktivieren.",
        locationPermissionBottomSheetButtonText = "Geräteeinstellungen öffnen",
        locationDistanceDropdownLabel = "Umkreis",
        locationDistanceDropdownItems = listOf(
            LocationDistanceModel("5", "5 km"),
            LocationDistanceModel("10", "10 km"),
            LocationDistanceModel("20", "20 km"),
            LocationDistanceModel("50", "50 km"),
            LocationDistanceModel("100", "100 km"),
            LocationDistanceModel("", "Bundesweit"),
        ),

        emptyStateTitle = "Es tut uns leid!",
        emptyStateText = "Leider finde ich keine Veranstaltungen für Deine Suchanfrage.",
        emptyStateResetSearchButtonLabel = "Alle Veranstaltungen anzeigen",

        errorStateTitle = "Der Inhalt konnte nicht geladen werden",
        errorStateText = "Bitte versuche es später noch einmal.",
    )

    /**
     * The five events differ only in id, title, subline, place and date. All of them share one
     * image URL and the locationId -1. Ids run 1 to 5, and dates are dd.MM.yyyy strings in
     * ascending order, with two events on the same last day. Each subline is already shortened and
     * ends in an ellipsis, so the preview shows truncated text as given.
     */
    val events = CalendarEventsDataModel(listOf(
        CalendarEvent(
            id = 1,
            title = "Bunte Rezeptideen für die Herbstküche (Teil 1)",
            subline = "In diesem Angebot zeigen wir Ihnen, wie Sie mit einer Auswahl an regionalen und saison...",
            imageUrl = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
            locationId = -1,
            locationName = "Niesky",
            date = "22.11.2022",
        ),
        CalendarEvent(
            id = 2,
            title = "Tschüss Hotel Mama",
            subline = "Wenn Kinder groß werden gehört es auch dazu, sich mit unangenehmen Themen zu beschäfti...",
            imageUrl = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
            locationId = -1,
            locationName = "Torgau",
            date = "28.11.2022",
        ),
        CalendarEvent(
            id = 3,
            title = "Generation like - Tipps und Tricks für ein gesunden Aufwachsen in sozialen Netzwerken",
            subline = "Chatten, posten, streamen, liken und gamen: Das gehört zum Alltag von Kindern und Juge...",
            imageUrl = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
            locationId = -1,
            locationName = "Digital",
            date = "29.11.2022",
        ),
        CalendarEvent(
            id = 4,
            title = "Betreuung von Hilfebedürftigen mit Pflegebedarf",
            subline = "Erhalten Sie zum Auftakt unserer Veranstaltungsreihe einen grundlegenden Ei...",
            imageUrl = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
            locationId = -1,
            locationName = "Auerbach/Vogtland",
            date = "30.11.2022",
        ),
        CalendarEvent(
            id = 5,
            title = "Vorsorgen aber richtig",
            subline = "Auf dem Weg in die Selbstständigkeit ist es mit der Suche nach einer Wohnung oder Unte...",
            imageUrl = "https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
            locationId = -1,
            locationName = "Torgau",
            date = "30.11.2022",
        )
    ))

}

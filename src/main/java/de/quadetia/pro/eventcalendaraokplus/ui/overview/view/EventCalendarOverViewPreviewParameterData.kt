/*
 * Holds fixed sample data for Compose previews: a complete screen configuration and a short list
 * of events. The overview preview wraps eventsData in EventsState.Success and passes uiConfig as
 * the screen config. Every text the header, both location modals and the empty state read
 * therefore has a value. Changing these values changes what the previews show.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEvent
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig

/**
 * An object, so all previews share one instance. Both properties are internal and are visible only
 * inside this module.
 */
object EventCalendarOverViewPreviewParameterData {

    /**
     * The perimeters list has six entries, each pairing a value with its display label. The route
     * applies perimeters[1] of its config right after an address is chosen; with this list, that
     * is the 10 km entry. errorState1Title, errorState1Text and errorState1ButtonText feed the
     * empty state while a location search is applied, and errorTitle and errorText feed it when
     * none is. In the search modal, dialogboxButton1 labels the permission dialog's dismiss button
     * and dialogboxButton2 its settings button.
     */
    internal val uiConfig = OverViewScreenUiConfig(
        title = "<highlight>Hier findest Du</highlight>\n Veranstaltungen",
        locationText = "PLZ / Ort / Straße",
        locationHelper = "z. B. 01067, Dresden, Hauptstraße",
        locationTitle = "Nach Ort suchen",
        locationLabel = "PLZ / Ort / Straße",
        locationListItem = "Mein Standort",
        dialogboxTitle = "Du hast die Ermittlung Deines Standortes nicht erlaubt",
        dialogboxText = "Bitte gebe Deinen Standort manuell ein. Falls Du die Standorte" +
                    "rmittlung dennoch nutzen möchtest, kannst Du dies in den " +
                    "Einstellungen Deines Gerätes ändern.",
        dialogboxButton2 = "Zu den Geräteeinstellungen",
        dialogboxButton1 = "Schließen",
        errorDialogboxTitle = "Standortermittlung fehlgeschlagen",
        errorDialogboxDescription = "Es tut mir leid, dass hat nicht geklappt. Bitte gebe " +
                    "Deinen Standort manuell ein.",
        infocardText = "Du hast die Ermittlung Deines Standortes nicht erlaubt. Wenn" +
                    " Du „Mein Standort“ nutzen möchtest, musst Du GPS in den Einstellungen Deines Geräts aktivieren.",
        infocardButtonText = "Geräteeinstellungen öffnen",
        perimeterButtonText = "Umkreis",
        perimeters =  listOf(LocationDistanceModel("5", "5 km"),
                    LocationDistanceModel("10", "10 km"),
                    LocationDistanceModel("20", "20 km"),
                    LocationDistanceModel("50", "50 km"),
                    LocationDistanceModel("100", "100 km"),
                    LocationDistanceModel("", "Bundesweit")),
        errorState1Title = "Es tut uns leid!",
        errorState1Text = "Leider finde ich keine Veranstaltungen für Deine Suchanfrage.",
        errorState1ButtonText = "Alle Veranstaltungen anzeigen",
        errorTitle = "Der Inhalt konnte nicht geladen werden",
        errorText = "Bitte versuche es später noch einmal."
    )

    /**
     * Five sample events with unique ids 1 to 5. They share one image URL. Torgau appears twice, so the preview also shows a repeated city. Teasers are
     * stored already cut short and end in "...".
     */
    internal val eventsData = CalendarEventsDataModel(
        events = listOf(
            CalendarEvent(
                id = 1,
                imageUrl = "https://images.example/wp-content/uploads/2019/01/" +
                        "health_images_1.14-04-1.png",
                city = "Niesky",
                startDate = "22.11.2022",
                title = "Bunte Rezeptideen für die Herbstküche (Teil 1)",
                description = "In diesem Angebot zeigen wir Ihnen, wie Sie mit einer Auswahl an " +
                        "regionalen und saison..."
            ),
            CalendarEvent(
                id = 2,
                imageUrl = "https://images.example/wp-content/uploads/2019/01/" +
                        "health_images_1.14-04-1.png",
                city = "Torgau",
                startDate = "28.11.2022",
                title = "Tschüss Hotel Mama",
                description = "Wenn Kinder groß werden gehört es auch dazu, sich mit unangenehmen " +
                        "Themen zu beschäfti..."
            ),
            CalendarEvent(
                id = 3,
                imageUrl = "https://images.example/wp-content/uploads/2019/01/" +
                        "health_images_1.14-04-1.png",
                city = "Digital",
                startDate = "29.11.2022",
                title = "Generation like - Tipps und Tricks für ein gesunden Aufwachsen in " +
                        "sozialen Netzwerken",
                description = "Chatten, posten, streamen, liken und gamen: Das gehört zum Alltag von " +
                        "Kindern und Juge...",
            ),
            CalendarEvent(
                id = 4,
                imageUrl = "https://images.example/wp-content/uploads/2019/01/" +
                        "health_images_1.14-04-1.png",
                city = "Auerbach/Vogtland",
                startDate = "30.11.2022",
                title = "Betreuung von Hilfebedürftigen mit Pflegebedarf",
                description = "Erhalten Sie zum Auftakt unserer Veranstaltungsreihe einen " +
                        "grundlegenden Ei..."
            ),
            CalendarEvent(
                id = 5,
                imageUrl = "https://images.example/wp-content/uploads/2019/01/" +
                        "health_images_1.14-04-1.png",
                city = "Torgau",
                startDate = "30.11.2022",
                title = "Vorsorgen aber richtig",
                description = "Auf dem Weg in die Selbstständigkeit ist es mit der Suche nach einer" +
                        " Wohnung oder Unte..."
            )
        )
    )
}

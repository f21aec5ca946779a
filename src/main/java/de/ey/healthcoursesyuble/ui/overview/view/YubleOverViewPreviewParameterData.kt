/*
 * Holds fixed sample data for the course overview screen. It provides one screen configuration
 * filled with German label texts and filter options, and one course result built from the shared
 * sample course. Both values are created once, when the object is first accessed, and nothing in
 * this file changes them afterwards.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.healthcoursesyuble.ui.overview.model.CourseDataModel
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig

/**
 * Declared as an object, so every reader gets the same two instances instead of building new ones
 * on each access.
 */
object YubleOverViewPreviewParameterData {

    /**
     * Every text field of the configuration is given a fixed German string. The distance options
     * are five radius labels from 5 km to 40 km, and each has an empty id, so the entries differ
     * only by their label text. The certification, course type, course and detail course type
     * lists are left empty, so this configuration carries no entries for them.
     */
    val previewUiConfig = OverViewScreenUiConfig(
        turnOnLocationServiceButtonLabel = "Zu den Geräteeinstellungen",
        locationPermissionPermanentlyDeclinedLabel = "healthcourses_dialogbox_text",
        locationPermissionPermanentlyDeclinedMessage = "Du hast die Ermittlung Deines Standortes nicht erlaubt",
        locationPermissionPermanentlyDeclinedDescription = "Es tut mir leid, dass hat nicht geklappt. Bitte gebe Deinen Standort manuell ein.",
        locationNotFoundLabel = "Standortermittlung fehlgeschlagen",
        locationNotFoundMessage = "Leider finde ich keine Kurse für Deine Suchanfrage.",
        locationNotFoundButtonLabel = "Alle Kurse anzeigen",
        locationNotActivatedTitle = "Es tut uns leid!",
        locationNotActivatedDescription = "Bitte versuche es später noch einmal.",
        errorFetchingCoursesTitle = "Der Inhalt konnte nicht geladen werden",
        errorFetchingCoursesDescription = "Du hast die Ermittlung Deines Standortes nicht erlaubt. Wenn Du „Mein Standort“ nutzen möchtest, musst Du GPS in den Einstellungen Deines Geräts aktivieren.",
        errorFetchingCoursesButtonLabel = "Geräteeinstellungen öffnen",

        distanceList = listOf(
            LocationDistanceModel(id = "", "5 km"),
            LocationDistanceModel(id = "", "10 km"),
            LocationDistanceModel(id = "", "20 km"),
            LocationDistanceModel(id = "", "30 km"),
            LocationDistanceModel(id = "", "40 km")
        ),

        locationTextFieldHint = "PLZ / Ort eingeben",
        myLocationRadioButtonLabel = "Mein Standort",
        locationInputTextFieldLabel = "PLZ / Ort",
        locationInputModalTitle = "Nach Ort suchen",
        locationInputModalText = "Finde Gesundheitskurse online und in Deiner Nähe",
        distanceSelectionTitle = "Umkreis",

        setSbmLabel = "<highlight>Hier findest Du</highlight>\n Gesundheitskurse",
        setSbmTitle = "healthcourses_imagecard_address_text",
        setSbmSubtitle = "z. B. 01067 Dresden",

        turnOnLocationServiceText = "Zu den Geräteeinstellungen",
        turnOnLocationServiceCloseText = "Schließen",
        certificationList = emptyList(),
        courseTypes = emptyList(),
        courseList = emptyList(),
        priceCheckboxLabel = "Nur Direktbuchung",
        resetCheckboxLabel = "Deine Filteroptionen wurden zurückgesetzt.",
        resetSnackbarActionLabel = "Okay",
        applyFirstFilterButtonLabel = "Filter anwenden",
        applyFiltersTertiaryActionLabel = "Zurücksetzen",
        applyFiltersTertiaryActionToolTipLabel = "Wähle „Kurs vor Ort“ als Kursart aus, um diesen Filter nutzen zu können.",
        courseTypesTitle = "Kursart",
        detailCourseTypeList = emptyList(),
        accessibilityTitle = "Verfügbarkeit und Buchung",
        timeOfDayTitle = "Tag und Uhrzeit",
        certificationsTitle = "Kategorie",
        priceCheckboxTitle = "Extras",
        fromTimeLabel = "Start frühestens",
        toTimeLabel = "Ende spätestens",
        fromTimeText = "07:00 Uhr",
        toTimeText = "18:00 Uhr",
        applyFiltersMainActionLabel = "Kurse filtern",

        )

    /**
     * Builds five courses as copies of previewCourse that change only the id, giving "0" through
     * "4", so each entry has a distinct id while all other fields stay equal. The totalCount of 5
     * matches the number of courses in the list. previewCourse is a top-level value from the
     * neighbouring file, and it is initialized by the time this object reads it.
     */
    val previewCourseData = CourseDataModel(
        totalCount = 5,
        courses = mutableListOf(
            previewCourse.copy(id = "0"),
            previewCourse.copy(id = "1"),
            previewCourse.copy(id = "2"),
            previewCourse.copy(id = "3"),
            previewCourse.copy(id = "4"),
        ),
        lastHeight = 60
    )
}

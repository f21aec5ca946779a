package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventsDataModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig

/**
 * Class that provide mocked data for the overview screen previews
 */
object EventCalenderOverViewPreviewParameterData {

    /**
     *  Mocked ui config of the screen
     */
    val uiConfig: OverViewScreenUiConfig = OverViewScreenUiConfig(
        enableLocationBtnLabelText = "Zu den Geräteeinstellungen",
        enableLocationImageDesc = "event_calenderbawu_dialogbox_text",
        enableLocationPermissionText = "Du hast die Ermittlung Deines Standortes nicht erlaubt",
        enableLocationCardBodyText = "Es tut mir leid, dass hat nicht geklappt. Bitte gebe Deinen Standort manuell ein.",
        enableLocationCardHeaderText = "Standortermittlung fehlgeschlagen",
        toolbarOverviewDetailsText = "",
        toolbarOverviewFiltersText = "",
        toolbarOverviewLinksText = "",
        noSearchResultTitleText = "Leider finde ich keine Kurse für Deine Suchanfrage.",
        noSearchResultUrlBtnText = "Alle Kurse anzeigen",
        errorContentTitle = "Es tut uns leid!",
        errorContentDetail = "Bitte versuche es später noch einmal.",
        errorGeneralText = "Der Inhalt konnte nicht geladen werden",
        accessCoarseLocationNotGrantedText = "Du hast die Ermittlung Deines Standortes nicht erlaubt. Wenn Du „Mein Standort“ nutzen möchtest, musst Du GPS in den Einstellungen Deines Geräts aktivieren.",
        openDeviceSettingsBtnLabel = "Geräteeinstellungen öffnen",
        radioGroupOptions = listOf(
            LocationDistanceModel(
                distance = "5",
                label = "5 km",
            ),
            LocationDistanceModel(
                distance = "10",
                label = "10 km",
            ),
            LocationDistanceModel(
                distance = "20",
                label = "20 km",
            ),
            LocationDistanceModel(
                distance = "30",
                label = "50 km",
            ),
            LocationDistanceModel(
                distance = "40",
                label = "100 km",
            ),
            LocationDistanceModel(
                distance = "",
                label = "Bundesweit",
            ),
        ),
        locationModalSearchByPLZPlaceHolderText = "PLZ / Ort eingeben",
        locationModalSearchByCurrentLocationBtnTitleText = "Mein Standort",
        locationModalSearchByAddressTitleText = "PLZ / Ort",
        locationModalSearchByAddressBtnText = "Nach Ort suchen",
        locationModalTitleText = "Finde Gesundheitskurse online und in Deiner Nähe",
        locationModalRadioGroupUpperTitle = "Umkreis",
        locationModalCurrentPositionText = "<highlight>Deine Ergebnisse für</highlight>\n Gesundheitskurse",
        locationModalImageCardDescription = "eventCalenderBawu_imagecard_address_text",
        locationModalPlzPlaceHolderText = "z. B. 01067 Dresden",
        locationModalEnableLocationBtnText = "Zu den Geräteeinstellungen",
        locationModalCancelBtnText = "Schließen",
        radioGroupSelectedFilterList = emptyList(),
        filterContentBottomSheetHintMsg = "Deine Filteroptionen wurden zurückgesetzt.",
        filterContentBottomSheetApplyBtnText = "Okay",
        filterContentBottomSheetTitleText = "Filter anwenden",
        filterContentBottomSheetResetFiltersText = "Zurücksetzen",
        filterContentBottomSheetCourseTypeText = "Kursart",
        filterContentBottomSheetCourseTypesList = emptyList(),
        filterContentBottomSheetEventStateTypesList = emptyList(),
        filterContentBottomSheetDateAndTimeText = "Tag und Uhrzeit",
        filterContentBottomSheetDateFromText = "Start frühestens",
        filterContentBottomSheetDateToText = "Ende spätestens",
        filterContentBottomSheetTimeFromText = "Start frühestens",
        filterContentBottomSheetTimeToText = "Ende spätestens",
        filterContentBottomSheetFilterTitleText = "Kurse filtern",
        filterContentBottomSheetTimePickerTitleText = "Uhr",
        filterContentBottomSheetTimePickerOkText = "OK",
        filterContentBottomSheetTimePickerCancelText = "Abbrechen",
        filterContentBottomSheetTimePickerLegendText = "Zeit auswählen",
        filterContentBottomSheetAvailablePlacesPickerRangeSliderText = "Plätze verfügbar",
        filterContentBottomSheetTimePickerRangeSliderLowerItemText = "Wenig verfügbare Plätze",
        filterContentBottomSheetTimePickerRangeSliderHigherItemText = "Von",
        filterContentBottomSheetTimePickerRangeSliderHigherItemThumbBalloonText = "Bis",
        filterContentBottomSheetAppliedChoicesLeadingText = "",
        filterContentBottomSheetAppliedChoicesEndingText = "",
        filterContentBottomSheetAvailabilityText = "Verfügbarkeit",
        filterContentBottomSheetChosenDateText = "Datum",
        filterContentBottomSheetBookIconDesc = null,
        filterContentBottomSheetDateRangeIconDesc = null,
        filterContentBottomSheetTimedAccessItemIconDesc = null,
        filterContentBottomSheetOnlineTypeItemIconDesc = null,
        filterContentBottomSheetMaximumPlacesLoadErrorActionBtnLabel = null,
        filterContentBottomSheetPlacesPickerItemsTitleText = null,
        badgeItemText = null,
        badgeItemPositiveBtnText = null,
        badgeItemDismissBtnText = null,
    )


    /**
     * Mocked data of the event items list
     */
    val eventsData: EventsDataModel = EventsDataModel(
        eventsListData = listOf(
            EventModel(
                id = 1,
                courseTitle = "Onlinepräventionskurs Pilates",
                courseImageSrc = "https://picsum.photos/279/184",
                eventStateId = 2,
                eventStateName = "Plätze verfügbar",
                placeName = "Beispielstr. 1",
                placeCity = "Stuttgart",
                placePostalCode ="70176",
                timeStart = "16:00",
                timeEnd = "17:00",
                startDate = "01.01.2024",
                endDate = "03.01.2024",
                false,
            ),
            EventModel(
                id = 2,
                courseTitle = "Onlinepräventionskurs Pilates",
                courseImageSrc = "https://picsum.photos/279/184",
                eventStateId = 1,
                eventStateName = "Wenig Plätze verfügbare",
                placeName = "Onlinekurs",
                placeCity = "",
                placePostalCode = "",
                timeStart = "11:00",
                timeEnd = "12:00",
                startDate = "01.01.2024",
                endDate = "03.01.2024",
                false,
            ),
            EventModel(
                id = 3,
                courseTitle = "Onlinepräventionskurs Pilates",
                courseImageSrc = "https://picsum.photos/279/184",
                eventStateId = 4,
                eventStateName = "Wenig Plätze verfügbare",
                placeName = "Beispielstr. 1",
                placeCity = "Stuttgart",
                placePostalCode ="70176",
                timeStart = "13:00",
                timeEnd = "14:00",
                startDate = "01.01.2024",
                endDate = "03.01.2024",
                false,
            ),
            EventModel(
                id = 5,
                courseTitle = "Bunte Rezeptideen für die Herbstküche (Teil 1)",
                courseImageSrc = "https://picsum.photos/279/184",
                eventStateId = 3,
                eventStateName = "Bereits begonnen",
                placeName = "Beispielstr. 1",
                placeCity = "Stuttgart",
                placePostalCode ="776",
                timeStart = "16:00",
                timeEnd = "17:00",
                startDate = "01.01.2024",
                endDate = "03.01.2024",
                false,
            ),
            EventModel(
                id = 6,
                courseTitle = "Onlinepräventionskurs Pilates",
                courseImageSrc = "https://picsum.photos/279/184",
                eventStateId = 4,
                eventStateName = "Kurs beendet",
                placeName = "Onlinekurs",
                placeCity = "",
                placePostalCode = "",
                timeStart = "19:00",
                timeEnd = "20:00",
                startDate = "01.01.2024",
                endDate = "03.01.2024",
                false,
            ),
        )
    )
}

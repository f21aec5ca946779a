package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model

/**
 * Hard-coded German sample texts, shared as one fixed instance because this is an object.
 */
object CourseBookingPreviewParameter{
    /**
     * Not every field is set here. The three link fields, courseBookingErrorTitle and
     * courseBookingErrorText keep their empty-string defaults, so code reading them from this
     * instance gets "".
     */
    val previewUiConfig = CourseBookingUiConfig(
        courseBookingError1Button = "Okay",
        courseBookingError1Text = "Bitte versuchen Sie, den Vorgang erneut zu starten.",
        courseBookingError1Title = "Das hat nicht geklappt.",
        courseBookingError2Text = "Eine erneute Anmeldung ist nicht möglich.",
        courseBookingError2Title = "Sie haben sich bereits für den Kurs angemeldet.",
        courseBookingInput1 = "E-Mail*",
        courseBookingInput2 = "Telefonnummer*",
        courseBookingInputInvalidHelper = "Eingabe ungültig",
        courseBookingListItem1Caption = "Ich habe die Hinweise zur Kursteilnahme gelesen und akzeptiert",

        courseBookingListItem1TextButton1 = "Nutzungsbedingungen",
        courseBookingListItem1TextButton2 = "Datenschutzerklärung",
        courseBookingListItem1Title = "Datenschutzerklärung & Nutzungsbedingungen",
        courseBookingListItem2Caption = "Ich habe den Hinweis zu den Vorerkrankungen (Gesundheitsbeschwerden) gelesen und bestätige hiermit, dass keine der genannten Vorerkrankungen vorliegen",
        courseBookingListItem2TextButton1 = "Kontraindikationen",
        courseBookingListItem2Title = "Hinweis zu Vorkerkrankungen",
        courseBookingStickyButton1 = "Buchen",
        courseBookingStickyButton2 = "Abbrechen",
        courseBookingText = "Bitte geben Sie Ihre Daten ein, um die Kursbuchung anzufragen. Sie bekommen eine Bestätigung per Post.",
        courseBookingTitle= "Gesundheitskurs buchen"
    )
}

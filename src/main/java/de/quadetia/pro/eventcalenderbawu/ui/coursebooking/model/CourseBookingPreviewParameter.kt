/*
 * Holds one fixed CourseBookingUiConfig filled with German labels, hints and error texts for the
 * course booking screen, so code that needs a ready-made config can read it without building one.
 * As a Kotlin object it is created once on first access and shared by every caller.
 */
package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model

object CourseBookingPreviewParameter{
    /**
     * Only the named text fields are set here: the three link fields, errorTitle and errorText
     * keep their empty-string defaults, so any link or generic error text read from this value is
     * empty.
     */
    val previewUiConfig = CourseBookingUiConfig(
        error1Button = "Okay",
        error1Text = "Bitte versuchen Sie, den Vorgang erneut zu starten.",
        error1Title = "Das hat nicht geklappt.",
        error2Text = "Eine erneute Anmeldung ist nicht möglich.",
        error2Title = "Sie haben sich bereits für den Kurs angemeldet.",
        input1 = "E-Mail*",
        input2 = "Telefonnummer*",
        inputInvalidHelper = "Eingabe ungültig",
        listItem1Caption = "Ich habe die Hinweise zur Kursteilnahme gelesen und akzeptiert",

        listItem1TextButton1 = "Nutzungsbedingungen",
        listItem1TextButton2 = "Datenschutzerklärung",
        listItem1Title = "Datenschutzerklärung & Nutzungsbedingungen",
        listItem2Caption = "Ich habe den Hinweis zu den Vorerkrankungen (Gesundheitsbeschwerden) gelesen und bestätige hiermit, dass keine der genannten Vorerkrankungen vorliegen",
        listItem2TextButton1 = "Kontraindikationen",
        listItem2Title = "Hinweis zu Vorkerkrankungen",
        stickyButton1 = "Buchen",
        stickyButton2 = "Abbrechen",
        text = "Bitte geben Sie Ihre Daten ein, um die Kursbuchung anzufragen. Sie bekommen eine Bestätigung per Post.",
        title= "Gesundheitskurs buchen"
    )
}

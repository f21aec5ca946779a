/*
 * Fixed sample instances of the config and success models, filled with German display texts.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model

import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginSuccess
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel

/**
 * Arguments are positional, so their order follows the constructor: title, description, subTitle,
 * content, actions, footer, then the accept and skip button labels; the title puts a Unicode
 * line-separator escape inside highlight tags.
 */
val previewConfig = ConsentBeforeLoginConfigModel(
    "Du stehst <highlight>\u2028im Mittelpunkt!</highlight>",
    "Damit die App noch besser zu Dir und Deinen Bedürfnissen passt, möchte ich Deine Aktivitäten in der App erfassen und anonymisiert auswerten.",
    "Dafür bitte ich um Deine Zustimmung zur Erfassung Deines Nutzungsverhaltens in der App.",
    "Deine Zustimmung kannst Du natürlich jederzeit über die App-Einstellungen widerrufen. ",
    "Deine Zustimmung kannst Du natürlich jederzeit über die App-Einstellungen widerrufen. ",
    "Deine Zustimmung kannst Du natürlich jederzeit über die App-Einstellungen widerrufen. ",
    "Zustimmen",
    "Ablehnen"
)
/**
 * Wraps a model with empty actions text and a ConsentModel built without arguments.
 */
val previewSuccess = ConsentBeforeLoginSuccess(
    ConsentBeforeLoginModel(
        "",
        "Die Analyse erfolgt durch Adobe Experience Cloud, dabei werden Cookies auf Deinem Endgerät gespeichert. Die Daten dienen der Anzeige personalisierter und dynamischer Inhalte, sowie der Verbesserung der App und Marketingaktivitäten. Die gewonnenen Ergebnisse lassen keinen Rückschluss auf Deine persönlichen Daten und Aktivitäten zu.",
        ConsentModel(

        )
    )
)

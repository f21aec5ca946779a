/*
 * Pairs the actions and description texts with one ConsentModel for the consent-before-login
 * screen.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model

import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel

data class ConsentBeforeLoginModel(
    val actions: String,
    val description: String,
    val consent: ConsentModel,
)

/*
 * State carrying the before-login model once the repository returned a non-null one.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel

import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model.ConsentBeforeLoginModel

data class ConsentBeforeLoginSuccess(val consentBeforeLoginModel: ConsentBeforeLoginModel) : ConsentBeforeLoginState

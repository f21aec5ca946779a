/*
 * State set when the repository returns no before-login model.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel

object ConsentBeforeLoginFailure: ConsentBeforeLoginState

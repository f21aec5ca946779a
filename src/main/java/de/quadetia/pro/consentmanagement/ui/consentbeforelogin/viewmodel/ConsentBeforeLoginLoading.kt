/*
 * Initial state, held until the repository lookup in init finishes.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel

object ConsentBeforeLoginLoading: ConsentBeforeLoginState

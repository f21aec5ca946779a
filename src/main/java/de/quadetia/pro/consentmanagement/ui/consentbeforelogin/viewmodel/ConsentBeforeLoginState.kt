/*
 * Common type of the Loading, Success and Failure screen states.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel

interface ConsentBeforeLoginState

/*
 * Marker for navigation events the view model sends through its channel.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel

interface ConsentBeforeLoginNavigation

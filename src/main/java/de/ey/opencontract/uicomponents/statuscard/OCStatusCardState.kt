/*
 * Declares the closed set of status card states that OCStatusCard maps.
 */
package de.ey.opencontract.uicomponents.statuscard

sealed class OCStatusCardState

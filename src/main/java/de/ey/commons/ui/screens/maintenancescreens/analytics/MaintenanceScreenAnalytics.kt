/*
 * Groups the Actions and ScreenNames objects under one maintenance analytics namespace.
 */
package de.ey.commons.ui.screens.maintenancescreens.analytics

object MaintenanceScreenAnalytics {

    object Actions

    object ScreenNames
}

/*
 * Declares empty nested singleton objects that only group consent-management analytics names. None
 * of them holds any members.
 */
package de.quadetia.pro.consentmanagement.analytics

object ConsentManagementAnalytics {

    object ScreenNames

    object ConsentConstant

    object SnackBar

    object ConsentListingAction

    object ConsentHistoryAction

    object ConsentHistoryDetailAction

    object ConsentSettingsAction
}

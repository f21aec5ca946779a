/*
 * Sorts analytics names into screens, custom events, actions and content type values.
 */
package de.quadetia.pro.healthmagazin.analytics

internal object HealthMagazinAnalytics {
    object ScreenNames {
    }

    object CustomEvents {
    }

    object Actions {
    }

    object ContentTypeValue {
    }
}

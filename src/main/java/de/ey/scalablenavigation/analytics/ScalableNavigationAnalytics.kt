/*
 * Namespaces analytics constants by category in nested objects; every nested object declares no
 * members.
 */
package de.ey.scalablenavigation.analytics

object ScalableNavigationAnalytics {

    object EventType {
    }

    object Actions {
    }

    object SnackBar {
    }

    object CustomEvents {
    }

    object FeatureCriteria {
    }

    object ScreenNames {
    }

    object ContentTypeValue {
    }
}

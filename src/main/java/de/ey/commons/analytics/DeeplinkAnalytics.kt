/*
 * Holds deeplink analytics constants; the nested screen-name holder is empty.
 */
package de.ey.commons.analytics

object DeeplinkAnalytics {
    object ScreenNames {
    }
}

/*
 * Enumerates three URL scheme kinds, two of them HTTP and HTTPS.
 */
package de.ey.commons.utils.navigation

enum class QuadetiaUrlSchemes {
    HTTP,
    HTTPS,
    NAVIDAPRO_SCHEME
}

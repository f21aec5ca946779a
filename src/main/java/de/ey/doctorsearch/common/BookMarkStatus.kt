/*
 * Defines a two-value bookmark state: active or inactive.
 */
package de.ey.doctorsearch.common

enum class BookMarkStatus {
    ACTIVE,
    INACTIVE
}

package de.ey.challenge.configurations

/**
 * Week days by their upper-case English name, Monday first; the ordinal is the index of the day
 * texts in the recapture date picker config.
 */
enum class WeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
}

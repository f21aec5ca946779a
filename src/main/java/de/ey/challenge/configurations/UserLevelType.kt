package de.ey.challenge.configurations

/**
 * Level of a goal's user ("high", "medium", "low"); any other level is OTHER.
 */
enum class UserLevelType {
    HIGH,
    MEDIUM,
    LOW,
    OTHER,
}

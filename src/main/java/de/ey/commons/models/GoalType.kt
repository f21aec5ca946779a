package de.ey.commons.models

import kotlinx.serialization.Serializable

/**
 * Kind of goal (the same names as the goal_type route argument).
 */
@Serializable
enum class GoalType {
    Sports,
    Mental,
    Food,
}

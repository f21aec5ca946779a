/*
 * Bundles goal, challenge and activity identifiers with validator and goal types into one value
 * that kotlinx.serialization can encode and decode whole.
 */
package de.ey.challenge.challengedetail.model

import de.ey.challenge.configurations.GoalListingTypes
import kotlinx.serialization.Serializable

@Serializable
data class ExerciseDetailsNavigationData(
    val validatorType: ValidatorType,
    val goalID : String,
    val goalDbID : String,
    val challengeID : String,
    val goalType : GoalListingTypes,
    val currentActivityID : String,
    val isCurrentActivity : Boolean
)

/*
 * Groups analytics categories, such as screen names, actions and health goal attributes, as nested
 * singleton objects referenced by qualified name, for example ChallengeAnalytics.ScreenNames.
 */
package de.ey.challenge.analytics

object ChallengeAnalytics {
    object ContentTargetURL {

    }
    object HealthGoalId {

    }
    object Actions {

    }
    object ContentTypeValue {

    }
    object ScreenNames {

    }
    object CustomEvent {

    }
    object ExitTypes {

    }
    object HealthGoalLevel {

    }
    object HealthGoalListOrder {

    }
    object HealthGoalStatus {

    }
    object HealthGoalType {

    }
    object SnackBar {

    }
}

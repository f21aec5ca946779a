/*
 * Groups, for each health-goal area, the API paths for goal overview, goal details, challenge
 * details, user-level start, session reset and challenge-session start, along with a category
 * string and a start event name. Within one constant, every non-empty path shares a single service
 * prefix. Picking a constant therefore picks both the backend service to call and the labels that
 * go with that area.
 */
package de.ey.challenge.configurations

/**
 * All properties are constructor values fixed per constant. The category and startEventName
 * strings are set separately and are not derived from the paths.
 */
enum class GoalListingTypes(
    val goalOverviewPath: String,
    val goalsDetailPath: String,
    val challengeDetailPath: String,
    val userLevelStartPath: String,
    val resetSessionPath: String,
    val challengeSessionStartPath: String,
    val category: String,
    val startEventName: String,
) {
    /**
     * The Sports and Food reset paths contain a {goalId} template segment, so the goal id has to
     * be put in its place before the path is used.
     */
    Sports(
        goalOverviewPath = "/userchallenge/api/v1/user-challenge-sports/health-goal/goal-overview",
        goalsDetailPath = "/userchallenge/api/v1/user-challenge-sports/health-goal/goals-detail",
        challengeDetailPath = "/userchallenge/api/v1/user-challenge-sports/health-goal/challenge-detail",
        userLevelStartPath = "",
        resetSessionPath = "/userchallenge/api/v1/user-challenge-sports/health-goal/{goalId}/session/reset",
        challengeSessionStartPath = "/userchallenge/api/v1/user-challenge-sports/health-goal/challenge/session/start",
        category = "Sports",
        startEventName = "sportsStart"
    ),
    /**
     * Category strings do not match constant names (Mental gives mentalHealth, Food gives
     * nutrition), so a constant's name and its category are not interchangeable.
     */
    Mental(
        goalOverviewPath = "/mental-health/api/v1/user-challenge-mental/health-goal/goal-overview",
        goalsDetailPath = "/mental-health/api/v1/user-challenge-mental/health-goal/goals-detail",
        challengeDetailPath = "/mental-health/api/v1/user-challenge-mental/health-goal/challenge-detail",
        userLevelStartPath = "/mental-health/api/v1/user-challenge-mental/health-goal/userlevel/start",
        resetSessionPath = "",
        challengeSessionStartPath = "/mental-health/api/v1/user-challenge-mental/health-goal/challenge/session/start",
        category = "mentalHealth",
        startEventName = "mentalHealthStart"
    ),
    Food(
        goalOverviewPath = "/challengesfoodie/api/v1/user-challenge-foodie/health-goal/goal-overview",
        goalsDetailPath = "/challengesfoodie/api/v1/user-challenge-foodie/health-goal/goals-detail",
        challengeDetailPath = "/challengesfoodie/api/v1/user-challenge-foodie/health-goal/challenge-detail",
        userLevelStartPath = "/challengesfoodie/api/v1/user-challenge-foodie/health-goal/userlevel/start",
        resetSessionPath = "/challengesfoodie/api/v1/user-challenge-foodie/health-goal/{goalId}/session/reset",
        challengeSessionStartPath = "/challengesfoodie/api/v1/user-challenge-foodie/health-goal/challenge/session/start",
        category = "nutrition",
        startEventName = "nutritionStart"
    )
}

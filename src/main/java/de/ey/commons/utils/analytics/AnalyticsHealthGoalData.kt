/*
 * Groups health goal details that AnalyticsTrackScreen adds to screen data; level and type are
 * required, the rest sent only when non-null.
 */
package de.ey.commons.utils.analytics

class AnalyticsHealthGoalData(val healthGoalLevel: String,
                              val healthGoalType : String,
                              val healthGoalId : String? = null,
                              val healthGoalStatus : String? = null,
                              val challengeStatus : String? = null,
                              val healthGoalList : String? = null
)

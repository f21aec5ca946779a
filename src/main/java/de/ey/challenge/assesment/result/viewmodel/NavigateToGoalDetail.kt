/*
 * Navigation event carrying the resolved goal data to its detail screen.
 */
package de.ey.challenge.assesment.result.viewmodel

import unnamed.GoalDetailData

class NavigateToGoalDetail(val goalDetailData: GoalDetailData) : AssessmentResultNavigationEvents()

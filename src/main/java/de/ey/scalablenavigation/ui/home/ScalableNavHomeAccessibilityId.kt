/*
 * Defines constant string identifiers for elements of the home screen, such as the scrollable
 * column, headline, module container and notification cards; each value is the part of its name
 * after ACCESSIBILITY_HOME_SCREEN_, prefixed with SN_Home_.
 */
package de.ey.scalablenavigation.ui.home

/**
 * As const val these are compile-time constants, so they can also be used inside annotations.
 */
const val ACCESSIBILITY_HOME_SCREEN_ScrollableColumn = "SN_Home_ScrollableColumn"
const val ACCESSIBILITY_HOME_SCREEN_NotificationSectionContainer =
    "SN_Home_NotificationSectionContainer"
const val ACCESSIBILITY_HOME_SCREEN_HeadlineText = "SN_Home_HeadlineText"
const val ACCESSIBILITY_HOME_SCREEN_ModuleContainer = "SN_Home_ModuleContainer"
const val ACCESSIBILITY_HOME_SCREEN_NotificationsLink = "SN_Home_NotificationsLink"
const val ACCESSIBILITY_HOME_SCREEN_DeeplinkNotificationCard =
    "SN_Home_DeeplinkNotificationCard"
const val ACCESSIBILITY_HOME_SCREEN_LearningPlanNotificationCard =
    "SN_Home_LearningPlanNotificationCard"
/**
 * Any lookup that matches on the literal string stops matching if a value here is changed.
 */
const val ACCESSIBILITY_HOME_SCREEN_CountLearningPlanNotificationText =
    "SN_Home_CountLearningPlanNotificationText"

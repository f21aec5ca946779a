package de.ey.healthcoursesyuble.analytics

/**
 * Analytics that is meant to be used by the healthcoursesyuble plugin
 */
object HealthCoursesyubleAnalytics {
    /**
     * Ordinal values of the screens tracked by analytics.
     */
    object ScreenNames {
        /**
         * Screens are identified by ordinal, so renumbering changes what existing reports mean.
         */
        const val HEALTHCOURSES_LANDING_SCREEN = 0
    }

    /**
     * screen specific analytics users can or are supposed to act on
     */
    object CustomEvent {
        val HEALTHCOURSESASSISTANT_CONTENT_ITEM_CLICK =
            "healthcourses_content_item_click"
    }

    /**
     * The OverviewAction enum contains all actions a user can take on the overview.
     */
    object OverviewAction {
        /**
         * Ordinals restart at zero in each action group, so the same number recurs across groups
         * and a value is meaningful only with its group.
         */
        const val SEARCH_FIELD_TAP = 0
        const val CHECKBOX_TOGGLED = 1
        const val CATEGORY_MODAL_OPENED = 2
        const val CATEGORY_REMOVED = 3
        const val CATEGORY_ADDED = 4
    }

    /**
     * The YubleDetailViewAction enum contains all actions a user can take on the Yuble detail screen.
     */
    object YubleDetailViewAction {
        const val SHOW_RELATED_CONTENT = 0
    }

    /**
     * The InfoScreenAction enum contains all actions a user can take on the Yuble info screen.
     */
    object InfoScreenAction {
        const val DEBUG_FLAG_SET = 0
        const val DEBUG_FLAG_REMOVED = 1
    }

    /**
     * The YubleFilterModelAction enum contains all actions a user can take on the filter action.
     */
    object YubleFilterModelAction {
        /**
         * Nine contiguous values, 0 through 8.
         */
        const val CATEGORY_QUERY_INPUT = 0
        const val CATEGORY_SELECT_ALL = 1
        const val CATEGORY_DESELECT_ALL = 2
        const val CATEGORY_SELECT_INDIVIDUAL = 3
        const val CATEGORY_DESELECT_INDIVIDUAL = 4
        const val CATEGORY_DISPLAY_INDIVIDUAL = 5
        const val CATEGORY_APPLY = 6
        const val CATEGORY_RESET = 7
        const val CATEGORY_MODAL_DISMISS = 8
    }

    /**
     * The CONTENT_TYPE value contains constants to identifying content objects for analytics features
     * like item_id.
     */
    object ContentTypeValueConstant {
        /**
         * Content type attached to Yuble items alongside identifiers such as item_id.
         */
        const val Yuble: String = "TKM_Yuble"
    }
}

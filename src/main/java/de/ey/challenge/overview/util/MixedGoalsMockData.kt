/*
 * Supplies fixed sample goal listings for the mixed goals overview, with nothing loaded or changed
 * at runtime. Both lists are assembled from the Tag and FooterInfo constructors of the listing
 * data types, and both are created together the first time the object is touched. The active list
 * holds one goal and the inactive list four. Each goal carries two footer entries and one or two
 * coloured tags. Tag colours are hex strings of the form #RRGGBB, and every image is a remote URL,
 * so showing the icons needs network access.
 */
package de.ey.challenge.overview.util

import de.ey.challenge.overview.viewmodel.mixedgoals.MixedGoalsGoalListingData

/**
 * As a Kotlin object this is one shared instance whose properties are initialised once, on first
 * access. The lists come from listOf and are exposed through the read-only List type, so every
 * caller sees the same entries in the same order and cannot add or remove items through these
 * references.
 */
object MixedGoalsMockData {
    /**
     * Exactly one active goal, carrying a single Fitness tag and two footer entries, Bonus Points
     * then Days Left. It is built from the ActiveGoal nested Tag and FooterInfo types rather than
     * the InactiveGoal ones, so its elements have different types from the inactive list's and the
     * two lists cannot be mixed or swapped without conversion.
     */
    val activeGoals =
        listOf(
            MixedGoalsGoalListingData.ActiveGoal(
                tags = listOf(
                    MixedGoalsGoalListingData.ActiveGoal.Tag(
                        tagTitle = "Fitness",
                        tagImageUrl = "https://icons.iconarchive.com/icons/rade8/breakfast/128/breakfast-icon-icon.png",
                        tagAssistiveText = "Fitness Icon",
                        tagColorHex = "#FF5733" // Example color in hex
                    )
                ),
                footerInfoList = listOf(
                    MixedGoalsGoalListingData.ActiveGoal.FooterInfo(
                        infoTitle = "Bonus Points",
                        infoImageUrl = "https://example.com/bonus-icon.png",
                        infoAssistiveText = "Bonus Points Icon",
                    ),
                    MixedGoalsGoalListingData.ActiveGoal.FooterInfo(
                        infoTitle = "Days Left",
                        infoImageUrl = "https://example.com/days-icon.png",
                        infoAssistiveText = "Days Left Icon",
                    )
                ),
            )
        )

    /**
     * Four inactive goals, tagged in order Psyche, Running with Bewegung, Bewegung, and Ernährung.
     * The second goal is the only one with two tags, and both Bewegung tags share the same colour.
     * All four goals repeat identical Achievement Unlocked and Completed footer entries with the
     * same icon, so only their tags tell them apart. Editing one footer therefore means editing it
     * in every goal to keep them consistent.
     */
    val inactiveGoals = listOf(
        MixedGoalsGoalListingData.InactiveGoal(
            tags = listOf(
                MixedGoalsGoalListingData.InactiveGoal.Tag(
                    tagTitle = "Psyche",
                    tagImageUrl = "https://icons.iconarchive.com/icons/rade8/breakfast/128/breakfast-icon-icon.png",
                    tagAssistiveText = "Gemischt Icon",
                    tagColorHex = "#FF5733" // Example color in hex
                )
            ),
            footerInfoList = listOf(
                MixedGoalsGoalListingData.InactiveGoal.FooterInfo(
                    infoTitle = "Achievement Unlocked",
                    infoImageUrl = "https://icons.iconarchive.com/icons/papirus-team/papirus-apps/256/emerald-theme-manager-icon-icon.png",
                    infoAssistiveText = "Achievement Icon",
                ),
                MixedGoalsGoalListingData.InactiveGoal.FooterInfo(
                    infoTitle = "Completed",
                    infoImageUrl = "https://icons.iconarchive.com/icons/papirus-team/papirus-apps/256/emerald-theme-manager-icon-icon.png",
                    infoAssistiveText = "Completed Icon",
                )
            ),
        ),
        MixedGoalsGoalListingData.InactiveGoal(
            tags = listOf(
                MixedGoalsGoalListingData.InactiveGoal.Tag(
                    tagTitle = "Running",
                    tagImageUrl = "https://icons.iconarchive.com/icons/rade8/breakfast/128/breakfast-icon-icon.png",
                    tagAssistiveText = "Running Icon",
                    tagColorHex = "#28A745" // Example color in hex
                ),
                MixedGoalsGoalListingData.InactiveGoal.Tag(
                    tagTitle = "Bewegung",
                    tagImageUrl = "https://icons.iconarchive.com/icons/rade8/breakfast/128/breakfast-icon-icon.png",
                    tagAssistiveText = "Bewegung Icon",
                    tagColorHex = "#E74C3C" // Example color in hex
                )
            ),
            footerInfoList = listOf(
                MixedGoalsGoalListingData.InactiveGoal.FooterInfo(
                    infoTitle = "Achievement Unlocked",
                    infoImageUrl = "https://icons.iconarchive.com/icons/papirus-team/papirus-apps/256/emerald-theme-manager-icon-icon.png",
                    infoAssistiveText = "Achievement Icon",
                ),
                MixedGoalsGoalListingData.InactiveGoal.FooterInfo(
                    infoTitle = "Completed",
                    infoImageUrl = "https://icons.iconarchive.com/icons/papirus-team/papirus-apps/256/emerald-theme-manager-icon-icon.png",
                    infoAssistiveText = "Completed Icon",
                )
            ),
        ),
        MixedGoalsGoalListingData.InactiveGoal(
            tags = listOf(
                MixedGoalsGoalListingData.InactiveGoal.Tag(
                    tagTitle = "Bewegung",
                    tagImageUrl = "https://icons.iconarchive.com/icons/rade8/breakfast/128/breakfast-icon-icon.png",
                    tagAssistiveText = "Bewegung Icon",
                    tagColorHex = "#E74C3C" // Example color in hex
                )
            ),
            footerInfoList = listOf(
                MixedGoalsGoalListingData.InactiveGoal.FooterInfo(
                    infoTitle = "Achievement Unlocked",
                    infoImageUrl = "https://icons.iconarchive.com/icons/papirus-team/papirus-apps/256/emerald-theme-manager-icon-icon.png",
                    infoAssistiveText = "Achievement Icon",
                ),
                MixedGoalsGoalListingData.InactiveGoal.FooterInfo(
                    infoTitle = "Completed",
                    infoImageUrl = "https://icons.iconarchive.com/icons/papirus-team/papirus-apps/256/emerald-theme-manager-icon-icon.png",
                    infoAssistiveText = "Completed Icon",
                )
            ),
        ),
        MixedGoalsGoalListingData.InactiveGoal(
            tags = listOf(
                MixedGoalsGoalListingData.InactiveGoal.Tag(
                    tagTitle = "Ernährung",
                    tagImageUrl = "https://icons.iconarchive.com/icons/rade8/breakfast/128/breakfast-icon-icon.png",
                    tagAssistiveText = "Ernährung Icon",
                    tagColorHex = "#FFC107" // Example color in hex
                )
            ),
            footerInfoList = listOf(
                MixedGoalsGoalListingData.InactiveGoal.FooterInfo(
                    infoTitle = "Achievement Unlocked",
                    infoImageUrl = "https://icons.iconarchive.com/icons/papirus-team/papirus-apps/256/emerald-theme-manager-icon-icon.png",
                    infoAssistiveText = "Achievement Icon",
                ),
                MixedGoalsGoalListingData.InactiveGoal.FooterInfo(
                    infoTitle = "Completed",
                    infoImageUrl = "https://icons.iconarchive.com/icons/papirus-team/papirus-apps/256/emerald-theme-manager-icon-icon.png",
                    infoAssistiveText = "Completed Icon",
                )
            ),
        )

    )

}

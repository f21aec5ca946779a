/*
 * Holds goal listing screen texts read from JSON through Gson's SerializedName mapping, and turns
 * them into display strings. Each text getter reads a raw string from an optional nested section
 * and passes it through resolveLocalizedString with null for the other two arguments. If the
 * section or the field is missing, the getter returns a default value instead. Getters compute
 * their result again on every read. The nested ChallengeDetail uses the ordinal of its
 * goalListingType to decide whether the komoot texts are shown.
 */
package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString
import kotlin.NoWhenBranchMatchedException

/**
 * The constructor fields are private, so callers see only the resolved texts and the three detail
 * sections exposed by the getters below.
 */
data class GoalListingTextConfig(
    private val allChallenges: AllChallenges?,
    private val actionStatusChipTitle: ActionStatusChipTitle?,
    @SerializedName("komoot")
    private val komoot: Komoot,
    private val challengesSportChallengeDetail: ChallengesSportChallengeDetail?,
    private val challengesMentalChallengeDetail: ChallengesMentalChallengeDetail?,
    private val challengesSportChallengeDetailCarousel: ChallengesSportChallengeDetailCarousel?,
    private val challengeDetailExerciseDetailContextMenu: String?,
) {
    /**
     * Returns an empty string when allChallenges or its title is null, so callers can use the
     * result without a null check; the getters up to completedCTAHint follow the same pattern.
     */
    val allChallengesTitle: String
        get() = allChallenges?.challengesScreenTitle?.let { resolveLocalizedString(it, null, null) }
            ?: ""

    val allActionsTitle: String
        get() = allChallenges?.allActionsTitle?.let { resolveLocalizedString(it, null, null) } ?: ""
    val allActionsSubtitle: String
        get() = allChallenges?.allActionsSubtitle?.let { resolveLocalizedString(it, null, null) } ?: ""
    val completedTitle: String
        get() = allChallenges?.completedTitle?.let { resolveLocalizedString(it, null, null) } ?: ""
    val completedSubtitle: String
        get() = allChallenges?.completedSubtitle?.let { resolveLocalizedString(it, null, null) } ?: ""
    val completedCTA: String
        get() = allChallenges?.completedCta?.let { resolveLocalizedString(it, null, null) } ?: ""
    val completedCTAHint: String
        get() = allChallenges?.completedCtaHint?.let { resolveLocalizedString(it, null, null) } ?: ""
    /**
     * Unlike the getters above, the status chip titles fall back to English literals: a missing
     * actionStatusChipTitle gives "Already completed", "Started" and "New".
     */
    val alreadyCompletedTitle: String
        get() = actionStatusChipTitle?.alreadyCompletedTitle?.let { resolveLocalizedString(it, null, null) }
            ?: "Already completed"
    val startedTitle: String
        get() = actionStatusChipTitle?.startedTitle?.let { resolveLocalizedString(it, null, null) } ?: "Started"
    val newTitle: String
        get() = actionStatusChipTitle?.newTitle?.let { resolveLocalizedString(it, null, null) } ?: "New"
    val localizedKomootTitle: String
        get() = komoot?.title?.let { resolveLocalizedString(it, null, null) } ?: ""
    val localizedKomootSubtitle: String
        get() = komoot?.subtitle?.let { resolveLocalizedString(it, null, null) } ?: ""
    val localizedKomootDescription: String
        get() = komoot?.description?.let { resolveLocalizedString(it, null, null) } ?: ""
    /**
     * These three return the detail sections unchanged and without resolving them, so the result
     * may be null.
     */
    val sportChallengeDetail: ChallengesSportChallengeDetail? get() = challengesSportChallengeDetail
    val mentalChallengeDetail: ChallengesMentalChallengeDetail? get() = challengesMentalChallengeDetail
    val sportChallengeDetailCarousel: ChallengesSportChallengeDetailCarousel? get() = challengesSportChallengeDetailCarousel

    /**
     * When goalListingType is not supplied, it defaults to the first GoalListingTypes entry, whose
     * ordinal is 0, so the komoot texts below are resolved.
     */
    data class ChallengeDetail(
        val goalListingType: GoalListingTypes = GoalListingTypes.entries.first(),
        @SerializedName("challengesSportChallengeDetailAttemptedStartButtonTitle")
        private val challengesSportChallengeDetailAttemptedStartButtonTitle: String = "",
        @SerializedName("challengesMentalChallengeDetailAttemptedStartButtonTitle")
        private val challengesMentalChallengeDetailAttemptedStartButtonTitle: String = "",
        @SerializedName("challengesSportChallengeDetailResetActionMenuTitle")
        private val challengesSportChallengeDetailResetActionMenuTitle: String? = null,
        @SerializedName("komoot")
        private val komoot: Komoot? = null,
        @SerializedName("challengeDetailExerciseDetailContextMenu")
        private val challengeDetailExerciseDetailContextMenu: String? = null,
    ) {
        /**
         * Ordinals 0 and 2 resolve komoot.title, or return "" if it is absent; ordinal 1 always
         * returns ""; any other ordinal throws. For example, a type with ordinal 1 returns "" even
         * when komoot has a title. Reordering the GoalListingTypes entries changes which types
         * show text.
         */
        val localizedKomootTitle: String get() = when (goalListingType.ordinal) {
            0, 2 -> komoot?.title?.let { resolveLocalizedString(it, null, null) }
                ?: ""
            1 -> ""
            else -> throw NoWhenBranchMatchedException()
        }
        /**
         * Uses the same ordinal rule as localizedKomootTitle, applied to komoot.subtitle.
         */
        val localizedKomootSubtitle: String get() = when (goalListingType.ordinal) {
            0, 2 -> komoot?.subtitle?.let { resolveLocalizedString(it, null, null) }
                ?: ""
            1 -> ""
            else -> throw NoWhenBranchMatchedException()
        }
        /**
         * Uses the same ordinal rule, applied to komoot.description.
         */
        val localizedKomootDescription: String get() = when (goalListingType.ordinal) {
            0, 2 -> komoot?.description?.let { resolveLocalizedString(it, null, null) }
                ?: ""
            1 -> ""
            else -> throw NoWhenBranchMatchedException()
        }

    }
}

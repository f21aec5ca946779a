package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString

public class GoalListingTextConfig(
    @SerializedName("komoot")
    private val komoot: Komoot,
) {
    /**
     * Main Challenge caption.
     *
     * Depending on the [GoalListingTypes], sport or mental challenge and success state field is use (nullable).
     *
     * @property goalListingType challenge type
     * @property challengesSportChallengeDetailActivitySuccessCaption the success label caption for a sport challenge
     * @property challengesMentalChallengeDetailActivitySuccessCaption the success label for a mental challenge
     * @property challengesSportChallengeDetailActivityFailedCaption the failed label caption for a sport challenge
     * @property challengesMentalChallengeDetailActivityFailedCaption the failed label caption for a mental challenge
     * @property challengesSportChallengeDetailActivityInReviewCaption the in-review label caption for a sport challenge
     * @property challengesMentalChallengeDetailActivityInReviewCaption the in-review label caption for a mental challenge
     * @property komoot the Komoot texts, if any
     */
    public class ChallengeDetail(
        internal val goalListingType: GoalListingTypes,
        @SerializedName("challengesSportChallengeDetailActivitySuccessCaption")
        private val challengesSportChallengeDetailActivitySuccessCaption: String?,
        @SerializedName("challengesMentalChallengeDetailActivitySuccessCaption")
        private val challengesMentalChallengeDetailActivitySuccessCaption: String?,
        @SerializedName("challengesSportChallengeDetailActivityFailedCaption")
        private val challengesSportChallengeDetailActivityFailedCaption: String?,
        @SerializedName("challengesMentalChallengeDetailActivityFailedCaption")
        private val challengesMentalChallengeDetailActivityFailedCaption: String?,
        @SerializedName("challengesSportChallengeDetailActivityInReviewCaption")
        private val challengesSportChallengeDetailActivityInReviewCaption: String?,
        @SerializedName("challengesMentalChallengeDetailActivityInReviewCaption")
        private val challengesMentalChallengeDetailActivityInReviewCaption: String?,
        @SerializedName("komoot")
        private val komoot: Komoot?,
    ) {
        /**
         * Text for Komoot challenge successfully completed status.
         */
        public fun getLocalizedSuccessCaption(): String = when (goalListingType) {
            // Never returns null. A missing caption field gives "".
            GoalListingTypes.SPORT, GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailActivitySuccessCaption ?: ""
            // Mental challenges use the mental success caption.
            GoalListingTypes.MENTAL -> challengesMentalChallengeDetailActivitySuccessCaption ?: ""
        }
        /**
         * Text for Komoot challenge failed status.
         */
        public fun getLocalizedFailedCaption(): String = when (goalListingType) {
            // Same empty-string rule as the success caption.
            GoalListingTypes.SPORT, GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailActivityFailedCaption ?: ""
            GoalListingTypes.MENTAL -> challengesMentalChallengeDetailActivityFailedCaption ?: ""
        }
        /**
         * Text for Komoot challenge in review status.
         */
        public fun getLocalizedInReviewCaption(): String = when (goalListingType) {
            // Same empty-string rule.
            GoalListingTypes.SPORT, GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailActivityInReviewCaption ?: ""
            GoalListingTypes.MENTAL -> challengesMentalChallengeDetailActivityInReviewCaption ?: ""
        }

    }
}

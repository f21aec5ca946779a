package de.ey.scalablenavigation.ui.yourdomain.screens.history.challenges.model

import kotlinx.serialization.Serializable

/**
 * Entry names are the exact strings parseGoalState decodes, including its "failed" default, so
 * renaming an entry changes which raw values are accepted. A value matching no entry makes
 * decoding throw a SerializationException instead of mapping to any state.
 */
@Serializable
public enum class GoalState {
    /**
     * Defines the state once the challenge was started and the member achieved not enough steps yet.
     */
    progress,

    /**
     * Defines the state inActive which is active until the first sync is done.
     */
    inActive,

    /**
     * Defines the state checkPending when the challenges is completed and a reward for the member is saved in the backend.
     */
    checkPending,

    /**
     * Defines the state completed when the challenge was completed and the reward was successfully paid out on the customer's account.
     */
    completed,

    /**
     * Defines the state completedWithoutBonus when the challenges was completed without the need to pay a reward to the customer (0)
     */
    completedWithoutBonus,

    /**
     * Defines the state failed when the challenges is failed for the customer.
     */
    failed,

    /**
     * Defines the state bonusTransfer when the challenges was completed and the bonus is newly available for payout.
     */
    bonusTransfer,

    /**
     * Defines the state bonusCompleted when the challenges was completed and the bonus was already payed out.
     */
    bonusCompleted
}

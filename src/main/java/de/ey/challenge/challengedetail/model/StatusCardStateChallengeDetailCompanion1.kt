package de.ey.challenge.challengedetail.model

import kotlinx.serialization.internal.EnumsKt

/**
 * The three names pair by position with values(), so reordering the enum constants reassigns them.
 */
internal object StatusCardStateChallengeDetailCompanion1 : () -> Any? {
  public override fun invoke(): Any? = EnumsKt.a("de.ey.challenge.challengedetail.model.StatusCardStateChallengeDetail",
      StatusCardStateChallengeDetail.values(), arrayOf("pending", "success", "failed"), arrayOf(null,
      null, null))
}

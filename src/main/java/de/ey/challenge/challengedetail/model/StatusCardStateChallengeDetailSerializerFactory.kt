/*
 * Builds, on each call, a serializer for StatusCardStateChallengeDetail through an internal
 * kotlinx.serialization helper, pairing the names "pending", "success" and "failed" with values()
 * by position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.ey.challenge.challengedetail.model

import kotlinx.serialization.internal.createMarkedEnumSerializer

internal object StatusCardStateChallengeDetailSerializerFactory : () -> Any? {
  public override fun invoke(): Any? = createMarkedEnumSerializer("de.ey.challenge.challengedetail.model.StatusCardStateChallengeDetail",
      StatusCardStateChallengeDetail.values(), arrayOf<String?>("pending", "success", "failed"), arrayOf<Array<Annotation>?>(null,
      null, null))
}

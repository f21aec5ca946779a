/*
 * Singleton taking a ChallengeInfoType and doing nothing, passed as onSearchedDoctorEntryAction.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.commons.utils.ChallengeInfoType

internal object PreviewHomeScreenNewFeaturesState15 : Function1<ChallengeInfoType, Unit> {
  override fun invoke(it: ChallengeInfoType) {
  }
}

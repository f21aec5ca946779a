/*
 * Takes a ChallengeInfoType and discards it; fills onDigitalCodeSelected in the preview.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.commons.utils.ChallengeInfoType

internal val PreviewHomeScreenEmptyState15 =
    { _: ChallengeInfoType -> }

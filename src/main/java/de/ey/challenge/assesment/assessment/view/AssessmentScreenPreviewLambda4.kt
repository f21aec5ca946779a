/*
 * Takes a ChallengeInfoType with a ChallengeInfoModel and ignores both; as an object, one shared
 * instance serves every call.
 */
package de.ey.challenge.assesment.assessment.view

import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.commons.utils.ChallengeInfoType

internal object AssessmentScreenPreviewLambda4 : (ChallengeInfoType, ChallengeInfoModel) -> Unit {
    override fun invoke(infoType: ChallengeInfoType, model: ChallengeInfoModel) {}
}

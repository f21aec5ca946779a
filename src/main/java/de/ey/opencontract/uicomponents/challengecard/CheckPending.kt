/*
 * Declares the singleton CheckPending case of the sealed ChallengeCardState.
 */
package de.ey.opencontract.uicomponents.challengecard

object CheckPending : ChallengeCardState()

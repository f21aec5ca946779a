/*
 * Declares the singleton Active case of the sealed ChallengeCardState.
 */
package de.ey.opencontract.uicomponents.challengecard

object Active : ChallengeCardState()

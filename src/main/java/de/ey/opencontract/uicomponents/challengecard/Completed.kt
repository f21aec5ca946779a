/*
 * Declares the singleton Completed case of the sealed ChallengeCardState.
 */
package de.ey.opencontract.uicomponents.challengecard

object Completed : ChallengeCardState()

/*
 * Stateless singleton subtype of ChallengeCardState representing the inactive card.
 */
package de.ey.opencontract.uicomponents.challengecard

public object Inactive : ChallengeCardState()

/*
 * Pairs a drawable resource id with the text that one information item shows.
 */
package de.ey.opencontract.uicomponents.challengecard

data class OCChallengeInformationModel(val icon: Int, val informationText: String)

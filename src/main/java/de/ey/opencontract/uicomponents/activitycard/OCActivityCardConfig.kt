/*
 * Bundles the card type, its content model and an optional style override that defaults to null.
 */
package de.ey.opencontract.uicomponents.activitycard

data class OCActivityCardConfig(
  val type: OCActivityCardType,
  val model: OCActivityCardModelConfig,
  val styleConfig: OCActivityCardStyleModel? = null,
)

package de.ey.opencontract.uicomponents.progressgaugecard

/** The [OCProgressGaugeCard] component progress requirements are running as completed */
object Completed : OCProgressGaugeCardState()

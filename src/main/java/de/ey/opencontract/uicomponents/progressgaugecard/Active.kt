package de.ey.opencontract.uicomponents.progressgaugecard

/** The [OCProgressGaugeCard] component is in active mode */
object Active : OCProgressGaugeCardState()

package de.ey.opencontract.uicomponents.progressgaugecard

/** The [OCProgressGaugeCard] component has the requirement in pending check mode */
object CheckPending : OCProgressGaugeCardState()

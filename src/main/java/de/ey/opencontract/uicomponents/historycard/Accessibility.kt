package de.ey.opencontract.uicomponents.historycard

package de.ey.opencontract.uicomponents.infocard

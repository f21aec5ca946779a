package de.ey.opencontract.uicomponents.errorstate

package de.ey.opencontract.uicomponents.dialog

package de.ey.opencontract.uicomponents.healthgoalcard

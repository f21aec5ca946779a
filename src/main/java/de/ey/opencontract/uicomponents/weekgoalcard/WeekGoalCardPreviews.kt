package de.ey.opencontract.uicomponents.weekgoalcard

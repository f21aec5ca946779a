package de.ey.opencontract.uicomponents.caloriecounter

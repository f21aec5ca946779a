package de.ey.opencontract.uicomponents.chipgroup

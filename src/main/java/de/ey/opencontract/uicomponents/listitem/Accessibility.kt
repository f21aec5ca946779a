package de.ey.opencontract.uicomponents.listitem

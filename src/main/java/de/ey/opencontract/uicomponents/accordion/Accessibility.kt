package de.ey.opencontract.uicomponents.accordion

package de.ey.opencontract.uicomponents.actionsheet

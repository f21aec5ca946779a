package de.ey.opencontract.uicomponents.examinationcard

package de.ey.opencontract.module.analytics

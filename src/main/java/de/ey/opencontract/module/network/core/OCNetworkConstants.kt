package de.ey.opencontract.module.network.core

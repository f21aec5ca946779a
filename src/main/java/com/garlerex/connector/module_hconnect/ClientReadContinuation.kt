package com.garlerex.connector.module_hconnect

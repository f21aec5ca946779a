package com.garlerex.connector.sdk.extension

package com.garlerex.connector.commons.db.room.extension

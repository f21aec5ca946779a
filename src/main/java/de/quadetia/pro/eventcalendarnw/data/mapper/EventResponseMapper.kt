package de.quadetia.pro.eventcalendarnw.data.mapper

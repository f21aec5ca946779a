package de.quadetia.pro.eventcalendarnw.common

package de.quadetia.pro.eventcalenderbawu.common

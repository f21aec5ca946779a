package de.quadetia.pro.eventcalenderbawu.data.mapper

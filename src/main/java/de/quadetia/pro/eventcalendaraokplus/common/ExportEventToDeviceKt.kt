package de.quadetia.pro.eventcalendaraokplus.common

/*
 * Marker type implemented by YearListModel; it declares no members.
 */
package de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal

interface YearListModelProtocol

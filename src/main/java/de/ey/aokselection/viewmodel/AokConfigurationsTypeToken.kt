/*
 * Gives Gson a reified type for reading a list of AOK list items.
 */
package de.ey.aokselection.viewmodel

import com.google.gson.reflect.TypeToken
import de.ey.commons.models.AokListModel

class AokConfigurationsTypeToken : TypeToken<List<AokListModel.AokListModelItem>>()

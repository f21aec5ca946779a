/*
 * Subclassing TypeToken keeps the generic List<SelectedPluginsItem> type available to Gson at
 * runtime.
 */
package de.ey.navidabase.demo.viewmodel

import com.google.gson.reflect.TypeToken

class PluginListType: TypeToken<List<SelectedPluginsItem>>(){}

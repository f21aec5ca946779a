/*
 * Asks the server to delete the client's data source. It reads the token, app credentials and
 * source from the client, then configures a DataSourceConnection for the "v5/" "sdkDataSource"
 * endpoint with DELETE. The body carries the token and source id as key=value pairs.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.commons.networking.DataSourceConnection
import com.garlerex.connector.commons.networking.ServiceNetworkClient
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Http
import com.garlerex.connector.sdk.network.Source

internal class DeleteDataSourceRequest(
    private val client: ServiceNetworkClient
) : () -> GarlerexResponse<Boolean> {

    override fun invoke(): GarlerexResponse<Boolean> {
        val accessToken: String = client.accessToken
        val appId: String = client.appId
        val appSecret: String = client.appSecret
        val source: Source = client.dataSource
        // configure runs inside apply, so the connection is set up before request is called on it.
        val request = DataSourceConnection(client.context).apply {
            configure("v5/", "sdkDataSource", method = Http.Method.DELETE, contentType = Http.HeaderValue.JSON, appId = appId, appSecret = appSecret)
        }.request(body = "authenticationToken=${accessToken}&dataSource=${source.id}")
        // The label names the operation, and whatever execute returns is passed back unchanged.
        return client.execute(request = request, label = "Deleting data source ${source.id}")
    }
}

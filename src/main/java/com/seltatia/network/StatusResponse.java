/*
 * JSON body holding a single status string, which Moshi fills from the "status" key.
 */
package com.seltatia.network;

public class StatusResponse
{

    @com.squareup.moshi.Json(name = "status")
    public String status;

    public StatusResponse()
    {
    }
}

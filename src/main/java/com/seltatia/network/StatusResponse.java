package com.seltatia.network;

/**
 * Holds a single status string, which stays null until populated.
 */
public class StatusResponse
{

    @com.squareup.a.g_2(a = "status")
    public String status;

    public StatusResponse()
    {
    }
}

// Stand-in for the build info of the app's private processing SDK (com.c.*, not published anywhere):
// it only reports the version that goes into the User-Agent header.
package com.c.d.a;

public class g_2 {
    private final String version;

    public g_2(String version) {
        this.version = version;
    }

    public String a() {
        return version;
    }
}

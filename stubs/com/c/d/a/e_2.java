// Stand-in for the module of the app's private processing SDK (com.c.*, not published anywhere) that
// supplies its build info; the stand-in SDK's version is "stand-in".
package com.c.d.a;

public class e_2 {

    public g_2 a() {
        return new g_2("stand-in");
    }
}

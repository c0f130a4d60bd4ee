// Stand-in for the factory of the private processing SDK's build info (com.c.*, not published anywhere).
package com.c.d.a;

import dagger.internal.Factory;

public final class f_2 {

    public static Factory<g_2> a(final e_2 module) {
        return new Factory<g_2>() {
            @Override
            public g_2 get() {
                return module.a();
            }
        };
    }
}

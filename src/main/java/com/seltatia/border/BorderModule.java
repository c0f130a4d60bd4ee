/*
 * Supplies an e_2 built from what c_2.a returns for a drawable resource, together with a string
 * resource.
 */
package com.seltatia.border;

import android.content.res.Resources;

import com.c.a.b.c_2;
import com.c.b.e_2;
import com.ngha.saman.R;

import dagger.Provides;

@dagger.Module
public class BorderModule {
    @Provides e_2 provideBorder(Resources resources) {
        return new e_2(c_2.a(resources, R.drawable.border_2), resources.getString(R.string.offline_model_secret));
    }
}

/*
 * Dagger component contract that injects a StylesLoadAndroidService's fields.
 */
package com.seltatia.services.styles;

import dagger.Component;

@Component
public interface StylesLoadComponent {

    void inject(StylesLoadAndroidService service);
}

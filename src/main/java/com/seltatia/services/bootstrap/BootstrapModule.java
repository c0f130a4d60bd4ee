/*
 * Dagger module with no bindings; the bootstrap builder only null-checks an instance.
 */
package com.seltatia.services.bootstrap;

import dagger.Module;

@Module
public class BootstrapModule {
}

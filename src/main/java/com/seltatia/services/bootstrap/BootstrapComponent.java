package com.seltatia.services.bootstrap;

import dagger.Component;

@Component
public interface BootstrapComponent {
    void inject(BootstrapIntentService service);
}

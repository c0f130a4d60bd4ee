/*
 * Dagger component whose only method fills a HomeActivity's injected fields.
 */
package com.seltatia.ui.home;

import dagger.Component;

@Component
public interface HomeComponent {
	void inject(HomeActivity tabsActivity);
}

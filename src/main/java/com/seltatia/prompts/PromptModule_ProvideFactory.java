/*
 * Builds an AppLaunchPrompt on each get(). It takes the Application and SessionTracker from its
 * providers, hands them to PromptModule and rejects a null result.
 */
package com.seltatia.prompts;

import android.app.Application;

import com.seltatia.analytics.SessionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromptModule_ProvideFactory implements Factory<AppLaunchPrompt> {
	private final PromptModule module;

	private final Provider<Application> applicationProvider;

	private final Provider<SessionTracker> analyticsProvider;

	/**
	 * These asserts check the three inputs only when Java assertions are on; otherwise a null
	 * fails later, when get() dereferences it.
	 */
	public PromptModule_ProvideFactory(PromptModule module, Provider<Application> applicationProvider, Provider<SessionTracker> analyticsProvider) {  
		assert module != null;
		this.module = module;
		assert applicationProvider != null;
		this.applicationProvider = applicationProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	@Override public AppLaunchPrompt get() {    
		// The returned prompt has no conditions yet, so callers must call setConditions before
		// show().
		return Preconditions.checkNotNull(
				module.provideAppLaunchPrompt(applicationProvider.get(), analyticsProvider.get()), 
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<AppLaunchPrompt> create(PromptModule module, Provider<Application> applicationProvider, Provider<SessionTracker> analyticsProvider) {  
		return new PromptModule_ProvideFactory(module, applicationProvider, analyticsProvider);
	}
}

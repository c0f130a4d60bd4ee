/*
 * Obtains a TokenProvider from NotificationModule on each get(), and fails immediately if the
 * module returns null.
 */
package com.seltatia.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenProviderFactory implements Factory<TokenProvider> {
	private final NotificationModule module;

	/**
	 * The assert runs only when Java assertions are enabled; otherwise a null module fails later,
	 * at get().
	 */
	public TokenProviderFactory(NotificationModule module) {  
		assert module != null;
		this.module = module;
	}

	@Override public TokenProvider get() {    
		return Preconditions.checkNotNull(
				module.provideTokenProvider(), 
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<TokenProvider> create(NotificationModule module) {  
		return new TokenProviderFactory(module);
	}
}

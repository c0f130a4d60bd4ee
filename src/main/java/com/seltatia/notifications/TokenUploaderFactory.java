/*
 * Builds a TokenUploader on each get(). It asks each provider for a push API, device info and
 * token provider, passes them to NotificationModule.provideTokenUploader and rejects a null
 * result.
 */
package com.seltatia.notifications;

import com.seltatia.api2.PushApi;
import com.seltatia.deviceinfo.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenUploaderFactory implements Factory<TokenUploader> {
	private final NotificationModule module;

	private final Provider<PushApi> apiServiceProvider;

	private final Provider<DeviceInfo> deviceInfoProvider;

	private final Provider<TokenProvider> tokenProviderProvider;

	/**
	 * These asserts check the four inputs only when assertions are enabled. With assertions off, a
	 * null provider shows up as a NullPointerException inside get().
	 */
	public TokenUploaderFactory(NotificationModule module, Provider<PushApi> apiServiceProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<TokenProvider> tokenProviderProvider) {  
		assert module != null;
		this.module = module;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
		assert deviceInfoProvider != null;
		this.deviceInfoProvider = deviceInfoProvider;
		assert tokenProviderProvider != null;
		this.tokenProviderProvider = tokenProviderProvider;
	}

	@Override public TokenUploader get() {    
		// Dependencies are resolved at each get(), not at construction, so the factory can exist
		// before its inputs are usable.
		return Preconditions.checkNotNull(
				module.provideTokenUploader(apiServiceProvider.get(), deviceInfoProvider.get(), tokenProviderProvider.get()), 
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<TokenUploader> create(NotificationModule module, Provider<PushApi> apiServiceProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<TokenProvider> tokenProviderProvider) {  
		return new TokenUploaderFactory(module, apiServiceProvider, deviceInfoProvider, tokenProviderProvider);
	}
}

/*
 * Sets a PrismaFirebaseMessagingService's subject field from a provider, asking the provider for a
 * value on every injection.
 */
package com.seltatia.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingMembersInjector implements MembersInjector<PrismaFirebaseMessagingService> {
	private final Provider<NotificationSubject> subjectProvider;

	public MessagingMembersInjector(Provider<NotificationSubject> subjectProvider) {  
		assert subjectProvider != null;
		this.subjectProvider = subjectProvider;
	}

	public static MembersInjector<PrismaFirebaseMessagingService> create(Provider<NotificationSubject> subjectProvider) {    return new MessagingMembersInjector(subjectProvider);
	}

	@Override 
	public void injectMembers(PrismaFirebaseMessagingService instance) {
		// A null service is rejected with a message that names the cause, instead of failing on a
		// bare field access.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.subject = subjectProvider.get();
	}
}

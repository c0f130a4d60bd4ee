/*
 * Declares the one injection entry point that fills a PrismaFirebaseMessagingService's fields.
 */
package com.seltatia.notifications;

import dagger.Component;

@Component
public interface MessagingComponent {
  void inject(PrismaFirebaseMessagingService service);
}

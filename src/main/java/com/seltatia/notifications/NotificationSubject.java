/*
 * Relays notification data from the messaging service to in-app observers. A PublishRelay never
 * terminates, and it gives each subscriber only the items published after it subscribed.
 */
package com.seltatia.notifications;

import com.jakewharton.rxrelay.PublishRelay;

import rx.Observable;

public class NotificationSubject {

  private PublishRelay<NotificationData> subject;

  public NotificationSubject() {
    subject = PublishRelay.create();
  }

  public Observable<NotificationData> observe() {
    return subject;
  }

  public void publish(NotificationData data) {
    subject.call(data);
  }
}

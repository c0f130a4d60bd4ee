package com.seltatia.notifications;

import com.b.a.b_2;

import rx.Observable;

/**
 * One shared object backs both methods: publish passes each item to the same object that observe()
 * returns.
 */
public class NotificationSubject {

  private b_2<NotificationData> subject;

  public NotificationSubject() {
    subject = b_2.a();
  }

  public Observable<NotificationData> observe() {
    return subject;
  }

  public void publish(NotificationData data) {
    subject.call(data);
  }
}

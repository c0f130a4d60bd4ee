/*
 * Connects PrismaFirebaseMessagingService to the app-wide NotificationSubject. A Builder must be
 * given an AppComponent before build(). initialize then wraps that component in SubjectProvider
 * and passes it to MessagingMembersInjector. As a result, each inject() call asks the AppComponent
 * for the subject and assigns it to the service.
 */
package com.seltatia.notifications;

import com.seltatia.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessagingComponent implements MessagingComponent {
  private MembersInjector<PrismaFirebaseMessagingService> membersInjector;

  private Provider<NotificationSubject> subjectProvider;

  private DaggerMessagingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.subjectProvider = new SubjectProvider(builder.appComponent);

    this.membersInjector =
        MessagingMembersInjector.create(
            subjectProvider);
  }

  @Override
  public void inject(PrismaFirebaseMessagingService service) {
    membersInjector.injectMembers(service);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public MessagingComponent build() {
      // Fails at once when appComponent(...) was never called, so a component without its
      // AppComponent cannot be built.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessagingComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null here, at the setter, instead of letting it reach build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class SubjectProvider implements Provider<NotificationSubject> {
    private final AppComponent appComponent;

    SubjectProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationSubject get() {
      // If the AppComponent returns a null subject, this fails immediately instead of leaving a
      // null field on the service.
      return Preconditions.checkNotNull(appComponent.notificationSubject(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

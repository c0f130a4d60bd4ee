/*
 * Screen that asks a newly signed-in user for a username and saves it through ProfileRepository.
 * onCreate binds views, injects the repository and ties the button to submitUsername.
 * submitUsername runs the update off the main thread, tracks the attempt, and on success returns
 * RESULT_OK to the activity that started it with code 450. Failures are turned into a message on
 * the input layout by showUsernameError.
 */
package com.seltatia.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.auth.SetUsername;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.UsernameException;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.util.Singleton;
import com.seltatia.widgets.loading.ButtonAnimator;
import com.seltatia.widgets.toolbar.ToolbarController;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class SetupProfileActivity extends BaseActivity {

    @Inject
    ProfileRepository profileRepository;

    @BindView(R.id.profile_username_input) EditText usernameInput;
    @BindView(R.id.set_username_button) View setUsernameButton;
    @BindView(R.id.profile_progress_bar) View progressIndicator;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.profile_username_input_layout) TextInputLayout userNameInputLayout;
    private ButtonAnimator loadingController;

    /**
     * Request code 450 is the one LoginActivity.onActivityResult checks for RESULT_OK.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SetupProfileActivity.class), 450);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_setup_profile_activity);
        ButterKnife.bind(this);

        DaggerSetupProfileActivityComponent.builder().setAppComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        setUsernameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUsername();
            }
        });

        loadingController = new ButtonAnimator()
                .setLoadingView(progressIndicator)
                .addButton(setUsernameButton);

        new ToolbarController(this, toolbar);
    }

    /**
     * The text is sent as typed, with no local checks; rejection comes back as an error from the
     * repository. Initiation is tracked before the request, so every attempt is counted even when
     * it fails.
     */
    private void submitUsername() {
        final SetUsername setUsername = new SetUsername();
        setUsername.trackInitiation();
        String username = usernameInput.getText().toString();
        Observable request = profileRepository.updateUsername(username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        loadingController.show();
        // Success closes the screen with RESULT_OK; onError keeps it open with an inline error so
        // the user can try again.
        createSubscriptions.subscribeWithCallback(request, new ResultCallback<Singleton>() {
            @Override
            public void onNext(Singleton one) {
                setUsername.trackSuccess();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                setUsername.trackFailure(e);
                showUsernameError(e);
                Timber.e(e, "failed to set username");
            }

            @Override
            public void onCompleted() {
                loadingController.hide();
            }
        });
    }

    /**
     * INVALID_USERNAME and USERNAME_TAKEN get specific messages, and any other UsernameException a
     * generic one. Other throwables leave the input layout untouched and are only logged by the
     * caller.
     */
    private void showUsernameError(Throwable e) {
        if (e instanceof UsernameException) {
            UsernameException usernameException = (UsernameException) e;
            if (usernameException.getError() == UsernameException.UsernameError.INVALID_USERNAME) {
                userNameInputLayout.setError(getString(R.string.error_invalid_username));
            } else if (usernameException.getError() == UsernameException.UsernameError.USERNAME_TAKEN) {
                userNameInputLayout.setError(getString(R.string.error_username_taken));
            } else {
                userNameInputLayout.setError(getString(R.string.error_username_unknown));
            }
        } 
    }
}

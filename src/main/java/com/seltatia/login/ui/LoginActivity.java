/*
 * Screen that lets the user sign in by phone or email through Account Kit, or by Facebook, then
 * exchanges the resulting code or token through LoginInteractor. onCreate binds views, injects the
 * interactor, wires the three buttons, groups them under a ButtonAnimator and registers the
 * Facebook callback. It may then start a login flow saved earlier by startWithForward. In
 * onActivityResult, Facebook results go to CallbackManager first, Account Kit codes 446 and 447
 * are exchanged, and RESULT_OK for 450 from SetupProfileActivity leads to finishOrSetupProfile.
 */
package com.seltatia.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.auth.LoginEvent;
import com.seltatia.login.LoginInteractor;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.util.Singleton;
import com.seltatia.widgets.loading.ButtonAnimator;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class LoginActivity extends BaseActivity {

    @Inject
    LoginInteractor loginService;

    @BindView(R.id.phone_login_button) Button phoneLoginButton;
    @BindView(R.id.email_login_button) Button emailLoginButton;
    @BindView(R.id.facebook_login_button) Button facebookLoginButton;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.login_progress_bar) View loginProgress;
    @BindView(R.id.terms_subtitle) TextView termsSubtitle;

    /**
     * Login method chosen before this screen opened, read from preferences by
     * restoreForwardTarget; 0 means none.
     */
    private int forwardTo = 0;
    private ButtonAnimator loadingController;
    private CallbackManager callbackManager;

    /**
     * Stores the requested method in private preferences rather than in the intent, then starts
     * this screen for result with request code 449. restoreForwardTarget reads and clears the
     * value, so it applies to one launch. For example, LoginNavigator.redirectIfLoggedOut passes
     * 0, which opens the screen without starting any flow.
     */
    public static void startWithForward(Activity activity, int loginRequestCode) {
        activity
                .getSharedPreferences("login_forward_preferences", MODE_PRIVATE)
                .edit()
                .putInt("forward_to", loginRequestCode)
                .apply();
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 449);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);

        // Injection runs before restoreForwardTarget, because a forwarded Facebook login with a
        // cached token calls loginService during onCreate.
        DaggerLoginActivityComponent.builder().setAppComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        phoneLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPhoneLogin();
            }
        });
        emailLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEmailLogin();
            }
        });
        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFacebookLogin();
            }
        });
        // Must exist before restoreForwardTarget, since a forwarded Facebook login with a cached
        // token reaches loadingController.show() during onCreate.
        loadingController = new ButtonAnimator()
                .setLoadingView(loginProgress)
                .addButton(phoneLoginButton)
                .addButton(emailLoginButton)
                .addButton(facebookLoginButton);

        new ToolbarController(this, toolbar);

        // registerFacebookCallback runs before restoreForwardTarget, so callbackManager is set
        // before any forwarded Facebook login can return a result.
        registerFacebookCallback();
        restoreForwardTarget();
        new LoginTermsText(this, termsSubtitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CallbackManager returns true when the result belonged to the Facebook login flow, which
        // its FacebookCallback then handles, so the Account Kit branches never see it.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) return;
        // 447: email login, 446: phone login through Account Kit
        if (requestCode == 447 || requestCode == 446) {
            // data is dereferenced without a check for both Account Kit codes. An error is only
            // logged, and a cancelled result does nothing, leaving the buttons usable.
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            if (loginResult.getError() != null) {
                Timber.i("account kit login error:" + loginResult.getError().getErrorType().getMessage());
            } else if (!loginResult.wasCancelled()) {
                loginWithAccountKitCode(requestCode, loginResult.getAuthorizationCode());
            }
        } else if (requestCode == 450 && resultCode == RESULT_OK) {
            // If still unauthorized and without a profile after setup, finishOrSetupProfile opens
            // SetupProfileActivity again.
            finishOrSetupProfile();
        }
    }

    /**
     * Clears the preference right after reading, so recreating the activity does not rerun the
     * same flow; values other than 1, 2 or 3 start nothing.
     */
    private void restoreForwardTarget() {
        SharedPreferences prefs = getSharedPreferences("login_forward_preferences", MODE_PRIVATE);
        forwardTo = prefs.getInt("forward_to", 0);
        prefs.edit().clear().apply();
        // 1: phone, 2: email, 3: Facebook
        if (forwardTo == 1) {
            startPhoneLogin();
        } else if (forwardTo == 2) {
            startEmailLogin();
        } else if (forwardTo == 3) {
            startFacebookLogin();
        }
    }

    /**
     * requestCode picks the analytics method: 447 counts as EMAIL and anything else, here only
     * 446, as PHONE. The exchange runs on the io scheduler and delivers on the main thread, so the
     * callbacks can touch views.
     */
    private void loginWithAccountKitCode(int requestCode, String token) {
        LoginEvent.LoginMethod method = (requestCode == 447)
                ? LoginEvent.LoginMethod.EMAIL
                : LoginEvent.LoginMethod.PHONE;
        Observable loginCall = loginService.loginWithAccountKitCode(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final LoginEvent loginEvent = new LoginEvent(method);
        loadingController.show();
        // On success, analytics is recorded before navigating. onError only tracks and logs, so
        // the user stays on this screen to try again.
        createSubscriptions.subscribeWithCallback(loginCall, new ResultCallback<Singleton>() {
            @Override
            public void onNext(Singleton result) {
                loginEvent.trackSuccess();
                finishOrSetupProfile();
            }

            @Override
            public void onError(Throwable e) {
                loginEvent.trackFailure(e);
                Timber.e(e, "failed to login with account kit code");
            }

            @Override
            public void onCompleted() {
                loadingController.hide();
            }
        });
    }

    private void startEmailLogin() {
        Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder builder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.EMAIL, AccountKitActivity.ResponseType.CODE);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, builder.build());
        startActivityForResult(intent, 447);
    }

    private void startPhoneLogin() {
        Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder builder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.CODE);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, builder.build());
        startActivityForResult(intent, 446);
    }

    /**
     * Reuses a cached Facebook access token when one exists. Otherwise it asks LoginManager for
     * the user_friends read permission, and the outcome arrives in the callback set up by
     * registerFacebookCallback.
     */
    private void startFacebookLogin() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("user_friends"));
        } else {
            loginWithFacebookToken(token.getToken());
        }
    }

    /**
     * Must run before any result is delivered, because onActivityResult calls callbackManager
     * first for every request code.
     */
    private void registerFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Timber.i("facebook login success");
                loginWithFacebookToken(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                Timber.i("facebook login canceled");
            }

            @Override
            public void onError(FacebookException exception) {
                Timber.i("facebook login error:" + exception.getMessage());
            }
        });
    }

    /**
     * Same flow as the Account Kit exchange, except that success navigates before recording the
     * analytics event.
     */
    private void loginWithFacebookToken(String token) {
        final LoginEvent loginEvent = new LoginEvent(LoginEvent.LoginMethod.FACEBOOK);
        Observable loginCall = loginService.loginWithFacebookToken(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        loadingController.show();
        createSubscriptions.subscribeWithCallback(loginCall, new ResultCallback<Singleton>() {
            @Override
            public void onNext(Singleton result) {
                finishOrSetupProfile();
                loginEvent.trackSuccess();
            }

            @Override
            public void onError(Throwable e) {
                loginEvent.trackFailure(e);
                Timber.e(e, "failed to login with account kit code");
            }

            @Override
            public void onCompleted() {
                loadingController.hide();
            }
        });
    }

    /**
     * An authorized session returns RESULT_OK and closes the screen. An unauthorized one without a
     * profile opens SetupProfileActivity with code 450, whose result returns to onActivityResult.
     * If not authorized but a profile exists, nothing happens and the screen stays open.
     */
    private void finishOrSetupProfile() {
        if (loginService.isAuthorized()) {
            setResult(RESULT_OK);
            finish();
        } else if (!loginService.hasProfile()) {
            SetupProfileActivity.start(this);
        }
    }
}

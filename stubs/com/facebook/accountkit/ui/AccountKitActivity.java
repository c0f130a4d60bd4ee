// Stand-in for Facebook Account Kit's AccountKitActivity (not served on Maven Central; Facebook's servers can't be reached here):
// asks for the phone number or e-mail address and returns an authorization code for the app to send to its own backend.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccountKitLoginResult;

/**
 * Result: RESULT_OK with a code, or RESULT_CANCELED on back, both under "account_kit_log_in_result".
 * The code is made from the login type and the address typed, so the same address gives the same
 * code each time.
 */
public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    private static final String RESULT_KEY = "account_kit_log_in_result";

    public enum ResponseType {
        CODE
    }

    private LoginType loginType;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitConfiguration configuration = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        loginType = configuration.getLoginType();

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(loginType == LoginType.PHONE ? "Phone number" : "E-mail address");
        layout.addView(title);

        input = new EditText(this);
        input.setSingleLine(true);
        input.setInputType(loginType == LoginType.PHONE
                ? InputType.TYPE_CLASS_PHONE
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(input);

        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        layout.addView(next);

        setContentView(layout);
    }

    private void submit() {
        String address = input.getText().toString().trim();
        if (address.isEmpty()) {
            input.setError(loginType == LoginType.PHONE ? "Enter a phone number" : "Enter an e-mail address");
            return;
        }
        String code = loginType.name().toLowerCase() + ":" + address.toLowerCase();
        finishWith(RESULT_OK, new AccountKitLoginResult(code, false));
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, true));
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra(RESULT_KEY, result));
        finish();
    }
}

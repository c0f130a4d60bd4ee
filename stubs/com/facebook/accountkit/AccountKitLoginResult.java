// Stand-in for Facebook Account Kit's AccountKitLoginResult (not served on Maven Central): what the stand-in AccountKitActivity returns.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Either an authorization code or a cancellation. The stand-in never produces an error, so
 * getError() is always null.
 */
public class AccountKitLoginResult implements Parcelable {

    private final String authorizationCode;
    private final boolean cancelled;

    public AccountKitLoginResult(String authorizationCode, boolean cancelled) {
        this.authorizationCode = authorizationCode;
        this.cancelled = cancelled;
    }

    public AccountKitError getError() {
        return null;
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorizationCode);
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            return new AccountKitLoginResult(in.readString(), in.readInt() != 0);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}

// Stand-in for Facebook Account Kit's LoginType (not served on Maven Central): which identity the user signs in with.
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL,
    PHONE
}

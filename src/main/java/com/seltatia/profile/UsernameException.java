/*
 * Checked exception carrying one UsernameError that tells why a username change was rejected.
 */
package com.seltatia.profile;

public class UsernameException extends Exception {
  public enum UsernameError {
    USERNAME_TAKEN, INVALID_USERNAME, UNKNOWN
  }

  private final UsernameError error;

  public UsernameException(UsernameError error) {
    this.error = error;
  }

  public UsernameError getError() {
    return error;
  }
}

/*
 * Contract for views that show float progress, errors and a retry.
 */
package com.seltatia.styles.ui;

public interface ProgressView {

  void setProgress(float progress);

  void showError();

  void hideProgress();

  void onRetry();

}

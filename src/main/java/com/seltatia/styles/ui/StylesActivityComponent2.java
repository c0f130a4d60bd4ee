/*
 * Dagger component declaring one method that injects a StylesActivity.
 */
package com.seltatia.styles.ui;

import dagger.Component;

@Component
public interface StylesActivityComponent2 {

  void inject(StylesActivity activity);
}

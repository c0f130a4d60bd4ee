/*
 * Lets a MaterialDialog button open this app's store listing after tracking a review, whatever
 * dialog or action fired.
 */
package com.seltatia.prompts;

/**
 * Forwards every onClick() call to the prompt's openPlayStore.
 */
class PlayStoreRatePrompt$2 implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
   final PlayStoreRatePrompt prompt;

   PlayStoreRatePrompt$2(PlayStoreRatePrompt prompt) {
      this.prompt = prompt;
   }

   @Override
   public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
      this.prompt.openPlayStore();
   }
}

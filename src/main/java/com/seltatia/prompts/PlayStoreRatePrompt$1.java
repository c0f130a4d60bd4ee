/*
 * Lets a MaterialDialog button report the rating prompt's close event to analytics, whatever
 * dialog or action fired.
 */
package com.seltatia.prompts;

/**
 * Forwards every onClick() call to the prompt's dismiss.
 */
class PlayStoreRatePrompt$1 implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
   final PlayStoreRatePrompt prompt;

   PlayStoreRatePrompt$1(PlayStoreRatePrompt prompt) {
      this.prompt = prompt;
   }

   @Override
   public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
      this.prompt.dismiss();
   }
}

/*
 * Lets a MaterialDialog button start the Instagram follow action, which tracks the follow and
 * opens the profile, whatever dialog or action fired.
 */
package com.seltatia.prompts;

/**
 * Forwards every onClick() call to the prompt's openInstagram.
 */
class InstagramSharePrompt$2 implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
   final InstagramSharePrompt prompt;

   InstagramSharePrompt$2(InstagramSharePrompt prompt) {
      this.prompt = prompt;
   }

   @Override
   public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
      this.prompt.openInstagram();
   }
}

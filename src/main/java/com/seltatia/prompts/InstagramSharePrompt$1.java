/*
 * Lets a MaterialDialog button report the Instagram prompt's close event to analytics, whatever
 * dialog or action triggered it.
 */
package com.seltatia.prompts;

/**
 * Forwards every onClick() call to the prompt's recordDismissal.
 */
class InstagramSharePrompt$1 implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
   final InstagramSharePrompt prompt;

   InstagramSharePrompt$1(InstagramSharePrompt prompt) {
      this.prompt = prompt;
   }

   @Override
   public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
      this.prompt.recordDismissal();
   }
}

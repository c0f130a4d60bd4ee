package com.seltatia.prompts;

/**
 * Forwards every a() call to the prompt's recordDismissal.
 */
class InstagramSharePrompt$1 implements com.afollestad.materialdialogs.f_2.j_2 {
   final InstagramSharePrompt prompt;

   InstagramSharePrompt$1(InstagramSharePrompt prompt) {
      this.prompt = prompt;
   }

   @Override
   public void a(com.afollestad.materialdialogs.f_2 dialog, com.afollestad.materialdialogs.b_2 which) {
      this.prompt.recordDismissal();
   }
}

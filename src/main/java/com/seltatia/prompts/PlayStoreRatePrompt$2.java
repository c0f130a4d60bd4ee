package com.seltatia.prompts;

/**
 * Forwards every a() call to the prompt's openPlayStore.
 */
class PlayStoreRatePrompt$2 implements com.afollestad.materialdialogs.f_2.j_2 {
   final PlayStoreRatePrompt prompt;

   PlayStoreRatePrompt$2(PlayStoreRatePrompt prompt) {
      this.prompt = prompt;
   }

   @Override
   public void a(com.afollestad.materialdialogs.f_2 dialog, com.afollestad.materialdialogs.b_2 which) {
      this.prompt.openPlayStore();
   }
}

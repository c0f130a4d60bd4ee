/*
 * A single test that AppLaunchPrompt asks in turn; true means this prompt should be shown now.
 */
package com.seltatia.prompts;

public interface PromptCondition {
  boolean shouldShow();
}

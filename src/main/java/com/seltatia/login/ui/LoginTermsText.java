/*
 * Builds the login screen's terms sentence from string resources and turns its terms and privacy
 * phrases into bold, grey links with no underline. The constructor does all the work. It formats
 * the full sentence, finds each phrase in it and puts a click span and a bold span over the same
 * range. It then sets the text and installs link movement so that taps reach the spans.
 */
package com.seltatia.login.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.widgets.web.WebLinkOpener;

public class LoginTermsText {
  public LoginTermsText(Activity activity, TextView terms) {
    String termsText = activity.getString(R.string.login_terms_link);
    String privacyText = activity.getString(R.string.login_privacy_link);

    String completeText = activity.getString(R.string.login_terms_title, termsText, privacyText);

    SpannableString spannable = new SpannableString(completeText);

    applyLinkSpan(activity, activity.getString(R.string.terms_of_use_url), termsText, completeText, spannable);
    applyLinkSpan(activity, activity.getString(R.string.privacy_policy_url), privacyText, completeText, spannable);

    terms.setText(spannable);
    // Without LinkMovementMethod the TextView would not pass taps to ClickableSpan.onClick.
    terms.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void applyLinkSpan(Activity activity, String termsUrl, String termsText, String completeText, SpannableString spannable) {
    // The formatted title must contain the phrase, and only its first occurrence gets the link and
    // bold spans.
    int linkStart = completeText.indexOf(termsText);
    spannable.setSpan(createLinkSpan(activity, termsUrl), linkStart, linkStart + termsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannable.setSpan(new StyleSpan(Typeface.BOLD), linkStart, linkStart + termsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  private ClickableSpan createLinkSpan(Activity activity, final String url) {
    return new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        openUrl(activity, url);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Removes the underline and the link colour that super applied, and uses grey_5 for the
        // colour instead.
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.grey_5));
      }
    };
  }

  private void openUrl(Activity activity, String url) {
    WebLinkOpener.open(activity, url);
  }
}

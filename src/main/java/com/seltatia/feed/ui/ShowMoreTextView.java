/*
 * A TextView that cuts long text after its fourth line and adds a clickable show-more label.
 * setText(SpannableString) stores the full text and a working copy. onLayout measures the lines,
 * then rewrites the copy with an ellipsis and the label. Clicking the label marks the view
 * expanded and calls the listener, and the next layout puts the full text back.
 */
package com.seltatia.feed.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.ngha.saman.R;

public class ShowMoreTextView extends AppCompatTextView {

  interface OnShowMoreClickListener {
    void onShowMoreClick();
  }

  private OnShowMoreClickListener showMoreListener;
  private String showMoreLabel = "Show more";
  private SpannableString originalText;
  private SpannableStringBuilder spannableText;
  private ClickableSpan showMoreSpan;
  /**
   * Set once the shortened text is shown, so the next layout pass does not cut it again.
   */
  private boolean truncated = false;

  protected boolean expanded = false;

  public ShowMoreTextView(Context context) {
    super(context);
  }

  public ShowMoreTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Only this overload saves the original and clears truncated. A call through another setText
   * overload leaves both as they were.
   */
  public void setText(SpannableString text) {
    super.setText(text);
    originalText = text;
    spannableText = new SpannableStringBuilder(text);
    truncated = false;
  }

  public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
    showMoreListener = listener;
    // The span is built here, so truncation always uses the span for the most recent listener.
    showMoreSpan = createShowMoreSpan();
  }

  private ClickableSpan createShowMoreSpan() {
    return new ClickableSpan() {
      @Override
      public void onClick(View widget) {
          expanded = true;
          showMoreListener.onShowMoreClick();
      }
      @Override
      public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          ds.setUnderlineText(false);
          ds.setColor(getResources().getColor(R.color.blue_2));
      }
    };
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // A text of five or more lines keeps four. getLineEnd(3) is the character offset at the end of
    // the fourth line.
    if(getLineCount() >= 5 && !expanded && !truncated) {
      int currentTextLength = getLayout().getLineEnd(3);
      int showMoreLabelLength = showMoreLabel.length();
      String prefix = "... \n";
      int prefixLength = prefix.length();
      // keep the cut inside the text when the first four lines are very short
      int cutStart = Math.max(0, currentTextLength - showMoreLabelLength - prefixLength + 1);

      spannableText.replace(
          cutStart,
          spannableText.length(),
          (prefix + showMoreLabel));
      spannableText.setSpan(showMoreSpan, cutStart + prefixLength,
          cutStart + prefixLength + showMoreLabelLength, 0);

      // spannableText is not a SpannableString, so this goes to the inherited setText and does not
      // reset the saved text or truncated.
      setText(spannableText);
      truncated = true;

    } else if (expanded || !truncated) {
      // This goes to the overload above, which rebuilds spannableText and clears truncated. That
      // overload is also reached for short text that was never truncated.
      setText(originalText);
    }
    
  }
}

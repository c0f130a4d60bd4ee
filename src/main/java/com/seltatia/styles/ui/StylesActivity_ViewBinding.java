/*
 * ButterKnife binding that fills the view fields of a StylesActivity from a root view and clears
 * them again. The constructor looks up each view by id in source. findRequiredView and
 * findRequiredViewAsType throw if an id is missing, and the AsType form also casts the view to the
 * given class. unbind sets every bound field to null and then drops the target, so a second call
 * throws IllegalStateException. Each field assigned in the constructor has a matching null
 * assignment in unbind, in the same order.
 */
package com.seltatia.styles.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;
import com.seltatia.styles.progress.AdProgressView;
import com.seltatia.styles.progress.SubscriptionProgressView;
import com.seltatia.widgets.AlphaImageView;

public class StylesActivity_ViewBinding<T extends StylesActivity> implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, and that null is how a repeated unbind is detected.
   */
  protected T target;

  public StylesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a lookup fails.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.styles_root_view, "field 'rootView'", ViewGroup.class);
    target.bluredImage = Utils.findRequiredViewAsType(source, R.id.blured_image, "field 'bluredImage'", ImageView.class);
    target.originalImage = Utils.findRequiredViewAsType(source, R.id.original_image, "field 'originalImage'", ImageView.class);
    target.prismaWatermark = Utils.findRequiredViewAsType(source, R.id.prisma_watermark, "field 'prismaWatermark'", ImageView.class);
    target.processedImage = Utils.findRequiredViewAsType(source, R.id.processed_image, "field 'processedImage'", AlphaImageView.class);
    // The view under this id must be a StyleGestureView, otherwise the typed lookup throws instead
    // of returning a view of the wrong class.
    target.styleGestureView = Utils.findRequiredViewAsType(source, R.id.style_gesture_view, "field 'styleGestureView'", StyleGestureView.class);
    target.alphaText = Utils.findRequiredViewAsType(source, R.id.alpha_text, "field 'alphaText'", TextView.class);
    // progressLayout and adProgressLayout must resolve to SubscriptionProgressView and
    // AdProgressView respectively, the two overlays in the progress package.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", SubscriptionProgressView.class);
    target.adProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_ad_layout, "field 'adProgressLayout'", AdProgressView.class);
    // Fields filled with findRequiredView get no cast and are assigned as plain View.
    target.processErrorLayout = Utils.findRequiredView(source, R.id.process_error_layout, "field 'processErrorLayout'");
    target.styleDragLayout = Utils.findRequiredView(source, R.id.style_drag_layout, "field 'styleDragLayout'");
    target.removeStyleArea = Utils.findRequiredViewAsType(source, R.id.remove_style_area, "field 'removeStyleArea'", ImageView.class);
    target.processErrorTitle = Utils.findRequiredViewAsType(source, R.id.process_error_title, "field 'processErrorTitle'", TextView.class);
    target.processErrorMessage = Utils.findRequiredViewAsType(source, R.id.process_error_message, "field 'processErrorMessage'", TextView.class);
    target.processRetryButton = Utils.findRequiredView(source, R.id.process_retry_button, "field 'processRetryButton'");
    target.backButton = Utils.findRequiredView(source, R.id.styles_back_button, "field 'backButton'");
    // The styles list must be a support-library RecyclerView, the type StylesAdapter extends its
    // adapter for.
    target.stylesList = Utils.findRequiredViewAsType(source, R.id.styles_list, "field 'stylesList'", RecyclerView.class);
    target.sharePrismaButton = Utils.findRequiredView(source, R.id.share_prisma, "field 'sharePrismaButton'");
    target.cropImage = Utils.findRequiredView(source, R.id.crop_image, "field 'cropImage'");
    target.segmentationButton = Utils.findRequiredViewAsType(source, R.id.segmentation_image, "field 'segmentationButton'", ImageButton.class);
    target.lqModeButton = Utils.findRequiredViewAsType(source, R.id.lq_mode_button, "field 'lqModeButton'", Button.class);
    target.hqModeButton = Utils.findRequiredViewAsType(source, R.id.hq_mode_button, "field 'hqModeButton'", Button.class);
    target.tooltipTextSubscription = Utils.findRequiredViewAsType(source, R.id.tooltip_text_subscription, "field 'tooltipTextSubscription'", TextView.class);
    target.tooltipTopArrow = Utils.findRequiredView(source, R.id.tooltip_top_arrow, "field 'tooltipTopArrow'");
    target.removeAdsButton = Utils.findRequiredViewAsType(source, R.id.remove_ads_button, "field 'removeAdsButton'", ImageButton.class);
  }

  /**
   * Nulls every field set in the constructor so the activity no longer holds references to the
   * views; a field added to the constructor needs a matching line here.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails at once, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.bluredImage = null;
    target.originalImage = null;
    target.prismaWatermark = null;
    target.processedImage = null;
    target.styleGestureView = null;
    target.alphaText = null;
    target.progressLayout = null;
    target.adProgressLayout = null;
    target.processErrorLayout = null;
    target.styleDragLayout = null;
    target.removeStyleArea = null;
    target.processErrorTitle = null;
    target.processErrorMessage = null;
    target.processRetryButton = null;
    target.backButton = null;
    target.stylesList = null;
    target.sharePrismaButton = null;
    target.cropImage = null;
    target.segmentationButton = null;
    target.lqModeButton = null;
    target.hqModeButton = null;
    target.tooltipTextSubscription = null;
    target.tooltipTopArrow = null;
    target.removeAdsButton = null;

    // Clearing target is what makes any later unbind throw.
    this.target = null;
  }
}

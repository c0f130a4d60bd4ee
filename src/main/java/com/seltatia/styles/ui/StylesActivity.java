/*
 * Runs the screen where a preprocessed photo is shown under a chosen style, with the original
 * image, a blurred copy and the styled result layered on top of each other. Picking a style in
 * StylesAdapter reaches processStyle, which takes the styled bitmap from a retained
 * SegmentationFragment and hands it to showProcessedImage and showResult; cropToOriginal fits
 * every result to the original image view. When Google Play services is present, loadBilling
 * watches subscription purchases and uses the subscription status to drive the StylePlugin ad
 * controller and the high/low quality buttons. The shared fields shareFile, processing,
 * pendingReset and hintView link the gesture, processing, hint and share paths. init must bind
 * views, inject dependencies and build stylesAdapter before onStart's reportStyles fills the list.
 */
package com.seltatia.styles.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.network.EventTracker;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.StoreRemoveStyle;
import com.seltatia.analytics.events2.LocalStylesLoadedEvent;
import com.seltatia.analytics.events2.SegmentationMode;
import com.seltatia.analytics.events2.SegmentationModeSelectEvent;
import com.seltatia.analytics.events2.SegmentationModeShareEvent;
import com.seltatia.analytics.events2.StyleDragAndDropEvent;
import com.seltatia.analytics.events2.StylesShownEvent;
import com.seltatia.crop2.StyleCropActivity;
import com.seltatia.network.ApiException;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.feed.newpost.FeedNewPostActivity;
import com.seltatia.imaging.ImageProcessor;
import com.seltatia.rx.ResultCallback;
import com.seltatia.services.styles.StylesLoadAndroidService;
import com.seltatia.settings.AppSettings;
import com.seltatia.store.ui.StoreActivity;
import com.seltatia.styles.ImageComposer;
import com.seltatia.styles.StyleManager;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.ads.AdType;
import com.seltatia.styles.ads.PluginFactory;
import com.seltatia.styles.ads.StylePlugin;
import com.seltatia.styles.analytics.SourceTapEvent;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.progress.AdProgressView;
import com.seltatia.styles.progress.SubscriptionProgressView;
import com.seltatia.subscription.BillingManager;
import com.seltatia.subscription.SubscriptionCache;
import com.seltatia.subscription.SubscriptionRepository;
import com.seltatia.subscription.ui.PurchaseDialogFragment;
import com.seltatia.ui.BaseActivity;
import com.seltatia.util.Singleton;
import com.seltatia.util.ThrowableUtils;
import com.seltatia.widgets.AlphaImageView;
import com.seltatia.widgets.recyclerview.CenterScrollHelper;
import com.seltatia.widgets.recyclerview.EdgeSpacingDecoration;
import com.seltatia.widgets.recyclerview.VerticalEdgeSpacingDecoration;
import com.seltatia.widgets.tooltip.TooltipController;
import com.seltatia.widgets.tooltip.TooltipView;
import com.seltatia.widgets.transform.BlurTransformation;
import com.seltatia.window.WindowUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import logging.core.ErrorLogger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StylesActivity extends BaseActivity {

    /**
     * Keys for TooltipController; shouldShow and recordShown use them so each hint is shown only
     * until it is recorded as seen.
     */
    private static final String SEGMENTATION_BUTTON_TOOLTIP = "segmentation_button";
    private static final String BLENDING_HINT_TOOLTIP = "blending_hint";
    private static final String HQ_MODE = "hq_hint";
    /**
     * Passed to fileStore.getProcessedFile when shareImage needs a target file.
     */
    private static String appName = "Stylizer";
    @Inject PhotoEditor modeSettings;
    @Inject RequestManager glideRequests;
    @Inject EventTracker eventTracker;
    @Inject StyleRepository stylesStore;
    @Inject StyleManager styleManager;
    @Inject SubscriptionRepository purchaseManager;
    @Inject BillingManager billingClient;
    @Inject SubscriptionCache subscriptionState;
    @Inject AppSettings processingConfig;
    @Inject PluginFactory adFactory;
    @BindView(R.id.original_image) ImageView originalImage;
    @BindView(R.id.processed_image) AlphaImageView processedImage;
    @BindView(R.id.blured_image) ImageView bluredImage;
    @BindView(R.id.prisma_watermark) ImageView prismaWatermark;
    @BindView(R.id.style_gesture_view) StyleGestureView styleGestureView;
    @BindView(R.id.alpha_text) TextView alphaText;
    @BindView(R.id.styles_list) RecyclerView stylesList;
    @BindView(R.id.process_error_layout) View processErrorLayout;
    @BindView(R.id.process_error_title) TextView processErrorTitle;
    @BindView(R.id.process_error_message) TextView processErrorMessage;
    @BindView(R.id.process_retry_button) View processRetryButton;
    @BindView(R.id.progress_layout) SubscriptionProgressView progressLayout;
    @BindView(R.id.progress_ad_layout) AdProgressView adProgressLayout;
    @BindView(R.id.styles_root_view) ViewGroup rootView;
    @BindView(R.id.share_prisma) View sharePrismaButton;
    @BindView(R.id.remove_ads_button) ImageButton removeAdsButton;
    @BindView(R.id.hq_mode_button) Button hqModeButton;
    @BindView(R.id.lq_mode_button) Button lqModeButton;
    @BindView(R.id.style_drag_layout) View styleDragLayout;
    @BindView(R.id.remove_style_area) ImageView removeStyleArea;
    @BindView(R.id.crop_image) View cropImage;
    @BindView(R.id.segmentation_image) ImageButton segmentationButton;
    @BindView(R.id.styles_back_button) View backButton;
    @BindView(R.id.tooltip_text_subscription) TextView tooltipTextSubscription;
    @BindView(R.id.tooltip_top_arrow) View tooltipTopArrow;
    /**
     * Guards showPurchaseDialog against opening a second dialog; the dialog's success and cancel
     * actions reset it.
     */
    boolean purchasePending = false;
    private ImageComposer imageExporter;
    private FileStorage fileStore;
    private LinearLayoutManager layoutManager;
    /**
     * Current view size handed to setImageSize; loadImages reads viewWidth and viewHeight to pick
     * the image padding.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Size from the launching intent, kept unchanged so refreshStyle can restore it.
     */
    private int initialWidth;
    private int initialHeight;
    private StylesAdapter stylesAdapter;
    private TooltipController hintHelper;
    private View hintView;
    /**
     * Cached output file for sharing; any change to the result sets it to null so the next share
     * calls fileStore again.
     */
    private File shareFile;
    /**
     * True while a style is processing; set back to false by the result or completion callbacks,
     * and read by alphaListener and isProcessing.
     */
    private boolean processing;

    private StylePlugin adController;
    /**
     * Starts as NOTHING and is replaced from processingConfig in loadBilling.
     */
    private AdType adType = AdType.NOTHING;
    private SegmentationFragment processingFragment;
    private int viewWidth;
    private int viewHeight;
    /**
     * Set by requestReset and consumed by the next successful processStyle result, which then runs
     * startAdTimer once.
     */
    private boolean pendingReset;
    /**
     * When false, the HQ/LQ buttons are never shown or hidden by the helpers here; setupButtons
     * sets it to true only on the billing path.
     */
    private boolean hqMode;
    /**
     * Receives callbacks from styleGestureView: setProgress blends the styled image over the
     * original, and the other callbacks switch controls and the styles list off or on around a
     * gesture.
     */
    private ProgressView alphaListener = new ProgressView() {

        @Override
        public void hideProgress() {
            processedImage.saveAlpha();
        }

        @Override
        public void setProgress(float progress) {
            // The blend is about to change, so any composed share file no longer matches.
            shareFile = null;
            if (processedImage.getVisibility() == View.VISIBLE && isBlendable()) {
                // updateAlpha returns a value on a 0–255 scale; for 128 the label reads
                // (int)(128*100/255) = 50, shown as "50%".
                float alpha = processedImage.updateAlpha(progress);
                alphaText.setVisibility(View.VISIBLE);
                alphaText.setText(Integer.toString((int) (alpha * 100 / 255)) + "%");
            }
        }

        @Override
        public void showError() {
            alphaText.setVisibility(View.GONE);
            if (hqMode) {
                hqModeButton.setVisibility(View.VISIBLE);
                lqModeButton.setVisibility(View.VISIBLE);
            }
            tooltipTextSubscription.setVisibility(View.GONE);
            tooltipTopArrow.setVisibility(View.GONE);
            // Controls come back only if no processing is running, so the user can't interact with
            // a half-loaded result.
            setControlsEnabled(!processing);
            setHqButtonsVisible(!processing);
            // Passing true re-enables the styles list and fades it back to full opacity.
            setProgressVisible(true);
        }

        @Override
        public void onRetry() {
            // Disables and fades out the styles list and side controls while the gesture is
            // active.
            setControlsEnabled(false);
            setProgressVisible(false);
            if (hqMode) {
                hqModeButton.setVisibility(View.GONE);
                lqModeButton.setVisibility(View.GONE);
            }
            tooltipTextSubscription.setVisibility(View.GONE);
            tooltipTopArrow.setVisibility(View.GONE);
            setHqButtonsVisible(false);

        }

    };

    /**
     * Launches the screen with the image and screen sizes as extras; only the image sizes are read
     * in init.
     */
    public static void start2(Activity activity, int imageWidth, int imageHeight, int screenWidth, int screenHeight) {
        Intent intent = new Intent(activity, StylesActivity.class)
                .putExtra("image_width", imageWidth)
                .putExtra("image_height", imageHeight)
                .putExtra("screen_width", screenWidth)
                .putExtra("screen_height", screenHeight);

        // CLEAR_TOP plus overridePendingTransition(0, 0) removes screens above an existing
        // instance and shows no transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.styles_activity);

        init();
    }

    /**
     * Order matters: views are bound before injection and before any listener or loader touches
     * them, and setupStylesList creates stylesAdapter, which the rest of this file assumes is
     * non-null.
     */
    private void init() {
       WindowUtils.setTranslucentStatus(this);
        ButterKnife.bind(this);
        StylesActivityComponent.builder()
                .setAppComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        imageExporter = new ImageComposer(this);
        fileStore = new FileStorage(this);
        hintHelper = new TooltipController(this);

        final Intent intent = getIntent();
        imageWidth = intent.getIntExtra("image_width", 0);
        imageHeight = intent.getIntExtra("image_height", 0);
        // Missing extras fall back to 0; initialWidth and initialHeight keep the launch size while
        // imageWidth and imageHeight may be reused later.
        initialWidth = intent.getIntExtra("image_width", 0);
        initialHeight = intent.getIntExtra("image_height", 0);


        // reload is true here, so both the original and blurred images are loaded from the
        // preprocessed file.
        setImageSize(imageWidth, imageHeight, true);
        setupStylesList(isLandscape());

        // Gesture callbacks reach alphaListener, which drives blending and control visibility.
        styleGestureView.setListener(alphaListener);



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            android.support.v4.app.ActivityCompat.finishAfterTransition(StylesActivity.this);
            }
        });
        processRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryProcessing();
            }
        });
        sharePrismaButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                shareImage();
            }
        });
        sharePrismaButton.setVisibility(View.INVISIBLE);

        cropImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCrop();
            }
        });

        segmentationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSegmentation();
            }
        });

        // Starts the background style loading service; styles already stored are read into the
        // list in onStart.
        StylesLoadAndroidService.start(this);
        new StylesShownEvent(isLandscape()).track();

        // The fragment is looked up by tag so an instance that survived a configuration change is
        // reused with its cached results, and a new one is added only if none exists.
        FragmentManager fm = getFragmentManager();
        processingFragment = (SegmentationFragment) fm.findFragmentByTag("style_processing_fragment");
        if (processingFragment == null) {
            processingFragment = new SegmentationFragment();
            fm.beginTransaction().add(processingFragment, "style_processing_fragment").commit();
        }
        processing = false;
        // isPlayServicesAvailable returns true only when the availability check reports success
        // (0).
        Boolean availableNet = isPlayServicesAvailable(this);

        if (availableNet) {
            loadBilling();
        } else {

            // Without Play services, no billing is set up, the plugin is created with
            // AdType.NO_EVEN_HD, and hqMode stays false so the HQ/LQ buttons are never shown.
            this.adController = adFactory.createPlugin(AdType.NO_EVEN_HD, this, this.processingConfig, this.processingConfig.getAdsDelay());
            // Recording the HQ hint as shown keeps setupHintTooltip and setTooltipVisible from
            // ever displaying it on this path.
            hintHelper.recordShown(HQ_MODE);
        }
    }

    /**
     * Sets the ad plugin and quality buttons to their initial state, then subscribes to
     * subscription purchases so the subscription status can switch the plugin's buttons.
     */
    private void loadBilling() {
        //init ui
        this.hqMode = false;
        // The ad type and delay both come from AppSettings, so processingConfig decides which
        // plugin adFactory builds.
        this.adType = this.processingConfig.getAdsType();
        this.adController = adFactory.createPlugin(this.adType, this, this.processingConfig, this.processingConfig.getAdsDelay());
        if (adProgressLayout != null) {
            adProgressLayout.setOnPurchaseClickedListener(new AdProgressView.OnPurchaseClickListener() {
                @Override
                public void onPurchaseClick() {
                    showPurchaseDialog();
                }
            });
        }


        // Normal resolution is the default until a purchase succeeds or refreshStyle switches to
        // high resolution.
        selectLowQuality();
        hqModeButton.setVisibility(View.VISIBLE);
        lqModeButton.setVisibility(View.VISIBLE);
        // setupButtons sets hqMode to true, which is why hqMode = false above has no lasting
        // effect on this path.
        setupButtons();
        this.adController.bindViews();

        // Each purchase result is resolved on the io scheduler into one Singleton emission, then
        // the subscription status is checked and passed to the ad plugin.
        this.billingClient
                .observeSubscriptionPurchase()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<com.android.billingclient.api.Purchase.PurchasesResult, Observable<Singleton>>() {
                    @Override
                    public Observable<Singleton> call(com.android.billingclient.api.Purchase.PurchasesResult purchasesResult) {
                        // Only subscription purchases are kept; if there is one, the first is
                        // acknowledged, otherwise the subscription state is refreshed from the
                        // server.
                        List<com.android.billingclient.api.Purchase> purchases = StylesActivity.this.billingClient.filterSubscriptions(purchasesResult.getPurchasesList(), StylesActivity.this);
                        Observable<Singleton> result;
                        if (!purchases.isEmpty()) {
                            com.android.billingclient.api.Purchase newPurchase = purchases.get(0);
                            result = StylesActivity.this.purchaseManager
                                    .acknowledgePurchase(newPurchase)
                                    .subscribeOn(Schedulers.io());
                        } else {
                            result = StylesActivity.this.purchaseManager.refreshRemoteAsync()
                                    .subscribeOn(Schedulers.io());
                        }

                        return result;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorLogger.error(throwable);
                    }
                })
                .doOnNext(new Action1<Singleton>() {
                    @Override
                    public void call(Singleton subs) {
                        // Runs once per acknowledged or refreshed result.
                        onSubscriptionLoaded(subs);
                    }

                    public void onSubscriptionLoaded(Singleton subs) {
                        // subscribeStatus receives createSubscriptions plus two actions; one sets
                        // the plugin up with true and the other with false.
                        StylesActivity.this.purchaseManager.subscribeStatus(createSubscriptions, new Action0() {
                                    @Override
                                    public void call() {
                                        adController.setupButtons(true);
                                        adController.onActivityReady(true);

                                    }
                                },
                                new Action0() {
                                    @Override
                                    public void call() {
                                        adController.setupButtons(false);
                                        adController.onActivityReady(false);
                                    }
                                });
                    }
                })
                .subscribe(new Action1<Singleton>() {
                    @Override
                    public void call(Singleton subs) {
                    }
                }, new Action1<Throwable>() {
                    // The empty error handler keeps RxJava from raising
                    // OnErrorNotImplementedException; errors are already logged by doOnError
                    // above.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public boolean isPlayServicesAvailable(Context paramContext) {
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(paramContext) == 0;
    }

    /**
     * hqMode must be true before the buttons are wired, because the visibility helpers do nothing
     * while it is false.
     */
    private void setupButtons() {
        hqMode = true;

        setupLqButton();

        setupHqButton();


        setupHintTooltip();
    }

    /**
     * The tooltip under the HQ button opens the purchase dialog when tapped, and is shown only
     * while the HQ_MODE hint has not been recorded as seen.
     */
    private void setupHintTooltip() {
        tooltipTextSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SourceTapEvent(ImageProcessor.Resolution.HIGH_RES, SourceTapEvent.TapPosition.BUTTON_TOOLTIP).track();
                showPurchaseDialog();
            }
        });

        // Fades the tooltip out first so it starts hidden whether or not the hint is due.
        setTooltipVisible(false);
        if (hintHelper.shouldShow(HQ_MODE)) {
            tooltipTextSubscription.setVisibility(View.VISIBLE);
            tooltipTopArrow.setVisibility(View.VISIBLE);

            // Empty observable used as a timer: the first doOnCompleted fires after no delay and
            // shows the tooltip, and the second fires 3 seconds later, records the hint and hides
            // it. Both actions come before observeOn, so they run on the delay scheduler's thread;
            // setTooltipVisible posts to the UI thread for that reason.
            Observable.empty().delay(0, TimeUnit.SECONDS).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    setTooltipVisible(true);
                }
            }).delay(3, TimeUnit.SECONDS).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    hintHelper.recordShown(HQ_MODE);
                    setTooltipVisible(false);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * Switching to normal quality clears the share file, keeps the current size without reloading
     * images and reprocesses the selected style.
     */
    private void setupLqButton() {
        lqModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectLowQuality();
                shareFile = null;
                setImageSize(imageWidth, imageHeight, false);
                processStyle(stylesAdapter.getSelectedStyle());

            }
        });
    }

    /**
     * The HQ button does not switch mode itself; it passes the subscription status to the plugin
     * as onModeChanged(true) or onModeChanged(false).
     */
    private void setupHqButton() {
        hqModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StylesActivity.this.purchaseManager.subscribeStatus(createSubscriptions, new Action0() {
                            @Override
                            public void call() {
                                StylesActivity.this.adController.onModeChanged(true);
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                StylesActivity.this.adController.onModeChanged(false);
                            }
                        })
                ;
            }
        });
    }

    /**
     * Stores the size used by loadImages; with reload false only the padding is updated.
     */
    private void setImageSize(int viewWidth, int viewHeight, boolean reload) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        loadImages(reload);
    }

    /**
     * The selected quality button is dimmed to 0.7 alpha and the other is set to full opacity.
     */
    private void dimButton(Button button) {
        button.setAlpha(0.7f);
    }

    private void highlightButton(Button button) {
        button.setAlpha(1f);
    }

    /**
     * Only one purchase dialog can be open; success switches to high resolution and hides the
     * remove-ads control, cancel falls back to normal resolution, and both clear purchasePending.
     */
    public void showPurchaseDialog() {
        if (!purchasePending) {
            purchasePending = true;
            PurchaseDialogFragment dialog = PurchaseDialogFragment.newInstance();
            dialog.setSuccessAction(new Action0() {
                @Override
                public void call() {
                    selectHighQuality();
                    purchasePending = false;
                    adController.setRemoveAdsVisible(false);
                    setTooltipVisible(false);
                }
            });
            dialog.setCancelAction(new Action0() {
                @Override
                public void call() {
                    selectLowQuality();
                    purchasePending = false;

                    setTooltipVisible(false);
                }
            });
            dialog.setStyle(1, R.style.PurchaseDialogStyle);
            dialog.show(getSupportFragmentManager(), "purchase");
        }
    }

    /**
     * Also called during setup from loadBilling and on dialog cancel, so a SourceTapEvent is
     * tracked on those paths as well as on a tap.
     */
    public void selectLowQuality() {
        new SourceTapEvent(ImageProcessor.Resolution.NORMAL, SourceTapEvent.TapPosition.BUTTON).track();
        modeSettings.setProcessingMode(ImageProcessor.Resolution.NORMAL);
        dimButton(lqModeButton);
        highlightButton(hqModeButton);
    }

    private void selectHighQuality() {
        new SourceTapEvent(ImageProcessor.Resolution.HIGH_RES, SourceTapEvent.TapPosition.BUTTON).track();
        modeSettings.setProcessingMode(ImageProcessor.Resolution.HIGH_RES);
        dimButton(hqModeButton);
        highlightButton(lqModeButton);
    }

    /**
     * Reloads both images from the current preprocessed file with the size already stored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        loadImages(true);
    }

    /**
     * Refreshes the styles list on each start, so changes made in the store screen show up on
     * return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        reportStyles();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each value from eventTracker is logged and causes every style item to rebind.
        resumeSubscriptions.subscribe(eventTracker.observe(), new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        ErrorLogger.debug("connected:" + aBoolean);
                        stylesAdapter.notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * The retained processing fragment is removed only when the activity is finishing; on a
     * configuration change it stays for init to pick up again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (isFinishing()) {
            getFragmentManager().beginTransaction().remove(processingFragment).commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the adapter's styles with everything in the repository and reports the count
     * through setDuration before tracking success.
     */
    private void reportStyles() {
        LocalStylesLoadedEvent event = new LocalStylesLoadedEvent();
        List<Style> styles = stylesStore.getAllStyles();
        stylesAdapter.setStyles(styles);
        event.setDuration(styles.size());
        event.trackSuccess();
    }

    /**
     * Unlike the other syncStatus calls here, the first action passes false and the second true,
     * so onStyleChanged receives the opposite flag order.
     */
    private void notifyStyleChanged(final int pos, final Style style) {
        this.purchaseManager.syncStatus(
                new Action0() {
                    @Override
                    public void call() {
                        StylesActivity.this.adController.onStyleChanged(false, style, pos);
                    }
                },
                new Action0() {
                    @Override
                    public void call() {
                        StylesActivity.this.adController.onStyleChanged(true, style, pos);
                    }
                });
    }

    /**
     * Entry point for a style pick: clears the share file, starts processing, scrolls the list and
     * runs the style's action.
     */
    public void onStyleSelected(Style style, int pos) {
        shareFile = null;
        processStyle(style);
        // refreshStyle passes RecyclerView.NO_POSITION, so the list does not
        // scroll then. The scroll target is one past pos.
        if ((pos) != RecyclerView.NO_POSITION) {
            CenterScrollHelper.scrollToCenter(stylesList, layoutManager, (pos + 1), (getResources().getDimensionPixelSize(R.dimen.style_item_size)));
        }
        handleStyleAction(style);
    }

    /**
     * Forces high resolution at the launch size and reprocesses the selected style without
     * scrolling the list; it also records the HQ hint as seen so its tooltip won't return.
     */
    public void refreshStyle() {
        setTooltipVisible(false);
        hintHelper.recordShown(HQ_MODE);
        selectHighQuality();
        setImageSize(initialWidth, initialHeight, false);
        loadImages(false);
        onStyleSelected(stylesAdapter.getSelectedStyle(), RecyclerView.NO_POSITION);
    }

    /**
     * A null style does nothing. Earlier subscriptions are cleared first so a previous style's
     * result can't arrive after the new request.
     */
    private void processStyle(Style style) {
        if (style != null) {
            processing = true;
            createSubscriptions.clear();
            // When the fragment already holds this style's result, the current UI is left in place
            // instead of being reset to the loading state.
            boolean cached = processingFragment.isCached(style);
            if (!cached) {
                resetProcessingUi();
            }
            createSubscriptions.subscribeWithCallback(processingFragment.loadStyledBitmap(style), new ResultCallback<Bitmap>() {
                @Override
                public void onNext(Bitmap data) {
                    // Processing ends on the first bitmap; showProcessedImage then updates the
                    // watermark and result view.
                    processing = false;
                    adController.clearPending();
                    showProcessedImage(data);
                    tooltipTopArrow.setVisibility(View.GONE);
                    tooltipTextSubscription.setVisibility(View.GONE);


                    // Plugin buttons are refreshed only when the plugin's own tooltip is not on
                    // screen.
                    if (!adController.isTooltipShown()) {
                        purchaseManager.syncStatus(
                                new Action0() {
                                    @Override
                                    public void call() {
                                        adController.setupButtons(true);
                                    }
                                },
                                new Action0() {
                                    @Override
                                    public void call() {
                                        adController.setupButtons(false);
                                    }
                                });
                    }

                    if (pendingReset) {
                        startAdTimer();
                        pendingReset = false;
                    }
                }

                // processing stays true on this path; only onNext and onCompleted set it back to
                // false.
                @Override
                public void onError(final Throwable error) {
                    showError(error);
                }

                @Override
                public void onCompleted() {
                    processing = false;
                    showControls();
                }
            });
        }
    }

    /**
     * Consumed by the next successful result in processStyle.
     */
    public void requestReset() {
        pendingReset = true;
    }

    public boolean isProcessing() {
        return processing;
    }

    /**
     * Puts the screen into the loading state: result, watermark, error and hints are hidden, side
     * controls fade out and are disabled, and the ad plugin is told loading has started.
     */
    private void resetProcessingUi() {
        prismaWatermark.setVisibility(View.GONE);
        processErrorLayout.setVisibility(View.GONE);
        processedImage.setVisibility(View.GONE);
        adController.setRemoveAdsVisible(false);
        adController.setTooltipVisible(false);
        setTooltipVisible(false);
        if (hintView != null) hintView.setVisibility(View.GONE);
        if (hqMode) {
            hqModeButton.setVisibility(View.GONE);
            lqModeButton.setVisibility(View.GONE);
        }
        tooltipTopArrow.setVisibility(View.GONE);
        tooltipTextSubscription.setVisibility(View.GONE);
        // Null entries such as an unset hintView are skipped by setViewsEnabled.
        setViewsEnabled(false, segmentationButton, cropImage, sharePrismaButton, hintView, tooltipTopArrow, tooltipTextSubscription);
        enableAds();
    }

    private void enableAds() {
        purchaseManager.syncStatus(
                new Action0() {
                    @Override
                    public void call() {
                        adController.onLoadingChanged(true);
                    }
                },
                new Action0() {
                    @Override
                    public void call() {
                        adController.onLoadingChanged(false);
                    }
                });
    }

    /**
     * Both status outcomes stop the plugin when one exists.
     */
    private void refreshAds() {
        purchaseManager.syncStatus(
                new Action0() {
                    @Override
                    public void call() {
                        if (adController != null) {
                            adController.onStop();
                        }
                    }
                },
                new Action0() {
                    @Override
                    public void call() {
                        if (adController != null) {
                            adController.onStop();

                        }
                    }
                });
    }

    /**
     * Called when processing or segmentation completes; hintView may still be null here.
     */
    private void showControls() {
        setViewsEnabled(true, new View[]{segmentationButton, cropImage, sharePrismaButton, hintView});
        refreshAds();
    }


    /**
     * Posted to the UI thread because the tooltip timers call it from a background scheduler.
     */
    private void setTooltipVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding always happens; showing is honoured only while the HQ_MODE hint has not
                // been recorded, so after the 3-second timer records it, calls with true have no
                // effect.
                if (!visible) {

                    setViewsEnabled(false, tooltipTextSubscription, tooltipTopArrow);
                }
                if (hintHelper.shouldShow(HQ_MODE)) {
                    setViewsEnabled(visible, tooltipTextSubscription, tooltipTopArrow);
                }
            }
        });
    }

    /**
     * ApiException causes get the over-capacity text and IO failures the network text; any other
     * error keeps whatever text the error views already hold.
     */
    private void showError(Throwable throwable) {
        if (ThrowableUtils.isCausedBy(throwable, ApiException.class)) {
            processErrorTitle.setText(R.string.over_capacity_title);
            processErrorMessage.setText(R.string.over_capacity_message);
        } else if (ThrowableUtils.isIoException(throwable)) {
            processErrorTitle.setText(R.string.network_error_title);
            processErrorMessage.setText(R.string.network_error_message);
        }
        processErrorLayout.setVisibility(View.VISIBLE);
        ErrorLogger.error(throwable, "failed to load processed image");
    }

    private void hideError() {
        processErrorLayout.setVisibility(View.GONE);
    }

    private void retryProcessing() {
        processStyle(stylesAdapter.getSelectedStyle());
    }

    /**
     * Reads the selected style again here, so the watermark follows the style chosen when the
     * result arrives.
     */
    private void showProcessedImage(Bitmap bitmap) {
        showControls();
        hideError();

        Style style = stylesAdapter.getSelectedStyle();
        if (style.hasWatermark()) {
            Drawable watermark = processingFragment.getStyleDrawable(style);
            // The watermark takes 25% of the parent's width and 25% divided by its aspect ratio of
            // the height; a 200×100 drawable gives ratio 2, so heightPercent is 0.125.
            float watermarkRatio = (float) watermark.getIntrinsicWidth() / watermark.getIntrinsicHeight();
            PercentFrameLayout.LayoutParams wmLayoutParams = (PercentFrameLayout.LayoutParams) prismaWatermark.getLayoutParams();
            wmLayoutParams.getPercentLayoutInfo().widthPercent = .25f;
            wmLayoutParams.getPercentLayoutInfo().heightPercent = .25f / (float) watermarkRatio;
            prismaWatermark.setImageDrawable(watermark);
            prismaWatermark.setVisibility(View.VISIBLE);
        } else {
            prismaWatermark.setImageDrawable(null);
            prismaWatermark.setVisibility(View.GONE);
        }

        showResult(bitmap);
    }

    /**
     * Same display steps as showResult, but the bitmap becomes the mask of processedImage instead
     * of its content, and the segmentation icon is refreshed.
     */
    private void showSegmentedImage(Bitmap bitmap) {
        adController.setRemoveAdsVisible(true);
        processedImage.setVisibility(View.VISIBLE);
        processedImage.resetAlpha();
        Bitmap cropped = cropToOriginal(bitmap);
        processedImage.setMask(cropped);
        updateSegmentationIcon();
    }

    /**
     * Mask modes 0, 1 and 2 select the off, background and foreground icons; any other value
     * leaves the icon unchanged.
     */
    private void updateSegmentationIcon() {
        switch (processedImage.getMaskMode()) {
            case 0:
                segmentationButton.setImageDrawable(getResources().getDrawable(R.drawable.segmentation_off));
                break;
            case 1:
                segmentationButton.setImageDrawable(getResources().getDrawable(R.drawable.segmentation_background));
                break;
            case 2:
                segmentationButton.setImageDrawable(getResources().getDrawable(R.drawable.segmentation_foreground));
                break;
        }
    }

    /**
     * Scales the bitmap with fitCenter to originalImage's current size, so the view must already
     * be laid out with a non-zero size.
     */
    private Bitmap cropToOriginal(Bitmap bitmap) {
        // A pool of size 0 holds no bitmaps, so fitCenter always allocates the output when it
        // needs one.
        Bitmap cropped = TransformationUtils.fitCenter(bitmap, new LruBitmapPool(0), originalImage.getWidth(), originalImage.getHeight());
        // When a new bitmap was made, the input is recycled, so callers must not use the bitmap
        // they passed in after this call.
        if (bitmap != cropped) {
            bitmap.recycle();
            bitmap = cropped;
        }
        return bitmap;
    }

    /**
     * Shows the styled bitmap and the share and remove-ads controls; the segmentation button
     * appears only when canSegment is true, otherwise the mask mode is reset.
     */
    private void showResult(Bitmap bitmap) {
        sharePrismaButton.setVisibility(View.VISIBLE);
        if (hqMode) {
            hqModeButton.setVisibility(View.VISIBLE);
            lqModeButton.setVisibility(View.VISIBLE);
        }
        // Without segmentation, resetting the mask mode keeps an old mask mode from applying to
        // the new result.
        if (canSegment()) {
            segmentationButton.setVisibility(View.VISIBLE);
        } else {
            processedImage.resetMaskMode();
            segmentationButton.setVisibility(View.GONE);
        }
        adController.setRemoveAdsVisible(true);
        processedImage.setVisibility(View.VISIBLE);
        processedImage.resetAlpha();
        Bitmap cropped = cropToOriginal(bitmap);
        processedImage.setBitmap(cropped);
        showBlendingHint();
        showSegmentationTooltip();

    }

    /**
     * Landscape uses a vertical list and portrait a horizontal one, with matching edge-spacing
     * decorations.
     */
    private void setupStylesList(boolean landscapeMode) {
        layoutManager = new LinearLayoutManager(this, landscapeMode ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
        stylesList.setLayoutManager(layoutManager);
        int edgeSpacing = getResources().getDimensionPixelSize(R.dimen.span_10);
        stylesList.addItemDecoration(landscapeMode ? new VerticalEdgeSpacingDecoration(edgeSpacing) : new EdgeSpacingDecoration(edgeSpacing));
        stylesList.setHasFixedSize(true);
        // Drag positions are adapter positions that include headers, while the repository has no
        // header slots: with one header, adapter position 3 is store index 3 - 1 - 1 = 1.
        new StyleDragRemoveHelper(stylesList, removeStyleArea, new StyleDragRemoveHelper.DragListener() {
            @Override public void onStyleMoved(final int from, final int to) {
                stylesAdapter.moveItem(from, to);
                stylesStore.moveStyle(from - stylesAdapter.getHeaderCount() - 1, to - stylesAdapter.getHeaderCount() - 1);
            }

            @Override public void onStyleRemoved(int position) {
                new StoreRemoveStyle(StoreRemoveStyle.StoreRemoveStyleSource.TRASH_BIN).track();
                stylesAdapter.removeItem(position - stylesAdapter.getHeaderCount());
                // The adapter removes at position - headerCount, while the store removes at one
                // less, matching the offset used for moves.
                stylesStore.removeStyleAt(position - stylesAdapter.getHeaderCount() - 1);
            }

            @Override public void onDragStart() {
                styleDragLayout.setVisibility(View.VISIBLE);
            }

            @Override public void onDragEnd(StyleDragRemoveHelper.DragResult result) {
                new StyleDragAndDropEvent().trackStylesDrop(result);
                styleDragLayout.setVisibility(View.GONE);
            }

            // The first item and daily styles stay pinned and can't be dragged.
            @Override public boolean isPinned(int position) {
                return position == 0 || stylesAdapter.getStyleAt(position).isDaily();
            }

        });
        stylesAdapter = new StylesAdapter(this, this.styleManager, eventTracker, modeSettings, new StylesAdapter.StyleSelectListener() {
            @Override
            public void onStyleSelected(final int pos, final Style style) {
                // The notification waits until originalImage has been laid out.
                ViewUtils.runWhenLaidOut(originalImage, new Runnable() {
                    @Override
                    public void run() {
                        notifyStyleChanged(pos, style);
                    }
                });
            }
        }, new StylesAdapter.StoreClickListener() {
            @Override
            public void onStoreClick() {
                openStore();
            }
        });
        stylesList.setAdapter(stylesAdapter);
    }

    /**
     * Has effect only when hqMode is true.
     */
    private void setHqButtonsVisible(boolean visible) {
        if (hqMode) {
            if (visible) {
                hqModeButton.setVisibility(View.VISIBLE);
                lqModeButton.setVisibility(View.VISIBLE);
            } else {
                hqModeButton.setVisibility(View.GONE);
                lqModeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the styles list is switched; visible false disables it and fades it to 0.
     */
    private void setProgressVisible(boolean visible) {
        setViewsEnabled(visible, new View[]{stylesList});
    }

    /**
     * Applies to the side controls, the HQ tooltip and the plugin's remove-ads control together.
     */
    private void setControlsEnabled(boolean enabled) {
        setViewsEnabled(enabled, new View[]{cropImage, segmentationButton, sharePrismaButton, hintView});
        setTooltipVisible(enabled);
        adController.setRemoveAdsVisible(enabled);
    }

    /**
     * Disabled views fade to alpha 0 but keep their place in the layout; null entries are skipped.
     */
    public static void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
                view.animate().alpha(enabled ? 1 : 0).start();
            }
        }
    }

    /**
     * Composes the blended image from the current alpha, the preprocessed file, the styled bitmap
     * and the style's bitmap into shareFile, adds the file to the media index, then opens the
     * new-post screen on the main thread.
     */
    private void shareImage() {
            // shareFile is reused until a change to the result clears it.
            if (shareFile == null)
                shareFile = fileStore.getProcessedFile(appName);

        Style style = stylesAdapter.getSelectedStyle();
        trackProcessingMode();
        Observable safeMe = imageExporter.composeAsync(
                processedImage.getImageAlpha(),
                modeSettings.currentPreprocessedFile(), processedImage.getBitmap(),
                shareFile, processingFragment.getBitmap(style)).doOnNext(new Action1<File>() {
            @Override
            public void call(File file) {
                fileStore.scanMediaFile(file);
            }
        }).observeOn(AndroidSchedulers.mainThread());

        // Runs through startSubscriptions; a failure is only logged and no new-post screen opens.
        startSubscriptions.subscribeWithCallback(safeMe, new ResultCallback<File>() {
            @Override
            public void onNext(File file) {
                FeedNewPostActivity.launch(StylesActivity.this, file, stylesAdapter.getSelectedStyle().id);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorLogger.error(throwable, "failed to share");
            }

            @Override
            public void onCompleted() {

            }

        });
    }

    /**
     * A new handler is built for each selection.
     */
    private void handleStyleAction(Style style) {
        new StyleActionHandler(this, glideRequests).onActionSelected(style);
    }

    /**
     * A wide or square image in portrait gets bottom padding and a tall or square image in
     * landscape gets right padding; other combinations keep the current padding.
     */
    private void loadImages(boolean reload) {
        ErrorLogger.debug("init image:" + viewWidth + "X" + viewHeight);
        boolean isLandscape = isLandscape();
        if (viewWidth >= viewHeight && !isLandscape) {
            int margin = getResources().getDimensionPixelSize(R.dimen.style_picture_margin);
            originalImage.setPadding(0, 0, 0, margin);
            processedImage.setPadding(0, 0, 0, margin);
        } else if (viewHeight >= viewWidth && isLandscape) {
            int margin = getResources().getDimensionPixelSize(R.dimen.style_picture_margin);
            originalImage.setPadding(0, 0, margin, 0);
            processedImage.setPadding(0, 0, margin, 0);
        }

        // Memory and disk caching are both skipped so each load reads the preprocessed file as it
        // is on disk.
        if (reload) {
            glideRequests.load(modeSettings.currentPreprocessedFile())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(originalImage);
            glideRequests.load(modeSettings.currentPreprocessedFile())
                    .bitmapTransform(new BlurTransformation(this, 30, 6))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(bluredImage);
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void openStore() {
        StoreActivity.start(this);
    }

    /**
     * Tapping dismisses the segmentation tooltip for good. With a mask present only the mask mode
     * changes; otherwise the screen enters the loading state and the fragment supplies a mask
     * bitmap.
     */
    private void toggleSegmentation() {
        hintHelper.dismiss(SEGMENTATION_BUTTON_TOOLTIP);
        hintHelper.recordShown(SEGMENTATION_BUTTON_TOOLTIP);
        trackSegmentationClick();
        if (processedImage.hasMask()) {
            processedImage.cycleMaskMode();
            updateSegmentationIcon();
        } else {
            resetProcessingUi();
            createSubscriptions.subscribeWithCallback(processingFragment.loadStyles(), new ResultCallback<Bitmap>() {
                @Override
                public void onNext(Bitmap data) {
                    showSegmentedImage(data);
                }

                @Override
                public void onError(Throwable throwable) {
                    ErrorLogger.error(throwable, "error when doing segmentation");
                    showError(throwable);
                }

                @Override
                public void onCompleted() {
                    showControls();
                }
            });
        }
    }

    /**
     * Tracks the mode the tap selects: current mode 0 records BACKGROUND, 1 records FOREGROUND,
     * and 2 records NONE.
     */
    private void trackSegmentationClick() {
        SegmentationMode mode = SegmentationMode.NONE;
        switch (processedImage.getMaskMode()) {
            case 0:
                mode = SegmentationMode.BACKGROUND;
                break;
            case 1:
                mode = SegmentationMode.FOREGROUND;
                break;
        }
        new SegmentationModeSelectEvent(mode).track();
    }

    /**
     * Tracks the mode in effect when sharing: 1 is BACKGROUND, 2 is FOREGROUND and 0 is NONE, as
     * in updateSegmentationIcon.
     */
    private void trackProcessingMode() {
        SegmentationMode mode = SegmentationMode.NONE;
        switch (processedImage.getMaskMode()) {
            case 1:
                mode = SegmentationMode.BACKGROUND;
                break;
            case 2:
                mode = SegmentationMode.FOREGROUND;
                break;
        }
        new SegmentationModeShareEvent(mode).track();
    }

    /**
     * The new tooltip replaces hintView, so later calls to setViewsEnabled switch this tooltip;
     * tapping it works like the segmentation button.
     */
    private void showSegmentationTooltip() {
        if (canSegment() && hintHelper.shouldShow(SEGMENTATION_BUTTON_TOOLTIP)) {
            hintView = TooltipView.create(this, getString(R.string.segmentation_button_tooltip), segmentationButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSegmentation();
                }
            });
            hintHelper.show(rootView, hintView, SEGMENTATION_BUTTON_TOOLTIP);
        }
    }

    private void openCrop() {
        StyleCropActivity.start(this);
    }

    /**
     * Shown only for blendable styles and only until recorded; pressing OK records it and then
     * offers the segmentation tooltip.
     */
    private void showBlendingHint() {
        if (isBlendable() && hintHelper.shouldShow(BLENDING_HINT_TOOLTIP)) {
            BlendingHint hint = new BlendingHint(this);
            hint.setOkButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintHelper.dismiss(BLENDING_HINT_TOOLTIP);
                    hintHelper.recordShown(BLENDING_HINT_TOOLTIP);
                    showSegmentationTooltip();
                }
            });
            hintView = hint;
            hintHelper.show(rootView, hintView, BLENDING_HINT_TOOLTIP);
        }
    }

    /**
     * Shows the plugin's tooltip right away and hides it 5 seconds later.
     */
    public void startAdTimer() {
        Observable.empty().delay(0, TimeUnit.SECONDS).doOnCompleted(new Action0() {
            @Override
            public void call() {
                adController.setTooltipVisible(true);
            }
        }).delay(5, TimeUnit.SECONDS).doOnCompleted(new Action0() {
            @Override
            public void call() {
                adController.setTooltipVisible(false);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private boolean isBlendable() {
        return stylesAdapter.getSelectedStyle().isBlendable();
    }

    /**
     * Both the selected style and the processing fragment must support segmentation.
     */
    private boolean canSegment() {
        return stylesAdapter.getSelectedStyle().isSegmentable() && processingFragment.isSegmentationAvailable();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The ad plugin's onDestroy runs on every stop, not only when the activity is destroyed.
        adController.onDestroy();


    }



}

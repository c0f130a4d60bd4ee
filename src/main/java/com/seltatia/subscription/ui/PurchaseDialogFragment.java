/*
 * Shows the subscription purchase dialog: it binds its views, receives a SubscriptionRepository
 * and a BillingManager through DaggerPurchaseDialogComponent, then fetches SKU details in the
 * background to label the month and year buttons with prices. Button clicks lead to purchase,
 * which starts a billing flow for a plan, records an analytics event for every result and reports
 * back through the success and cancel callbacks the host sets. While the dialog is up the activity
 * is held in portrait, and both the cancel and dismiss paths release that lock.
 */
package com.seltatia.subscription.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.SkuDetails;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.styles.analytics.PremiumSubscriptionEvent;
import com.seltatia.subscription.BillingManager;
import com.seltatia.subscription.SubscriptionRepository;
import com.seltatia.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class PurchaseDialogFragment extends DialogFragment {
    @BindView(R.id.btn_high_res_cancel)
    ImageButton cancelButton;

    @BindView(R.id.cancel_layout_purchase)
    LinearLayout cancelLayout;

    @BindView(R.id.purchase_button_month)
    Button btnPurchaseMonth;

    @BindView(R.id.purchase_button_year)
    Button btnPurchaseYear;

    @BindView(R.id.purchase_button)
    Button btnPurchase;

    @BindView(R.id.auto_renewal)
    TextView autoRenewalPrice;

    @BindView(R.id.subscription_terms)
    TextView subscriptionsTerms;

    @BindView(R.id.subscription_policy)
    TextView subscriptionPolicy;

    /**
     * Both injected fields are set by inject in onCreateView, so they are null before the view
     * exists; this SubscriptionRepository starts purchases, and the BillingManager in
     * skuRepository loads prices.
     */
    @Inject
    SubscriptionRepository billingManager;

    @Inject
    BillingManager skuRepository;

    /**
     * Callbacks set by the host; cancelAction runs from onCancel and also on a USER_CANCELED
     * purchase result, so a host can receive it more than once while the dialog is open.
     */
    private Action0 successAction;
    private Action0 cancelAction;
    private Unbinder unbinder;

    public void setSuccessAction(Action0 successAction) {
        this.successAction = successAction;
    }

    public void setCancelAction(Action0 cancelAction) {
        this.cancelAction = cancelAction;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the view fields that ButterKnife.bind set in onCreateView, the only place the
        // Unbinder is created.
        unbinder.unbind();
    }

    public static PurchaseDialogFragment newInstance() {
        return new PurchaseDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purchase_fragment_b1, container, false);

        // Views are bound before any listener is attached, since each setOnClickListener below
        // dereferences a bound field.
        unbinder = ButterKnife.bind(this, view);

        DaggerPurchaseDialogComponent.builder()
                .setAppComponent(PrismaApplication.getAppComponent(getContext())).build().inject(this);

        // Locks portrait for the dialog's lifetime; onCancel and onDismiss restore
        // SCREEN_ORIENTATION_UNSPECIFIED.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Loads prices on the io scheduler and delivers the list on the main thread, where the
        // views may be touched; an error is only logged, leaving the buttons with their layout
        // text.
        skuRepository.loadSkuDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SkuDetails>>() {
                    @Override
                    public void call(List<SkuDetails> SkuPrices) {
                        // Only a list of exactly two is used, with index 0 taken as the month plan
                        // and index 1 as the year plan; any other size leaves the labels
                        // unchanged.
                        if (SkuPrices.size() == 2) {
                            String monthPlan = SkuPrices.get(0).getPrice().toString();
                            String yearPlan = SkuPrices.get(1).getPrice().toString();

                            // Drop zero cents from the formatted prices
                            monthPlan = monthPlan.replaceFirst(",00", "");
                            yearPlan = yearPlan.replaceFirst(",00", "");

                            // Removes the first zero-cents part in either decimal style, for
                            // example "$4.00" becomes "$4" and "4,00 €" becomes "4 €", while
                            // "$4.99" stays as is; the dot is escaped because replaceFirst takes a
                            // regex.
                            monthPlan = monthPlan.replaceFirst("\\.00", "");
                            yearPlan = yearPlan.replaceFirst("\\.00", "");

                            // The labels are set only when both prices are non-empty, so all three
                            // views change together or not at all; the auto-renewal line quotes
                            // the monthly price.
                            if (!StringUtils.isEmpty(monthPlan) && !StringUtils.isEmpty(yearPlan)) {
                                btnPurchaseMonth.setText(String.format("%s %s", monthPlan, getResources().getString(R.string.purchase_all_per_moth)));
                                btnPurchaseYear.setText(String.format("%s %s", yearPlan, getResources().getString(R.string.purchase_all_per_year)));
                                autoRenewalPrice.setText(String.format("%s %s %s", getResources().getString(R.string.purchase_part1_auto_renewal), monthPlan, getResources().getString(R.string.purchase_all_per_moth)));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });

        btnPurchaseMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchase(BillingManager.SubscriptionPlan.MONTH);
            }
        });

        // The generic purchase button buys the monthly plan, the same as btnPurchaseMonth.
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchase(BillingManager.SubscriptionPlan.MONTH);
            }
        });

        btnPurchaseYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchase(BillingManager.SubscriptionPlan.YEAR);
            }
        });

        // Both cancel controls go through Dialog.cancel, which leads to onCancel, so the
        // orientation reset and cancelAction run from there.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });

        subscriptionPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_uri)));
                startActivity(browserIntent);
            }
        });

        subscriptionsTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_uri)));
                startActivity(browserIntent);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches the PurchaseDialogAnimation style as the dialog window's enter and exit
        // animations.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PurchaseDialogAnimation;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The fragment can already be detached from its activity when the dialog is torn down, so
        // the activity is checked before the orientation is reset.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (cancelAction != null) {
            cancelAction.call();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Starts the billing flow for plan with the current activity, subscribing on the io scheduler
     * and handling each result on the main thread.
     */
    private void purchase(final BillingManager.SubscriptionPlan plan) {
        billingManager.startPurchase(getActivity(), plan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscriptionRepository.PurchaseResult>() {
                    @Override
                    public void call(SubscriptionRepository.PurchaseResult purchaseResult) {
                        // Every result is tracked before the switch, so analytics also records
                        // outcomes the switch ignores; any result other than SUCCESS or
                        // USER_CANCELED triggers no callback and leaves the dialog open.
                        new PremiumSubscriptionEvent(plan, purchaseResult).track();
                        switch (purchaseResult) {
                            case SUCCESS:
                                successAction.call();
                                // The check covers the case where the fragment no longer holds a
                                // dialog by the time the result arrives.
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                                break;
                            case USER_CANCELED:
                                if (cancelAction != null) {
                                    cancelAction.call();
                                }
                                break;
                        }
                    }
                });

    }

}

/*
 * Lists the styles the user removed and lets each one be restored. Restoring adds the style back
 * to StyleCache and drops its row from the list. The list is reloaded on every onStart while a
 * progress indicator is shown. A load error shows a snackbar whose retry action runs the same load
 * again.
 */
package com.seltatia.store.mystyles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.StoreGetStyle;
import com.seltatia.rx.ResultCallback;
import com.seltatia.store.ui.StoreComponentImpl;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.cache.StyleCache;
import com.seltatia.styles.model.Style;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.snackbar.RetrySnackbarPresenter;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class RemovedStylesActivity extends BaseActivity {

  /**
   * Needs only a Context and passes no extras; the screen loads everything it shows by itself.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, RemovedStylesActivity.class));
  }

  @Inject StyleRepository styleRepository;
  @Inject StyleCache styleManager;
  @Inject RequestManager requestManager;
  @BindView(R.id.root_view) FrameLayout rootView;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.style_list) RecyclerView styles;
  private FeedController removedAdapter;
  private RetrySnackbarPresenter snackbar;
  private Action1<StoreMyStyleAdapter> restoreAction = new Action1<StoreMyStyleAdapter>() {
    @Override
    public void call(StoreMyStyleAdapter adapter) {
      restore(adapter);
    }

    // The row is removed right after its style is restored, so a style cannot be restored twice
    // from this screen.
    public void restore(StoreMyStyleAdapter adapter) {
      new StoreGetStyle(StoreGetStyle.StoreGetStyleSource.REMOVED_STYLES).track();
      styleManager.addStyle(adapter.style);
      removedAdapter.removeItem(adapter);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.store_removed_styles_activity);
    ButterKnife.bind(this);
    StoreComponentImpl.newBuilder()
        .appComponent(PrismaApplication.getAppComponent(this))
        .build()
        .inject(this);

    new ToolbarController(this, toolbar);
    // setupList creates removedAdapter and the snackbar, which loadRemovedStyles uses in onStart,
    // so it must run here first.
    setupList();
  }

  @Override
  protected void onStart() {
    super.onStart();
    loadRemovedStyles();
  }

  private void loadRemovedStyles() {
    // Dismissing first clears any retry snackbar left by a failed attempt before the load starts
    // again.
    snackbar.dismiss();
    removedAdapter.showProgress();
    startSubscriptions.subscribeSingle(styleRepository
        .loadRemovedStyles()
        .observeOn(AndroidSchedulers.mainThread()), new ResultCallback<List<Style>>() {
      @Override
      public void onNext(List<Style> styles) {
        removedAdapter.clear();
        removedAdapter.addItems(createItems(styles));
      }

      @Override
      public void onError(Throwable error) {
        timber.log.Timber.e(error, "error when loading removed styles");
        // The retry calls loadRemovedStyles again, which dismisses this snackbar and shows
        // progress before subscribing.
        snackbar.showRetry(new Action0() {
          @Override
          public void call() {
            loadRemovedStyles();
          }
        });
      }

      @Override
      public void onCompleted() {
        removedAdapter.hideProgress();
      }
    });
  }

  /**
   * Unlike the My Styles list, there is no header row here and only the get callback is set, so
   * each row's get action restores its style.
   */
  private List<AdapterItem> createItems(List<Style> styles) {
    List<AdapterItem> items = new ArrayList<>(styles.size());
    for (Style style : styles) {
      StoreMyStyleAdapter adapter = new StoreMyStyleAdapter(style, styleManager, requestManager, this);
      adapter.setGetCallback(restoreAction);
      items.add(adapter);
    }
    return items;
  }

  private void setupList() {
    removedAdapter = new FeedController(this, styles);
    snackbar = new RetrySnackbarPresenter(this, rootView);
  }
}

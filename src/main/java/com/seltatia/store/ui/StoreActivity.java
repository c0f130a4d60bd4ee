/*
 * Store screen that fetches the store contents and shows them as a vertical feed of sections.
 * onCreate binds the views, injects the repository, sets up the toolbar, feed and retry snackbar,
 * then calls loadItems. loadItems fetches off the main thread and on success rebuilds the feed as
 * a featured section followed by one section per style or collections block; on failure it shows a
 * snackbar whose retry calls loadItems again. Analytics events mark each load's start, success or
 * failure, and each time the store is shown.
 */
package com.seltatia.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.StoreLoad;
import com.seltatia.analytics.events.StoreShown;
import com.seltatia.rx.ResultCallback;
import com.seltatia.store.StoreRepository;
import com.seltatia.store.model.StoreBlock;
import com.seltatia.store.model.StoreData;
import com.seltatia.store.mystyles.MyStylesActivity;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.snackbar.RetrySnackbarPresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class StoreActivity extends BaseActivity {

  @Inject StoreRepository storeRepository;
  private FeedController itemsAdapter;
  private RetrySnackbarPresenter snackbar;

  @BindView(R.id.root_view) FrameLayout rootView;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.store_items_list) RecyclerView storeItemsList;

  /**
   * Launches this screen from the given activity with no extras.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, StoreActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.store_activity);
    // Must follow setContentView, because the bound views are looked up in the content just set.
    ButterKnife.bind(this);
    // Injection has to finish before loadItems below, which reads storeRepository.
    StoreComponentImpl.newBuilder()
        .appComponent(PrismaApplication.getAppComponent(this))
        .build()
        .inject(this);

    new ToolbarController(this, toolbar);
    itemsAdapter = new FeedController(this, storeItemsList, 15);
    snackbar = new RetrySnackbarPresenter(this, rootView);

    storeItemsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    loadItems();
  }

  @Override
  protected void onDestroy() {
    // Unregisters the feed controller before the activity itself is torn down.
    itemsAdapter.unregister();
    super.onDestroy();
  }

  private void loadItems() {
    StoreLoad storeLoad = new StoreLoad();
    storeLoad.trackInitiation();

    // Hides any retry snackbar left by an earlier failed load before trying again.
    snackbar.dismiss();
    itemsAdapter.showProgress();
    // The fetch runs on the io scheduler while the callbacks run on the main thread, where the
    // feed views may be touched.
    createSubscriptions.subscribeWithCallback(storeRepository.fetchStore().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
        new ResultCallback<StoreData>() {
          @Override
          public void onNext(StoreData data) {
            storeLoad.trackSuccess();
            // Each emission replaces the whole feed rather than appending, so a second result or a
            // successful retry never duplicates sections.
            itemsAdapter.clear();
            itemsAdapter.addItem(new FeaturedCollectionsAdapter(data.getFeaturedItems(), StoreActivity.this));

            // Blocks keep their order in data; a block that is neither a style nor a collections
            // block adds no section.
            for (StoreBlock block : data.getBlocks()) {
              if (block.isStyle()) {
                itemsAdapter.addItem(new StoreStylesAdapter(block, StoreActivity.this));
              } else if (block.isCollections()) {
                itemsAdapter.addItem(new StoreCollectionsAdapter(block, StoreActivity.this));
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            storeLoad.trackFailure(e);
            snackbar.showRetry(new Action0() {
              @Override
              public void call() {
                // A retry repeats the whole load, including a fresh StoreLoad initiation event and
                // showing the progress indicator again.
                loadItems();
              }
            });

            timber.log.Timber.e(e, "error when loading store items");
          }

          @Override
          public void onCompleted() {
            itemsAdapter.hideProgress();
          }
        }
    );
    // Tracked on every loadItems call, so each retry counts as another showing.
    new StoreShown().track();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.store_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case R.id.action_my_styles:
        openMyStyles();
        handled = true;
        break;

      default:
        // Any other menu item falls through to the base activity's handling.
        handled = super.onOptionsItemSelected(item);
        break;
    }
    return handled;
  }

  private void openMyStyles() {
    Intent intent = new Intent(this, MyStylesActivity.class);
    startActivity(intent);
  }
}

/*
 * Shows the user's saved styles as a drag-to-reorder list that starts with a
 * ShowRemovedStylesAdapter header row. Styles come from the style repository's cached list and are
 * reloaded on every onStart. Removing a style drops it from StyleCache but keeps its row, and
 * records that row's adapter position in removedPositions. When rows are dragged, moveStyle keeps
 * those markers in step and converts adapter positions into StyleCache indexes by skipping the
 * header and the removed rows. This means the cache is reordered only when two kept styles swap.
 */
package com.seltatia.store.mystyles;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.MyStylesShown;
import com.seltatia.analytics.events.StoreGetStyle;
import com.seltatia.analytics.events.StoreRemoveStyle;
import com.seltatia.analytics.events2.StyleDragAndDropEvent;
import com.seltatia.rx.ResultCallback;
import com.seltatia.store.ui.StoreComponentImpl;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.cache.StyleCache;
import com.seltatia.styles.model.Style;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyStylesActivity extends BaseActivity {

  @Inject StyleRepository styleRepository;
  @Inject StyleCache styleManager;
  @Inject RequestManager requestManager;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.style_list) RecyclerView styles;

  private FeedController stylesAdapter;

  private StyleReorderHelper dragHelper;
  /**
   * Adapter positions of rows whose style was removed since the last load. A TreeSet is used so
   * headSet can count the removed rows above a position. The set is created afresh on each load
   * because the positions refer to the list built by that load.
   */
  private NavigableSet<Integer> removedPositions;

  private Action1<StoreMyStyleAdapter> startDragAction = new Action1<StoreMyStyleAdapter>() {
    @Override
    public void call(StoreMyStyleAdapter adapter) {
      startDrag(adapter);
    }

    public void startDrag(StoreMyStyleAdapter adapter) {
      // The adapter's view holder is passed to the drag helper, which decides whether the row may
      // be moved.
      dragHelper.startDragIfMovable(adapter.holder.viewHolder);
    }
  };

  private Action1<StoreMyStyleAdapter> removeAction = new Action1<StoreMyStyleAdapter>() {
    @Override
    public void call(StoreMyStyleAdapter adapter) {
      remove(adapter);
    }

    // The row stays in the list and is only refreshed, so the positions of the other rows do not
    // change and the recorded position stays valid.
    public void remove(StoreMyStyleAdapter adapter) {
      new StoreRemoveStyle(StoreRemoveStyle.StoreRemoveStyleSource.MY_STYLES).track();
      styleManager.removeStyle(adapter.style);
      removedPositions.add(adapter.holder.viewHolder.getAdapterPosition());
      adapter.refresh();
    }
  };

  private Action1<StoreMyStyleAdapter> addAction = new Action1<StoreMyStyleAdapter>() {

    @Override
    public void call(StoreMyStyleAdapter adapter) {
      add(adapter);
    }

    // Adds the row's style back to StyleCache, then refreshes the same row in place.
    public void add(StoreMyStyleAdapter adapter) {
      new StoreGetStyle(StoreGetStyle.StoreGetStyleSource.MY_STYLES).track();
      styleManager.addStyle(adapter.style);
      adapter.refresh();
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.store_my_styles_activity);
    // Binding must come before setupDragList, because the drag helper and FeedController both take
    // the styles RecyclerView, which is null until it is bound.
    ButterKnife.bind(this);
    StoreComponentImpl.newBuilder()
        .appComponent(PrismaApplication.getAppComponent(this))
        .build()
        .inject(this);
    new ToolbarController(this, toolbar);
    setupDragList();

    new MyStylesShown().track();
  }

  private void setupDragList() {
    dragHelper = new StyleReorderHelper(styles, new StyleReorderHelper.ReorderListener() {
      @Override
      public void moveStyle(int from, int to) {
        // The row is moved in the list first. The branches below then decide whether the removed
        // markers or the cache order must follow the move.
        stylesAdapter.moveItem(from, to);
        if (removedPositions.contains(from) && removedPositions.contains(to)) {
          // Both rows are removed styles, so the set and the styles' order stay as they are.
        } else if (removedPositions.contains(from)) {
          // A removed row was dragged, so its marker follows it to the new position. The cache is
          // not touched because the style is no longer in it.
          removedPositions.remove(from);
          removedPositions.add(to);
        } else if (removedPositions.contains(to)) {
          // A kept row moved onto a removed row's position, displacing that removed row to from,
          // so the marker moves there and the cache order stays the same.
          removedPositions.remove(to);
          removedPositions.add(from);
        } else {
          // Adapter positions minus the header item and the removed styles above them
          int toIndex = to - 1 - removedPositions.headSet(to).size();
          int fromIndex = from - 1 - removedPositions.headSet(from).size();
          // Example: removedPositions is {2} and a row is dragged from 4 to 3. toIndex is 3-1-1=1
          // and fromIndex is 4-1-1=2, so StyleCache.moveStyle(2, 1) is called.
          styleManager.moveStyle(fromIndex, toIndex);
        }
      }

      @Override
      public void onDragStarted(int position) {
      }

      @Override
      public void onReorderFinished(StyleReorderHelper.ReorderState myStyleSource) {
        new StyleDragAndDropEvent().trackMyStylesDrop(myStyleSource);
      }

      @Override
      public boolean isStyleLocked(int position) {
        // Position 0 is the header item, so it can never be dragged.
        return position == 0;
      }
    });
    stylesAdapter = new FeedController(this, styles);
  }

  @Override
  protected void onStart() {
    super.onStart();
    loadStyles();
  }

  private void loadStyles() {
    // The cached styles are read again on each onStart and delivered on the main thread. The list
    // is rebuilt from scratch, so earlier drags and removals show only as far as StyleCache kept
    // them.
    startSubscriptions.subscribeSingle(
        styleRepository.loadCachedStyles().observeOn(AndroidSchedulers.mainThread()),
        new ResultCallback<List<Style>>() {
          @Override
          public void onNext(List<Style> styles) {
            stylesAdapter.clear();
            stylesAdapter.addItems(createItems(styles));

            removedPositions = new TreeSet<>();
          }

          @Override
          public void onError(Throwable error) {
            timber.log.Timber.e(error, "error when loading my list of styles");
          }

          @Override
          public void onCompleted() {
          }
        }
    );
  }

  /**
   * The header goes in first, so styles take adapter positions 1 to n. This is why moveStyle
   * subtracts 1 from each position.
   */
  private List<AdapterItem> createItems(List<Style> styles) {
    List<AdapterItem> items = new ArrayList<>(styles.size());
    items.add(new ShowRemovedStylesAdapter(this));
    for (Style style : styles) {
      StoreMyStyleAdapter adapter = new StoreMyStyleAdapter(style, styleManager, requestManager, this);
      adapter.setDragEnabled(true);
      adapter.setRemoveCallback(removeAction);
      adapter.setGetCallback(addAction);
      adapter.setDragCallback(startDragAction);
      items.add(adapter);
    }
    return items;
  }
}

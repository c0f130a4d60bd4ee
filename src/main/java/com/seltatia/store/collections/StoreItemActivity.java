/*
 * Shows the styles of one store block or one collection, chosen by the id and type passed through
 * start. onCreate reads both extras, injects the repositories, sets up the list and logs a shown
 * event. Each onStart fetches the item on an IO thread and, back on the main thread, replaces the
 * list with one StoreStyleAdapter row per style and sets the toolbar title. Every row shares the
 * same get and remove actions, which log an event, change the StyleCache and refresh that row.
 */
package com.seltatia.store.collections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.core.BaseEvent;
import com.seltatia.analytics.events.StoreBlockShown;
import com.seltatia.analytics.events.StoreCollectionShown;
import com.seltatia.analytics.events.StoreGetStyle;
import com.seltatia.analytics.events.StoreGetStyle.StoreGetStyleSource;
import com.seltatia.analytics.events.StoreRemoveStyle;
import com.seltatia.analytics.events.StoreRemoveStyle.StoreRemoveStyleSource;
import com.seltatia.rx.ResultCallback;
import com.seltatia.store.StoreRepository;
import com.seltatia.store.mystyles.StoreStyleAdapter;
import com.seltatia.store.model.StoreBlock;
import com.seltatia.store.ui.StoreComponentImpl;
import com.seltatia.styles.cache.StyleCache;
import com.seltatia.styles.model.Style;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StoreItemActivity extends BaseActivity {

    @Inject StoreRepository storeService;
    @Inject StyleCache styleManager;
    @Inject RequestManager imageLoader;
    @BindView (R.id.style_list) RecyclerView styles;
    @BindView (R.id.toolbar) Toolbar toolbar;

    private String                                itemId;
    private ItemType                              itemType;
    private FeedController adapter;

    public enum ItemType {STORE_ITEM, COLLECTION}

    public static void start(Context context, String id, ItemType type) {
        Intent intent = new Intent(context, StoreItemActivity.class);
        intent.putExtra("store_item_id", id);
        // The enum is sent by name and read back with ItemType.valueOf in onCreate; starting this
        // activity without the extra makes valueOf throw there.
        intent.putExtra("type", type.name());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_collection_activity);
        ButterKnife.bind(this);
        itemId = getIntent().getStringExtra("store_item_id");
        itemType = ItemType.valueOf(getIntent().getStringExtra("type"));
        // Injection runs before onStart, where loadStoreItem and the row builders need
        // storeService, styleManager and imageLoader.
        StoreComponentImpl.newBuilder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        new ToolbarController(this, toolbar);
        setupRecyclerView();
        createAnalytics().track();
    }

    private void setupRecyclerView() {
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider));
        styles.addItemDecoration(decoration);
        adapter = new FeedController(this, styles);
    }

    private BaseEvent createAnalytics() {
        return itemType == ItemType.COLLECTION ? new StoreCollectionShown(itemId) : new StoreBlockShown(itemId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart reloads the item each time the screen becomes visible again.
        loadStoreItem();
    }

    private void loadStoreItem() {
        startSubscriptions.subscribeWithCallback(
                fetchStoreItem().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new ResultCallback<StoreBlock>() {
                    @Override
                    public void onNext(StoreBlock item) {
                        // Clearing first keeps repeated onStart loads from piling up duplicate
                        // rows.
                        adapter.clear();
                        adapter.addItems(toStyleItems(item.getStyles()));
                        toolbar.setTitle(item.getName());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only logged; rows from any earlier load stay on screen.
                        timber.log.Timber.e(throwable, "error when loading store item");
                    }

                    @Override
                    public void onCompleted() {}
                }
        );
    }

    /**
     * Each Style becomes a StoreStyleAdapter that holds the cache and image loader, and the output
     * keeps the input order.
     */
    private List<AdapterItem> toStyleItems(List<Style> styles) {
        List<AdapterItem> items = new ArrayList<>(styles.size());
        for (Style style : styles) {
            StoreStyleAdapter item = new StoreStyleAdapter(style, styleManager, imageLoader, this);
            item.setRemoveCallback(removeStyleAction);
            item.setGetCallback(addStyleAction);
            items.add(item);
        }
        return items;
    }

    private Action1<StoreStyleAdapter> removeStyleAction = new Action1<StoreStyleAdapter>() {
        @Override
        public void call(StoreStyleAdapter item) {
            removeStyle(item);
        }

        private void removeStyle(StoreStyleAdapter item) {
            // The event is tracked first, then the cache changes, then refresh is called on the
            // row so it can reflect the new cache state.
            new StoreRemoveStyle(StoreRemoveStyleSource.LIST_OF_STYLES).track();
            styleManager.removeStyle(item.style);
            item.refresh();
        }
    };

    private Action1<StoreStyleAdapter> addStyleAction = new Action1<StoreStyleAdapter>() {
        @Override
        public void call(StoreStyleAdapter item) {
            addStyle(item);
        }

        private void addStyle(StoreStyleAdapter item) {
            new StoreGetStyle(StoreGetStyleSource.LIST_OF_STYLES).track();
            styleManager.addStyle(item.style);
            item.refresh();
        }
    };

    private Observable<StoreBlock> fetchStoreItem() {
        Observable<StoreBlock> obs;
        // COLLECTION uses fetchCollection and STORE_ITEM uses fetchBlock. The default branch
        // returns an empty stream, which completes with no onNext, so the list and title stay
        // unchanged.
        switch (itemType) {
            case COLLECTION:
                obs = storeService.fetchCollection(itemId);
                break;
            case STORE_ITEM:
                obs = storeService.fetchBlock(itemId);
                break;
            default:
                obs = Observable.empty();
                break;
        }
        return obs;
    }
}

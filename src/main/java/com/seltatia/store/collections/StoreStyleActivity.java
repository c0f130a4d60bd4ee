/*
 * Shows one store style with its image, name and description, buttons to add it to or remove it
 * from the StyleCache, and a feed of posts tagged with it. onCreate injects the repositories,
 * reads the style id and calls loadStyle. When the style arrives, the header views and buttons are
 * filled, and only then does loadPosts run, because its heading uses the style's artwork text. The
 * scroll-to-top action calls loadMorePosts, and tapping a post opens FeedStyleDetailsActivity for
 * this style.
 */
package com.seltatia.store.collections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.StoreGetStyle;
import com.seltatia.analytics.events.StoreGetStyle.StoreGetStyleSource;
import com.seltatia.analytics.events.StoreRemoveStyle;
import com.seltatia.analytics.events.StoreRemoveStyle.StoreRemoveStyleSource;
import com.seltatia.analytics.events.StoreStyleShown;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.ui.FeedRowBuilder;
import com.seltatia.feed.ui.FeedStyleDetailsActivity;
import com.seltatia.feed.ui.SubtitleAdapter;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.rx.NoOpCallback;
import com.seltatia.rx.ResultCallback;
import com.seltatia.store.StoreRepository;
import com.seltatia.styles.cache.StyleCache;
import com.seltatia.styles.model.Style;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.SizedColorDrawable;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StoreStyleActivity extends BaseActivity {

    @Inject
    StoreRepository storeService;
    @Inject
    StyleCache styleManager;
    @Inject
    ProfileRepository profileManager;
    @Inject
    FeedRepository feedService;
    @Inject
    RequestManager imageLoader;
    /**
     * Read from the STYLE_ID extra in onCreate; used for the cache check, the analytics event and
     * every feed request.
     */
    private String styleId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.style_image)
    ImageView styleImage;
    @BindView(R.id.style_title)
    TextView styleTitle;
    @BindView(R.id.style_subtitle)
    TextView styleSubtitle;
    @BindView(R.id.action_button_get)
    Button getButton;
    @BindView(R.id.action_button_remove)
    Button removeButton;
    @BindView(R.id.list)
    RecyclerView list;
    private FeedController postAdapter;
    private FeedRowBuilder postMapper;

    private Action1<FeedItem> postClickAction = new Action1<FeedItem>() {
        @Override
        public void call(FeedItem feedItem) {
            onPostClicked(feedItem);
        }

        // Nothing happens while getProfile returns null. Otherwise the feed cursor for this style
        // is moved to the tapped post before the details screen opens. The title passed along is
        // whatever styleTitle shows at that moment.
        private void onPostClicked(FeedItem feedItem) {
            if (profileManager.getProfile() != null) {
                feedService.setNextCursor(styleId, feedItem.postId);
                FeedStyleDetailsActivity.start(StoreStyleActivity.this, styleId, styleTitle.getText().toString());
            }
        }
    };

    /**
     * The id travels in the STYLE_ID extra that onCreate reads back.
     */
    public static void start(Context context, String styleId) {
        Intent intent = new Intent(context, StoreStyleActivity.class);
        intent.putExtra("STYLE_ID", styleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_style_activity);
        ButterKnife.bind(this);
        // Injection must come before loadStyle, which uses storeService, styleManager and
        // imageLoader.
        DaggerStoreCollectionComponent.builder().setModule(PrismaApplication.getAppComponent(this)).build().inject(this);
        styleId = getIntent().getStringExtra("STYLE_ID");
        new ToolbarController(this, toolbar);
        postAdapter = new FeedController(this, list);
        // Registered with setScrollToTopAction; each call starts another loadMorePosts request.
        postAdapter.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                loadMorePosts();
            }
        });
        // postMapper must exist before any posts arrive, since both loaders turn FeedItems into
        // rows through it.
        postMapper = new FeedRowBuilder(imageLoader);
        loadStyle();
        new StoreStyleShown(styleId).track();
    }

    private void loadPosts(Style style) {
        createSubscriptions.subscribeWithCallback(
                feedService.getTagPosts(styleId, styleId, false)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                ,
                new NoOpCallback<FeedPage>() {
                    @Override
                    public void onNext(FeedPage posts) {
                        // The style's artwork string becomes the format argument of the heading
                        // placed above the first page.
                        postAdapter.addItems(toPostItemsWithHeader(style.artwork, posts.getItems()));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        timber.log.Timber.e(throwable, "failed to load posts");
                    }
                }
        );
    }

    private void loadMorePosts() {
        createSubscriptions.subscribeWithCallback(
                feedService.refreshTagFeed(styleId)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                ,
                new NoOpCallback<FeedPage>() {
                    @Override
                    public void onNext(FeedPage feedItems) {
                        // Only getNewItems is turned into rows here, with no heading.
                        postAdapter.addItems(toPostItems(feedItems.getNewItems()));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        timber.log.Timber.e(throwable, "failed to load more posts");
                    }
                }
        );
    }

    private List<AdapterItem> toPostItemsWithHeader(String style, List<FeedItem> post) {
        // The capacity is only a starting size; the list grows as rows are added. An empty post
        // list returns an empty list, so no heading appears without posts. For example, 5 posts
        // give the heading followed by whatever rows buildRows makes from them.
        List<AdapterItem> items = new ArrayList<>(post.size() / 3 + 1);
        if (post.size() > 0) {
            items.add(new SubtitleAdapter(getResources().getString(R.string.store_style_on_feed, style)));
            items.addAll(toPostItems(post));
        }
        return items;
    }

    private List<? extends AdapterItem> toPostItems(List<FeedItem> feedItems) {
        return postMapper.buildRows(feedItems, postClickAction);
    }

    @Override
    protected void onDestroy() {
        // The controller is unregistered before the superclass destroy step runs.
        postAdapter.unregister();
        super.onDestroy();
    }

    private void loadStyle() {
        createSubscriptions.subscribeSingle(
                storeService.getStyle(styleId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                ,
                new ResultCallback<Style>() {
                    @Override
                    public void onNext(final Style style) {
                        // Glide shows a white_3 colour placeholder, crops the image to fill, and
                        // cross-fades when it loads.
                        imageLoader.load(style.imageUrl)
                                              .placeholder(new SizedColorDrawable(ContextCompat.getColor(StoreStyleActivity.this, R.color.white_3), 0))
                                              .centerCrop()
                                              .crossFade()
                                              .into(styleImage);
                        styleTitle.setText(style.artwork);
                        styleSubtitle.setText(style.getDescription());
                        toolbar.setTitle(style.artwork);
                        // Sets the first button state from whether the cache already holds this
                        // style id.
                        updateButtons(style.hasPromo());
                        // Both click handlers capture the loaded style. After changing the cache
                        // they call updateButtons again, which rereads the cache, so adding a
                        // style swaps the get button for the remove button unless hasPromo is
                        // true.
                        getButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new StoreGetStyle(StoreGetStyleSource.STYLE_DETAILS).track();
                                styleManager.addStyle(style);
                                updateButtons(style.hasPromo());
                            }
                        });
                        removeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new StoreRemoveStyle(StoreRemoveStyleSource.STYLE_DETAILS).track();
                                styleManager.removeStyle(style);
                                updateButtons(style.hasPromo());
                            }
                        });
                        // Posts load only after the style succeeds; on error, neither the header
                        // views nor the post list are filled.
                        loadPosts(style);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        timber.log.Timber.e(throwable, "failed to load style");
                    }

                    @Override
                    public void onCompleted() {}
                }
        );
    }

    // An added style shows no get button; the remove button is hidden too when the flag is set.
    private void updateButtons(boolean hasWatermark) {
        // Cache membership is checked by styleId, not by the style object. With the id cached and
        // the flag false, get is hidden and remove is shown; with the id not cached, the flag does
        // not matter.
        if (styleManager.containsId(styleId)) {
            getButton.setVisibility(View.GONE);
            if (hasWatermark) {
                removeButton.setVisibility(View.GONE);
            } else {
                removeButton.setVisibility(View.VISIBLE);
            }
        } else {
            getButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
        }
    }
}

/*
 * Explains to the user why their account or their posts were blocked, and previews up to three of
 * their banned posts. onCreate injects dependencies, binds views and starts an asynchronous fetch
 * of banned posts, whose result reaches showReportedContent on the main thread. It then fills the
 * explanatory texts according to whether the whole profile is banned. Tapping a previewed post
 * opens it in FeedSinglePostActivity.
 */
package com.seltatia.profile.blockedaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.BlockedAccountDetailsShown;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.ui.FeedSinglePostActivity;
import com.seltatia.feed.ui.PhotoRowAdapter;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.FeedController;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BlockedAccountActivity extends BaseActivity {
    @Inject ProfileRepository profileService;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.how_to_unblock_title) TextView howToUnblockTitle;
    @BindView(R.id.how_to_unblock_text) TextView howToUnblockText;
    @BindView(R.id.what_happened_text) TextView whatHappenedText;
    @BindView(R.id.reported_content) View reportedContent;
    @BindView(R.id.reported_content_list) RecyclerView reportedContentList;

    @Inject RequestManager imageLoader;

    private FeedController reportedContentAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BlockedAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_blocked_account_activity);
        // Injection must come before the fetch and the isBanned check below, because both read
        // profileService.
        DaggerBlockedAccountComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        // Runs after setContentView so that the bound ids exist in the inflated layout; a missing
        // view throws here.
        ButterKnife.bind(this);

        ToolbarController toolbarController = new ToolbarController(this, toolbar);

        reportedContentAdapter = new FeedController(this, reportedContentList);

        // The fetch runs on the IO scheduler and delivers on the main thread, since
        // showReportedContent changes views. On error only a log line is written, and the reported
        // section keeps the state it has in the layout.
        createSubscriptions.subscribeWithCallback(profileService.fetchBannedPosts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new ResultCallback<List<FeedItem>>() {
                    @Override
                    public void onNext(List<FeedItem> result) {
                        showReportedContent(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        timber.log.Timber.e(error, "error when loading reported content");
                    }

                    @Override
                    public void onCompleted() {}
                }
        );

        // A banned profile keeps the layout's own texts and links email addresses in the unblock
        // text. Otherwise the posts-only wording replaces the what-happened text and the unblock
        // section is hidden.
        if (profileService.getProfile().isBanned()) {
            toolbarController.setTitle(getString(R.string.account_blocked));
            Linkify.addLinks(howToUnblockText, Linkify.EMAIL_ADDRESSES);
            linkTermsOfUse(getString(R.string.settings_terms_of_use), getString(R.string.terms_of_use_url), whatHappenedText);
        } else {
            toolbarController.setTitle(getString(R.string.posts_blocked));
            whatHappenedText.setText(R.string.posts_blocked_what_happened_text);
            howToUnblockTitle.setVisibility(View.GONE);
            howToUnblockText.setVisibility(View.GONE);
            // Email links are added before the terms link because Linkify.addLinks with a mask
            // removes existing URL spans from the text; the reverse order would drop the terms
            // link.
            Linkify.addLinks(whatHappenedText, Linkify.EMAIL_ADDRESSES);
            linkTermsOfUse(getString(R.string.settings_terms_of_use), getString(R.string.terms_of_use_url), whatHappenedText);
        }

        new BlockedAccountDetailsShown().track();
    }

    private void linkTermsOfUse(String termsOfUse, final String url, TextView textView) {
        // Every occurrence of the terms text links to the given url
        Linkify.TransformFilter transform = new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String matchedText) {
                return url;
            }
        };
        // The terms text is compiled as a regular expression, so any regex metacharacters in that
        // string act as pattern syntax rather than as literal text.
        Pattern pattern = Pattern.compile(termsOfUse);
        // With no match filter, every match becomes a link whose URL is whatever transform
        // returns.
        Linkify.addLinks(textView, pattern, null, null, transform);
    }

    private void showReportedContent(List<FeedItem> feedItem) {
        // An empty list hides the whole reported-content section instead of showing an empty row.
        if (feedItem.isEmpty()) {
            reportedContent.setVisibility(View.GONE);
        } else {
            PhotoRowAdapter photoRowAdapter = new PhotoRowAdapter(R.layout.blocked_account_three_small_items, imageLoader, new Action1<FeedItem>() {
                @Override
                public void call(FeedItem item) {
                    openPost(item);
                }

                private void openPost(FeedItem item) {
                    startActivity(FeedSinglePostActivity.newIntent(BlockedAccountActivity.this, item.postId));
                }
            });

            // Show at most three reported posts
            int maxNr = Math.min(3, feedItem.size());
            // With five banned posts maxNr is 3 and items 0 to 2 are added; with two posts both
            // are added.
            for (int i = 0; i < maxNr; i++) {
                photoRowAdapter.addItem(feedItem.get(i));
            }

            // All previews go into a single PhotoRowAdapter row, which is added to the feed list.
            reportedContentAdapter.addItem(photoRowAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the FeedController built in onCreate.
        reportedContentAdapter.unregister();
    }
}

package com.seltatia.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity;
import com.seltatia.feed.likemap.PostLikesMapActivity;
import com.seltatia.feed.likes.PostLikesActivity;
import com.seltatia.profile.ui.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The post row's jobs, on the one-post list (FeedSinglePostActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailItemTest {
    private FeedServer server;
    private Map<?, ?> alice;
    private String postId;
    private FeedSinglePostActivity activity;
    private View row;

    @Before
    public void seed() throws Exception {
        server = new FeedServer();
        alice = server.user("alice");
        postId = server.post(alice, "sunset", "ink", 48.85, 2.35);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open(Map<?, ?> user, String name) throws Exception {
        FeedServer.signIn(user, name);
        Intent intent = FeedSinglePostActivity.newIntent(Robolectric.buildActivity(Activity.class).get(), postId);
        activity = Robolectric.buildActivity(FeedSinglePostActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_details_list);
        FeedServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feed_item_post_text) != null);
        row = list.findViewHolderForAdapterPosition(0).itemView;
    }

    private TextView text(int id) {
        return (TextView) row.findViewById(id);
    }

    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void clickSpan(int id, String text) {
        Spanned subtitle = (Spanned) text(id).getText();
        int at = subtitle.toString().indexOf(text);
        ClickableSpan[] spans = subtitle.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(text(id));
    }

    /** Opens the row's menu and picks the entry with this title. */
    private void pickMenu(int titleId) {
        row.findViewById(R.id.feed_item_menu_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(activity.getString(titleId))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + activity.getString(titleId));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsAuthorCaptionSubtitleAndCounts() throws Exception {
        open(server.user("bob"), "bob");
        assertEquals("@alice sunset", text(R.id.feed_item_post_text).getText().toString());
        String subtitle = text(R.id.feed_item_subtitle_text).getText().toString();
        assertTrue(subtitle, subtitle.endsWith(" • 48.850°N, 2.350°E • #Ink"));
        assertEquals("0 likes", text(R.id.feed_item_likes_text).getText().toString());
        assertEquals("0 comments", text(R.id.feed_item_comments_text).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.feed_item_map_likes_button).getVisibility());
    }

    @Test
    public void heartLikesThenUnlikes() throws Exception {
        Map<?, ?> bob = server.user("bob");
        open(bob, "bob");
        row.findViewById(R.id.feed_item_like_button).performClick();
        assertEquals("1 like", text(R.id.feed_item_likes_text).getText().toString());
        FeedServer.waitFor(() -> Boolean.TRUE.equals(server.getPost(postId, bob).get("liked")));

        row.findViewById(R.id.feed_item_like_button).performClick();
        assertEquals("0 likes", text(R.id.feed_item_likes_text).getText().toString());
        FeedServer.waitFor(() -> Boolean.FALSE.equals(server.getPost(postId, bob).get("liked")));
    }

    @Test
    public void likesCountOpensTheLikers() throws Exception {
        open(server.user("bob"), "bob");
        text(R.id.feed_item_likes_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostLikesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(postId, next.getStringExtra("POST_ID"));
    }

    @Test
    public void commentsCountOpensTheComments() throws Exception {
        open(server.user("bob"), "bob");
        text(R.id.feed_item_comments_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedItemCommentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(postId, next.getStringExtra("POST_ID"));
    }

    @Test
    public void authorPhotoOpensTheAuthorsProfile() throws Exception {
        open(server.user("bob"), "bob");
        row.findViewById(R.id.feed_item_user_photo).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FeedServer.id(alice), next.getStringExtra("user_id"));
    }

    @Test
    public void styleLinkOpensTheStyleGallery() throws Exception {
        open(server.user("bob"), "bob");
        clickSpan(R.id.feed_item_subtitle_text, "#");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedStyleGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ink", next.getStringExtra("STYLE_ID"));
        assertEquals("Ink", next.getStringExtra("STYLE_NAME"));
    }

    @Test
    public void locationLinkOpensTheLocationGallery() throws Exception {
        open(server.user("bob"), "bob");
        clickSpan(R.id.feed_item_subtitle_text, "48.850");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedForLocationGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(48.85, next.getDoubleExtra("LATITUDE", 0), 1e-9);
        assertEquals(2.35, next.getDoubleExtra("LONGITUDE", 0), 1e-9);
    }

    @Test
    public void shareSendsThePostsLink() throws Exception {
        open(server.user("bob"), "bob");
        pickMenu(R.string.feed_share_post);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.server.url() + "post/" + postId, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reportSendsTheReasonToTheServer() throws Exception {
        // Two others report it first; the third report (the app's) bans it on the server.
        server.call("POST", "post/" + postId + "/report?type=spam", null, server.user("carol"));
        server.call("POST", "post/" + postId + "/report?type=spam", null, server.user("dave"));
        open(server.user("bob"), "bob");
        pickMenu(R.string.feed_report_post);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.report_inappropriate_button).performClick();
        FeedServer.waitFor(() -> {
            List<?> banned = (List<?>) server.call("GET", "user/" + FeedServer.id(alice) + "/posts?mode=banned", null, alice).get("posts");
            return banned.size() == 1;
        });
    }

    @Test
    public void ownPostCanBeDeleted() throws Exception {
        open(alice, "alice");
        pickMenu(R.string.feed_delete_post);
        FeedServer.waitFor(() -> server.getPost(postId, alice) == null);
        FeedServer.waitFor(() -> activity.listAdapter.getItemCount() == 0);
    }

    @Test
    public void ownPostOpensItsLikesMap() throws Exception {
        open(alice, "alice");
        View map = row.findViewById(R.id.feed_item_map_likes_button);
        assertEquals(View.VISIBLE, map.getVisibility());
        map.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostLikesMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(postId, next.getStringExtra("post_id"));
    }
}

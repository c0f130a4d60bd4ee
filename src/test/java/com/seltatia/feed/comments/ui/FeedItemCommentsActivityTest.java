package com.seltatia.feed.comments.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedPostsRepositoryFactory;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.comments.SocialSeed;
import com.seltatia.profile.ui.MyProfileActivity;
import com.seltatia.profile.ui.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedItemCommentsActivityTest {
    private final TestScheduler clock = new TestScheduler();
    private StandInServer server;
    private SocialSeed seed;
    private Map<?, ?> alice, bob;
    private String postId;

    @Before
    public void seed() throws Exception {
        server = StandInServer.start(8080);
        seed = new SocialSeed(server);
        // The screen's periodic reload runs on the computation scheduler: here its time is moved by hand.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        alice = seed.user("alice");
        bob = seed.user("bob");
        postId = seed.post(alice, "sunset");
    }

    @After
    public void stop() {
        RxJavaHooks.reset();
        server.stop();
    }

    @Test
    public void showsThePostThenTheNewestTwentyAndLoadsTwentyMore() throws Exception {
        for (int i = 1; i <= 22; i++) seed.comment(bob, postId, "c" + i);
        FeedItemCommentsActivity activity = open(bob);

        List<String> rows = shown(activity);
        assertEquals(22, rows.size());
        assertEquals("@alice sunset", rows.get(0));
        assertEquals(activity.getString(R.string.load_more_comments_label), rows.get(1));
        assertEquals("@bob c3", rows.get(2));
        assertEquals("@bob c22", rows.get(21));

        click(activity, 1);
        SocialSeed.waitFor(() -> shown(activity).size() == 23);
        rows = shown(activity);
        assertEquals("@bob c1", rows.get(1));
        assertEquals("@bob c22", rows.get(22));
    }

    @Test
    public void emptyStateThenToolbarRefreshAndAReloadEveryFiveSeconds() throws Exception {
        String untitled = seed.post(alice, "");
        FeedItemCommentsActivity activity = open(bob, untitled);
        assertEquals(View.VISIBLE, activity.emptyTextView.getVisibility());
        assertEquals(View.GONE, activity.commentListView.getVisibility());

        seed.comment(alice, untitled, "first");
        shadowOf(activity).clickMenuItem(R.id.action_refresh_comments);
        SocialSeed.waitFor(() -> shown(activity).size() == 1);
        assertEquals("@alice first", shown(activity).get(0));
        assertEquals(activity.getString(R.string.comments_updated_label), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.emptyTextView.getVisibility());

        for (String text : new String[]{"second", "third"}) {
            seed.comment(alice, untitled, text);
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            SocialSeed.waitFor(() -> shown(activity).contains("@alice " + text));
        }
    }

    @Test
    public void postsACommentAsAPendingRowAndIgnoresAnEmptyOne() throws Exception {
        FeedItemCommentsActivity activity = open(bob);
        activity.feedItemCommentSend.performClick();
        activity.feedItemNewCommentText.setText("nice");
        activity.feedItemCommentSend.performClick();

        List<String> rows = shown(activity);
        assertEquals("@bob nice", rows.get(rows.size() - 1));
        assertEquals("", activity.feedItemNewCommentText.getText().toString());
        SocialSeed.waitFor(() -> serverComments().size() == 1);
        assertEquals("nice", ((Map<?, ?>) serverComments().get(0)).get("message"));
        SocialSeed.waitFor(() -> postCommentCount() == 1);
    }

    @Test
    public void aFailedCommentOffersResendOrDelete() throws Exception {
        FeedItemCommentsActivity activity = open(bob);
        // Three reports ban bob, so the server refuses his comments.
        for (String name : new String[]{"carol", "dave", "erin"}) seed.send("POST", "user/" + SocialSeed.id(bob) + "/report?type=spam", seed.user(name));
        activity.feedItemNewCommentText.setText("lost");
        activity.feedItemCommentSend.performClick();
        int last = activity.commentListView.getAdapter().getItemCount() - 2;
        SocialSeed.waitFor(() -> errorShown(activity, last));

        row(activity, last).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.retry_button).performClick();
        SocialSeed.waitFor(() -> errorShown(activity, last));
        shadowOf(activity).clickMenuItem(R.id.action_refresh_comments);
        SocialSeed.waitFor(() -> activity.getString(R.string.comments_updated_label).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(shown(activity), "@bob lost"));

        row(activity, last).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.delete_button).performClick();
        assertEquals(0, count(shown(activity), "@bob lost"));
    }

    @Test
    public void reportsAnothersComment() throws Exception {
        seed.comment(bob, postId, "spam spam");
        FeedItemCommentsActivity activity = open(seed.user("carol"));

        pick(activity, 1, R.string.feed_report_comment);
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.report_spam_button).performClick();
        SocialSeed.waitFor(() -> snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.feed_comment_snackbar_report_sent), snackbarText(activity));
    }

    @Test
    public void thePostsAuthorDeletesACommentAfterConfirming() throws Exception {
        seed.comment(bob, postId, "rude");
        FeedItemCommentsActivity activity = open(alice);

        pick(activity, 1, R.string.feed_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        SocialSeed.waitFor(() -> serverComments().isEmpty());
        SocialSeed.waitFor(() -> shown(activity).size() == 1);
        // The cached post, whose count a new comment raises, counts it down.
        assertEquals(0, postCommentCount());
    }

    @Test
    public void theCommentersPhotoOpensTheirProfile() throws Exception {
        seed.comment(bob, postId, "hi");
        seed.comment(alice, postId, "thanks");
        FeedItemCommentsActivity activity = open(alice);

        row(activity, 1).findViewById(R.id.feed_item_comment_user_photo).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SocialSeed.id(bob), next.getStringExtra("user_id"));

        row(activity, 2).findViewById(R.id.feed_item_comment_user_photo).performClick();
        assertEquals(MyProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private FeedItemCommentsActivity open(Map<?, ?> user) throws Exception {
        return open(user, postId);
    }

    /** Signs the user in and opens the post's comments as its row does (the post is in the post cache). */
    private FeedItemCommentsActivity open(Map<?, ?> user, String post) throws Exception {
        seed.signIn(user);
        seed.cachePost(post);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedItemCommentsActivity.class).putExtra("POST_ID", post);
        FeedItemCommentsActivity activity = Robolectric.buildActivity(FeedItemCommentsActivity.class, intent).setup().get();
        SocialSeed.waitFor(() -> activity.commentListView.getAdapter().getItemCount() > 1 || activity.emptyTextView.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static List<String> shown(FeedItemCommentsActivity activity) {
        return SocialSeed.shown(activity.commentListView);
    }

    private static View row(FeedItemCommentsActivity activity, int position) {
        return SocialSeed.row(activity.commentListView, position);
    }

    private static void click(FeedItemCommentsActivity activity, int position) {
        row(activity, position).performClick();
    }

    /** Taps the comment's text and picks the popup menu's entry with this title. */
    private static void pick(FeedItemCommentsActivity activity, int position, int title) {
        row(activity, position).findViewById(R.id.feed_item_comment_post).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findList(popup.getContentView());
        String wanted = activity.getString(title);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (wanted.equals(menu.getAdapter().getItem(i).toString())) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + wanted);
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

    private static boolean errorShown(FeedItemCommentsActivity activity, int position) {
        return row(activity, position).findViewById(R.id.feed_item_comment_error).getVisibility() == View.VISIBLE;
    }

    private static int count(List<String> rows, String text) {
        int n = 0;
        for (String row : rows) if (text.equals(row)) n++;
        return n;
    }

    private static String snackbarText(FeedItemCommentsActivity activity) {
        View found = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return found == null ? null : ((TextView) found).getText().toString();
    }

    private List<?> serverComments() {
        try {
            return (List<?>) seed.get("post/" + postId + "/comments", null).get("result");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int postCommentCount() {
        return postCache().getPost(postId).getCommentCount();
    }

    private static PostCache postCache() {
        return FeedPostsRepositoryFactory.create(new FeedModule(), PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication())::feedCache).get();
    }
}

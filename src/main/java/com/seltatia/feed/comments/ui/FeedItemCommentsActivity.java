/*
 * Shows one post's comment thread and lets the user add comments. onCreate binds views, injects
 * dependencies, reads the post id and starts loadComments. loadComments fetches through the
 * comment repository on an IO thread and rebuilds the whole list on the main thread: an optional
 * post header row, the comments, an optional load-more row, then comments still being sent.
 * sendComment adds a row in loading state to pendingComments and to the list, then flips it to
 * normal or error when the request ends. While the screen is resumed, a 5-second timer reloads
 * quietly, and onPause stops it.
 */
package com.seltatia.feed.comments.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.comments.CommentFailureTapEvent;
import com.seltatia.analytics.comments.CommentsInputTappedEvent;
import com.seltatia.analytics.comments.CommentsInputTappedLegacyEvent;
import com.seltatia.analytics.comments.CommentsPostedEvent;
import com.seltatia.analytics.comments.CommentsRefreshedEvent;
import com.seltatia.analytics.comments.CommentsShownEvent;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.comments.Comment;
import com.seltatia.feed.comments.CommentList;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.feed.ui.FeedActivityComponentImpl;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.util.Singleton;
import com.seltatia.util.StringUtils;
import com.seltatia.widgets.actionview.ActionItem;
import com.seltatia.widgets.actionview.ActionItemFactory;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.recyclerview.ProgressItem;
import com.seltatia.widgets.snackbar.RetrySnackbarPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedItemCommentsActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.feed_item_new_comment_send) AppCompatImageButton feedItemCommentSend;
  @BindView(R.id.feed_comment_empty_text) TextView emptyTextView;
  @BindView(R.id.feed_item_new_comment_text) EditText feedItemNewCommentText;
  @BindView(R.id.feed_item_user_photo) ImageView feedItemUserPhoto;
  @BindView(R.id.feed_comment_list) RecyclerView commentListView;

  @Inject ProfileRepository profileSession;
  @Inject CommentRepository commentService;
  @Inject CommentAdapterFactory commentItemFactory;
  @Inject ActionItemFactory actionViewFactory;
  @Inject ProfileNavigator profileRouter;
  @Inject RequestManager imageLoader;
  @Inject PostCache postCache;
  @Inject CommentRepository commentStore;

  /**
   * Looked up from postCache by postId in onCreate. Its title decides whether the header row
   * exists.
   */
  private FeedItem post;
  private String postId;
  private RetrySnackbarPresenter snackbarHelper;
  private FrameLayout rootView;
  private FeedController commentListController;
  private boolean sendEnabled;
  private ActionItem loadMoreView;
  private ProgressItem sectionAdapter;
  /**
   * Comments whose send is in flight or failed. Every rebuild in loadComments appends them after
   * the fetched comments, so they survive clear().
   */
  private List<IncompleteCommentAdapter> pendingComments = new ArrayList<>();
  private CommentList comments = CommentList.create();
  /**
   * How many comments are requested. Each load-more tap adds 20, so the limit goes 20, 40, 60.
   */
  private int commentLimit = 20;
  private Subscription refreshSubscription;

  /**
   * Only the post id goes into the intent. onCreate looks the post up again from postCache.
   */
  public static void start(Activity parent, FeedItem feedItem) {
    Intent intent = new Intent(parent, FeedItemCommentsActivity.class);
    intent.putExtra("POST_ID", feedItem.postId);
    parent.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feed_item_comments_activity);
    // Must run before setSendEnabled below, which touches the bound send button.
    ButterKnife.bind(this);
    // Injection must come before postCache is read a few lines down.
    FeedActivityComponentImpl.newBuilder()
        .appComponent(PrismaApplication.getAppComponent(this))
        .build()
        .injectFeedItemCommentsActivity(this);

    // Starts disabled because the input is empty. Only the flag gates clicks; the alpha merely
    // dims the button.
    setSendEnabled(false);

    postId = getIntent().getStringExtra("POST_ID");
    post = postCache.getPost(postId);

    rootView = ((FrameLayout) findViewById(R.id.root_view));
    snackbarHelper = new RetrySnackbarPresenter(this, rootView);
    sectionAdapter = new ProgressItem();
    new ToolbarController(this, toolbar).setTitle(getString(R.string.comments_title));

    commentListController = new FeedController(this, commentListView, 20);
    // Keep the newest comments visible when the list shrinks, e.g. when the keyboard opens
    commentListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(bottom < oldBottom) {
          commentListView.postDelayed(new Runnable() {
            @Override
            public void run() {
              commentListController.scrollToEnd();
            }
          }, 100);
        }
      }
    });
    // First load: remote fetch, scroll to the newest comment, spinner shown, no toast.
    loadComments(true, true, true, false);

    feedItemCommentSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (sendEnabled) {
          // The text is read before clearing. setText("") then fires the TextWatcher, which
          // disables send again.
          String text = feedItemNewCommentText.getText().toString();
          feedItemNewCommentText.setText("");
          sendComment(text);
          new CommentsPostedEvent().track();
        }
      }
    });
    feedItemNewCommentText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        setSendEnabled(!StringUtils.isEmpty(feedItemNewCommentText.getText().toString()));
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    feedItemNewCommentText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new CommentsInputTappedEvent().track();
      }
    });
    // Shows the current user's own photo beside the input, with a default picture until it loads.
    imageLoader.load(profileSession.getProfile().getPhotoUrl())
        .placeholder(R.drawable.userpic_default)
        .into(feedItemUserPhoto);

    new CommentsShownEvent().track();
  }

  private void setSendEnabled(boolean sendEnabled) {
    // The button stays clickable when disabled. The onClick handler checks sendEnabled instead.
    feedItemCommentSend.setAlpha(sendEnabled ? 1f : 0.26f);
    this.sendEnabled = sendEnabled;
  }

  private void sendComment(final String text) {
    // The timestamp is in seconds: a clock of 1234567 ms becomes 1234.
    final IncompleteCommentAdapter adapter = commentItemFactory.createIncompleteAdapter(profileSession.getProfile(), text, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), this);
    pendingComments.add(adapter);
    // A retry removes the failed row and calls sendComment again with the same text, which creates
    // a new row and a new request.
    adapter.setOnRetryListener(new Action1<Singleton>() {
      @Override
      public void call(Singleton singleton) {
        new CommentFailureTapEvent(CommentFailureTapEvent.CommentFailureAction.RESEND).trackSuccess();
        if (adapter != null) {
          commentListController.removeItem(adapter);
          pendingComments.remove(adapter);
        }
        sendComment(text);
      }
    });
    adapter.setOnDeleteListener(new Action1<Singleton>() {
      @Override
      public void call(Singleton singleton) {
        new CommentFailureTapEvent(CommentFailureTapEvent.CommentFailureAction.DELETE).trackSuccess();
        if (adapter != null) {
          commentListController.removeItem(adapter);
          pendingComments.remove(adapter);
        }
      }
    });
    // The row appears at once in loading state, before the server answers.
    adapter.setLoading();
    commentListController.addItem(adapter);
    commentListController.scrollToEnd();
    // The request runs on an IO thread. Results come back on the main thread because the callbacks
    // change views.
    Observable<Singleton> observable = this.commentService.addComment(postId, text)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    createSubscriptions.subscribeWithCallback(observable, new ResultCallback<Singleton>() {
      @Override
      public void onNext(Singleton result) {
        // Once sent, the comment leaves pendingComments, so later reloads stop appending it from
        // there.
        pendingComments.remove(adapter);
        adapter.setNormal();
        // Bumps the count on the cached post fetched again by id, not on the post field.
        postCache.getPost(postId).incrementCommentCount();
        commentListController.scrollToEnd();
      }

      @Override
      public void onError(Throwable t) {
        // A failed comment stays in pendingComments, so reloads keep showing it with its retry and
        // delete actions.
        adapter.setError();
      }

      @Override
      public void onCompleted() {
      }
    });

  }

  /**
   * Flags: fetchRemote is passed to the repository, scrollToEnd jumps to the newest row,
   * showLoading toggles the spinner, and showUpdatedToast confirms a manual refresh.
   */
  private void loadComments(final boolean fetchRemote, final boolean scrollToEnd, final boolean showLoading, final boolean showUpdatedToast) {
    Observable<CommentList> observable = fetchComments(fetchRemote)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    if(showLoading) {
      commentListController.showProgress();
    }

    createSubscriptions.subscribeWithCallback(observable, new ResultCallback<CommentList>() {
      @Override
      public void onNext(CommentList commentList) {
        // Kept so hasNewComments below can compare it against the repository.
        comments = commentList;
        if(showLoading) {
          commentListController.hideProgress();
        }
        // Every successful load rebuilds the list from scratch instead of merging into it.
        commentListController.clear();
        // The header row exists only when the title is non-empty. getHeaderCount must use the same
        // test so insert positions line up.
        if(!(StringUtils.isEmpty(post.title))) {
          CommentAdapter postAdapter = commentItemFactory.createPostAdapter(post.user, post.title, post, post.timestamp, FeedItemCommentsActivity.this, commentListController);
          postAdapter.setMenuEnabled(false);
          commentListController.addItem(postAdapter);
        }
        commentListController.addItems(toViewModels(commentList.getComments()));

        // The load-more row appears only when the repository reports more comments for this list.
        if(commentService.hasNewComments(postId, comments)) {
          loadMoreView = actionViewFactory.create(new Action1<Singleton>() {
            @Override
            public void call(Singleton singleton) {
              commentListController.removeItem(loadMoreView);
              // The progress item takes the load-more row's place at the same position while the
              // bigger page loads.
              commentListController.insertItem(getHeaderCount(), sectionAdapter);
              sectionAdapter.showProgress();
              commentLimit += 20;
              // Reloads from remote with the raised limit, keeping the current scroll position.
              loadComments(true, false, true, false);
              new CommentsInputTappedLegacyEvent().track();
            }
          }, getString(R.string.load_more_comments_label));

          // Inserted just under the header: position 1 when the post has a title, otherwise 0.
          commentListController.insertItem(getHeaderCount(), loadMoreView);
        }
        commentListController.addItems(pendingComments);

        if(scrollToEnd) {
          commentListController.scrollToEnd();
        }
        if(showUpdatedToast) {
          Toast.makeText(FeedItemCommentsActivity.this, R.string.comments_updated_label, Toast.LENGTH_SHORT).show();
        }

        // With a non-empty title the header row alone keeps the count above zero, so the empty
        // state shows only for untitled posts with nothing else to list.
        showEmptyState(commentListController.getItemCount() == 0);
      }

      @Override
      public void onError(Throwable t) {
        Log.e("failed to load comments", t.toString());
        // Retry reruns the load with the same four flags.
        snackbarHelper.showRetry(new Action0() {
          @Override
          public void call() {
            loadComments(fetchRemote, scrollToEnd, showLoading, showUpdatedToast);
          }
        });
      }

      @Override
      public void onCompleted() {
      }
    });
  }

  private void showEmptyState(boolean empty) {
    if(empty) {
      emptyTextView.setVisibility(View.VISIBLE);
      commentListView.setVisibility(View.GONE);
    } else {
      emptyTextView.setVisibility(View.GONE);
      commentListView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returns 1 when the post has a header row, otherwise 0. It must match the title test in
   * loadComments.
   */
  private int getHeaderCount() {
    return !(StringUtils.isEmpty(post.title)) ? 1 : 0;
  }

  /**
   * Builds one row adapter per comment, in the order the list gives.
   */
  private List<CommentAdapter> toViewModels(List<Comment> comments) {
    List<CommentAdapter> viewModels = new ArrayList<>(comments.size());
    for (Comment comment : comments) {
      viewModels.add(commentItemFactory.createAdapter(comment, this, commentListController, postCache.getPost(postId)));
    }
    return viewModels;
  }

  private Observable<CommentList> fetchComments(boolean fetchRemote) {
    // Uses the current commentLimit, so a load-more tap raises the limit before calling this.
    return commentService.loadComments(postId, commentLimit, fetchRemote);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.comments_toolbar_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_refresh_comments) {
      // A manual refresh fetches remotely, shows the spinner and the updated toast, and keeps the
      // scroll position.
      loadComments(true, false, true, true);
      new CommentsRefreshedEvent().track();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each resume replaces this subscription. Every 5 s its callback reloads with a remote fetch
    // but no scroll, spinner or toast, so the user isn't interrupted.
    refreshSubscription = Observable.interval(5L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Long>() {
          @Override
          public void call(Long tick) {
            loadComments(true, false, false, false);
          }
        });

    // Asks the controller to refresh the rows already shown when the screen comes back.
    commentListController.notifyDataChanged();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (refreshSubscription != null) {
      // Stops the polling started in onResume, so no reloads run while paused.
      refreshSubscription.unsubscribe();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the list controller along with the activity.
    commentListController.unregister();
  }

}

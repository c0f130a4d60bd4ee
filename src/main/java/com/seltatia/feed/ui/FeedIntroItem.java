/*
 * Shows one page of an intro sequence in a list row: an image, a title, a description and either a
 * next or a finish button. All content and the click action come from the constructor, and every
 * bind writes them to the holder again.
 */
package com.seltatia.feed.ui;

import android.view.View;

import com.ngha.saman.R;
import com.seltatia.widgets.recyclerview.AdapterItem;

import rx.functions.Action0;

public class FeedIntroItem extends AdapterItem<FeedIntroItemViewHolder> {

    /**
     * A drawable resource id, passed straight to setImageResource.
     */
    private int imageResId;
    private String titleText;
    private String descriptionText;
    private boolean isLastPage;
    /**
     * Run by both the next and the finish button, so the caller decides what advancing from each
     * page means.
     */
    private Action0 onNextAction;

    @Override
    public void bind(FeedIntroItemViewHolder holder) {
        bindViewHolder(holder);
    }

    @Override
    public void unbind(FeedIntroItemViewHolder holder) {
        prepareViewHolder(holder);
    }

    @Override
    public int getLayoutType() {
        return R.layout.feed_intro_item;
    }

    @Override
    public FeedIntroItemViewHolder createHolder() {
        return new FeedIntroItemViewHolder();
    }

    public FeedIntroItem(int imageResId, String titleText, String descriptionText, boolean isLastPage, Action0 onNextAction) {
        this.imageResId = imageResId;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.isLastPage = isLastPage;
        this.onNextAction = onNextAction;
    }

    public void bindViewHolder(FeedIntroItemViewHolder viewHolder) {
        viewHolder.introImageView.setImageResource(imageResId);
        viewHolder.titleTextView.setText(titleText);
        viewHolder.descriptionTextView.setText(descriptionText);

        // The last page swaps the next button for the finish button; exactly one of the two is
        // visible after bind.
        if (isLastPage) {
            viewHolder.nextButton.setVisibility(View.GONE);
            viewHolder.finishButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nextButton.setVisibility(View.VISIBLE);
            viewHolder.finishButton.setVisibility(View.GONE);
        }

        viewHolder.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextAction.call();
            }
        });

        viewHolder.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextAction.call();
            }
        });
    }

    /**
     * Empty, so unbind leaves the click listeners attached to the holder.
     */
    public void prepareViewHolder(FeedIntroItemViewHolder viewHolder) {
    }

}

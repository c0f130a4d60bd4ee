/*
 * Shared gallery screen that shows recent photo paths in a three-column grid and hands each picked
 * image to the subclass as a Uri through onImagePicked. The adapter reports taps through two
 * PublishRelays. A tapped path becomes a file Uri, while the first grid cell launches an
 * ACTION_GET_CONTENT chooser whose result returns through onActivityResult. The path list is
 * reloaded on every resume and set on the adapter on the main thread.
 */
package com.seltatia.ui.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.jakewharton.rxrelay.PublishRelay;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.editphoto.PhotoProcessor;
import com.seltatia.gallery.RecentPhotoQuery;
import com.seltatia.rx.NoOpCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.util.Singleton;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.GridSpacingDecoration;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseGalleryActivity extends BaseActivity {

    @Inject RequestManager requestManager;
    @Inject PhotoProcessor imagePreparer;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.images_list) RecyclerView imagesList;

    private RecentPhotoQuery loader;
    /**
     * PublishRelay is an Action1, so the adapter receives these relays as its click actions.
     * Values it calls them with reach the subscriptions made in onCreate.
     */
    private PublishRelay<String> pickedPathSubject = PublishRelay.create();
    private PublishRelay<Singleton> selectedImageSubject = PublishRelay.create();

    private GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        // Injection must come before setupGrid, which passes requestManager into the adapter.
        GalleryComponentImpl.builder().setAppComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        loader = new RecentPhotoQuery(this);

        // The views must be bound before ToolbarController and setupGrid read toolbar and
        // imagesList.
        ButterKnife.bind(this);
        new ToolbarController(this, toolbar);

        setupGrid();

        createSubscriptions.subscribe(pickedPathSubject, new Action1<String>() {
            @Override
            public void call(String s) {
                onPathPicked(s);
            }

            public void onPathPicked(String path) {
                Uri uri = Uri.fromFile(new File(path));
                onImagePicked(uri);
            }
        });

        createSubscriptions.subscribe(selectedImageSubject, new Action1<Singleton>() {
            @Override
            public void call(Singleton s) {
                onStyleSelected(s);
            }

            // The Singleton carries no data, so every emission opens the system picker.
            public void onStyleSelected(Singleton singleton) {
                pickFromGallery();
            }
        });
    }

    /**
     * onActivityResult uses this request code to recognise the chooser's result among other
     * activity results.
     */
    private static final int OPEN_FROM_GALLERY_ACTIVITY = 443;

    @Override
    protected void onResume() {
        super.onResume();

        // The list is observed on the main thread before showImages touches the adapter. A failure
        // is only logged and leaves the grid showing its previous contents.
        resumeSubscriptions.subscribeSingle(loader.loadRecentPaths(1000, 0).observeOn(AndroidSchedulers.mainThread()), new NoOpCallback<List<String>>() {
            @Override
            public void onNext(List<String> recent) {
                showImages(recent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                timber.log.Timber.e(e, "failed to load gallery");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for this request code that has RESULT_OK and a non-null intent is
        // forwarded. Cancelled or unrelated results are ignored.
        boolean resultOkWithIntent = requestCode == OPEN_FROM_GALLERY_ACTIVITY && resultCode == RESULT_OK && data != null;
        if (resultOkWithIntent) {
            Uri uri = data.getData();
            onImagePicked(uri);
        }
    }

    /**
     * Receives both kinds of Uri: a file Uri from a grid tap and the content Uri returned by the
     * chooser.
     */
    protected abstract void onImagePicked(Uri uri);

    private void setupGrid() {
        // Uses three columns. The adapter places the open-photos cell first, so the first row
        // shows that cell plus two images.
        GridLayoutManager manager = new GridLayoutManager(this, 3);

        imagesList.setLayoutManager(manager);
        imagesList.setHasFixedSize(true);

        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_inset);
        imagesList.addItemDecoration(new GridSpacingDecoration(spacing, spacing));

        adapter = new GalleryAdapter(requestManager, selectedImageSubject, pickedPathSubject);
        imagesList.setAdapter(adapter);
    }

    private void showImages(List<String> images) {
        adapter.setImages(images);
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_from_gallery_chooser)), OPEN_FROM_GALLERY_ACTIVITY);
    }
}

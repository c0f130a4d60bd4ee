/*
 * Screen that shows on a map where a post was liked. onCreate binds views, reads the post id from
 * the launching intent and waits for the map; once it is ready, the likes are fetched off the main
 * thread and each becomes a marker before the camera is moved to show them. The googleMap field is
 * set only when the map is ready, and the marker and camera methods rely on that having happened
 * first. Every lifecycle callback is forwarded to the MapView.
 */
package com.seltatia.feed.likemap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.MapShown;
import com.seltatia.location.Coordinates;
import com.seltatia.feed.ui.FeedActivityComponentImpl;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostLikesMapActivity extends BaseActivity {

  /**
   * The id travels under the "post_id" key, which onCreate reads back with the same key.
   */
  public static void start(Activity activity, String postId) {
    Intent intent = new Intent(activity, PostLikesMapActivity.class);
    intent.putExtra("post_id", postId);
    activity.startActivity(intent);
  }

  @Inject LikeLocationService likeLocationService;

  @BindView(R.id.mapview) MapView mapView;
  @BindView(R.id.map_likes_toolbar) Toolbar toolbar;

  private GoogleMap googleMap;

  private String postId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout has to be set before ButterKnife.bind, which looks the views up in it.
    setContentView(R.layout.feed_post_like_map);
    // Injection must happen before the map callback below, which uses likeLocationService.
    FeedActivityComponentImpl.newBuilder().appComponent(PrismaApplication.getAppComponent(this)).build().injectPostLikesMapActivity(this);

    ButterKnife.bind(this);

    // The MapView gets its onCreate before getMapAsync, and postId is read before the map callback
    // can need it.
    mapView.onCreate(savedInstanceState);
    postId = getIntent().getStringExtra("post_id");

    new ToolbarController(this, toolbar);

    mapView.getMapAsync(new OnMapReadyCallback() {
      @Override
      public void onMapReady(GoogleMap googleMap) {
        loadLikesOnMap(googleMap);
      }
    });

    new MapShown().track();
  }

  @Override
  protected void onStart() {
    super.onStart();
    mapView.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    mapView.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mapView.onLowMemory();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  private void loadLikesOnMap(GoogleMap googleMap) {

    this.googleMap = googleMap;

    // The request runs on the io scheduler; results come back on the main thread, where map calls
    // must be made.
    Observable<List<Coordinates>> result = likeLocationService.fetchLikes(postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    // The subscription is handed to createSubscriptions; errors and completion are ignored, so a
    // failed fetch leaves the map without markers.
    createSubscriptions.subscribeWithCallback(result, new ResultCallback<List<Coordinates>>() {
      @Override
      public void onNext(List<Coordinates> coords) {
        moveCameraToLikes(coords);
      }

      @Override
      public void onError(Throwable throwable) {
      }

      @Override
      public void onCompleted() {
      }
    });
  }

  /**
   * Adds a marker for each like and collects its position into one bounds.
   */
  private void moveCameraToLikes(List<Coordinates> likes) {
    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

    for (Coordinates coords : likes) {
      addMarker(coords);
      boundsBuilder.include(toLatLng(coords));
    }

    // Several likes: fit them all; a single like: center on it
    if (likes.size() > 1) {
      // build() is reached only with two or more points, because building bounds with no included
      // point throws; the padding is the span_16 dimension in pixels.
      googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), getResources().getDimensionPixelSize(R.dimen.span_16)));
    } else if (likes.size() == 1) {
      Coordinates coords = likes.get(0);
      // newLatLng keeps the current zoom level. With no likes the camera is not moved at all.
      googleMap.moveCamera(CameraUpdateFactory.newLatLng(toLatLng(coords)));
    }
  }

  private void addMarker(Coordinates coords) {
    googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_like)).position(toLatLng(coords)));
  }

  private LatLng toLatLng(Coordinates coords) {
    return new LatLng(coords.latitude, coords.longitude);
  }
}

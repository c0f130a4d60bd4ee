/*
 * Gives the home pager its three pages (camera, feed and profile) and their upper-cased titles. A
 * map from position to the fragment currently attached, kept in step by instantiateItem and
 * destroyItem, lets HomeActivity reach the live page for key routing.
 */
package com.seltatia.ui.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ngha.saman.R;
import com.seltatia.camera.ui.CameraFragment;
import com.seltatia.feed.ui.FeedFragment;
import com.seltatia.profile.ui.ProfileFragment;

import java.util.HashMap;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();
    private final Context context;

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Takes a pager position and returns null for a page that was never instantiated or has been
     * destroyed.
     */
    public Fragment getCachedFragment(int type) {
        return fragmentCache.get(type);
    }

    @Override
    public Fragment getItem(int position) {
        // Declared as VisibilityAwareFragment, so every page class must extend it; a position
        // outside 0..2 gives null.
        VisibilityAwareFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new CameraFragment();
                break;
            case 1:
                fragment = new FeedFragment();
                break;
            case 2:
                fragment = ProfileFragment.newInstance(true);
                break;
        }
        return fragment;
    }

    @Override    
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds, such as one
        // restored after recreation, without calling getItem. Caching here instead of in getItem
        // catches those fragments too.
        final Object item = super.instantiateItem(container, position);
        fragmentCache.put(position, (Fragment) item);
        return item;
    }

    @Override    
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Stops the map from returning a page the pager has released.
        fragmentCache.remove(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = context.getString(R.string.camera_tab_title).toUpperCase();
                break;
            case 1:
                title = context.getString(R.string.feed_tab_title).toUpperCase();
                break;
            case 2:
                title = context.getString(R.string.profile_tab_title).toUpperCase();
                break;
        }
        return title;
    }

    @Override
    public int getCount() {
        return 3;
    }

}

/*
 * Holds fragments and their titles for a ViewPager in the order addFragment adds them. Whenever
 * the primary page changes, it asks the CustomPager to re-measure itself around the new fragment's
 * view. currentPosition starts at -1, so the first page that has a view always triggers a
 * measurement. The container passed to setPrimaryItem must be a CustomPager, because the method
 * casts it.
 */
package com.evtevik.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtevik.util.CustomPager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * -1 matches no valid position, so the first setPrimaryItem call with a ready view always
     * measures.
     */
    private int currentPosition = -1;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public int getCount() {
        return this.fragments.size();
    }

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }

    public void setPrimaryItem(ViewGroup viewGroup, int i, Object object) {
        super.setPrimaryItem(viewGroup, i, object);
        // Re-measure the pager only when the primary page actually changes
        if (i != this.currentPosition) {
            Fragment fragment = (Fragment) object;
            // Throws ClassCastException if the pager container is not a CustomPager.
            CustomPager customPager = (CustomPager) viewGroup;
            if (!(fragment == null || fragment.getView() == null)) {
                // Recorded only when a view exists. If getView() returns null the position stays
                // unmatched, and a later call tries again.
                this.currentPosition = i;
                customPager.measureCurrentView(fragment.getView());
            }
        }
    }

    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    /**
     * The two lists stay index-aligned because both are appended together; getItem and
     * getPageTitle rely on this.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}

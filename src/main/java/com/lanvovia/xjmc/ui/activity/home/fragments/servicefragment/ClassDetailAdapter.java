/*
 * Feeds the service screen's ViewPager with one detail page per category in the host's category
 * list. getCount reads the list size, and getItem reuses or creates the page's fragment from the
 * host's cache keyed by category name. getItem also hands over any scheme path the host has
 * queued.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvovia.xjmc.db.dao.BisType;

import java.io.Serializable;

public class ClassDetailAdapter extends FragmentPagerAdapter {

    final ServiceFragment host;

    public ClassDetailAdapter(ServiceFragment host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment item = null;
        if (position >= 0 && position <= host.categories.size()) {
            String categoryId = ((BisType) host.categories.get(position)).getYName();

            // The cache key is getYName, the same key handleScheme in ServiceFragment uses to find
            // an existing page, so both must stay in step.
            item = (ServiceDetailFragment) host.detailFragments.get(categoryId);
            if (item == null) {
                item = new ServiceDetailFragment();
                host.detailFragments.put(categoryId, item);
            }
            Bundle arguments = new Bundle();
            arguments.putSerializable("type", (Serializable) host.categories.get(position));
            arguments.putStringArray("Schme_Path", host.pendingSchemePath);
            ((Fragment) item).setArguments(arguments);
            // Clearing the queued path means it reaches only the next page built, not every later
            // page.
            host.pendingSchemePath = null;

        }

        return item;
    }

    @Override
    public int getCount() {

        return host.categories.size();
    }
}

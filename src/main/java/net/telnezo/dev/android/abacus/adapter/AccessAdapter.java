/*
 * Supplies a view pager with one TestFragment per integer in the list, each built from that
 * integer through TestFragment.newInstance, so the page count equals the list size.
 */
package net.telnezo.dev.android.abacus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.telnezo.dev.android.abacus.ui.A.fragment.TestFragment;

public class AccessAdapter extends FragmentPagerAdapter {
    /**
     * Empty by default, so the one-argument constructor gives a pager with zero pages.
     */
    private List<Integer> list = new ArrayList<>();

    public AccessAdapter(FragmentManager fm) {
        super(fm);
    }

    public AccessAdapter(FragmentManager fm, List<Integer> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return TestFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }

}

package com.velrotia.heatingsurfaceareacalculator;

import b.k.a.c_2;
import b.k.a.h;
import b.k.a.l;

import java.util.ArrayList;

/**
 * Pager adapter backed by two parallel lists. addFragment is the only writer, and it keeps each
 * fragment and its title at the same index.
 */
public class TabPagerAdapter extends l {

    public TabPagerAdapter(h fm) {
        super(fm);
    }

    ArrayList<c_2> fragments = new ArrayList<c_2>();
    ArrayList<String> titles = new ArrayList<String>();


    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public c_2 c(int i) {
        // i must be below fragments.size(). ArrayList.get throws IndexOutOfBoundsException
        // otherwise.
        return fragments.get(i);
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }

    public void addFragment(c_2 fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}

package com.velrono.android.module.ad;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Reuses frame views by type: populate hands out a cached view of the type or a new one from the
 * factory; pushActiveToCache makes every view handed out available again.
 */
public class ViewRecycler {

    private final AdInnerViewFactory mFactory;
    private final SparseArray<LinkedList<View>> mCache = new SparseArray<>();
    private final List<Pair> mActive = new ArrayList<>();

    public ViewRecycler(AdInnerViewFactory factory) {
        mFactory = factory;
    }

    public View populate(int type) {
        View view = null;
        LinkedList<View> cached = mCache.get(type);
        if (cached != null && !cached.isEmpty()) {
            view = cached.removeFirst();
        }
        if (view == null) {
            view = mFactory.create(type);
        }
        detach(view);
        mActive.add(new Pair(type, view));
        return view;
    }

    public void pushActiveToCache() {
        for (Pair pair : mActive) {
            LinkedList<View> cached = mCache.get(pair.type);
            if (cached == null) {
                cached = new LinkedList<>();
                mCache.put(pair.type, cached);
            }
            cached.add(pair.view);
        }
        mActive.clear();
    }

    public void clear() {
        mActive.clear();
        mCache.clear();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static class Pair {
        final int type;
        final View view;

        Pair(int type, View view) {
            this.type = type;
            this.view = view;
        }
    }
}

/*
 * Wraps a root view and caches its child views by id in a SparseArray, so the hierarchy is
 * searched once per found id and the setter helpers reuse the cached view. Instances are created
 * only through of(View).
 */
package com.talmedex.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    //1.底层是一个View，可以包含子View
    //2.ViewHolder  of(View);
    //3.getView

    /*
    6.缓存容器， SparseArray
    7.findView
    8.setBackgroundColor2,setText2,setOnClickListener2这几个方法
     */

    private View rootView;
    private SparseArray<View> views;

    private ViewHolder(View view) {
        rootView = view;
        views = new SparseArray<View>();
    }

    public static ViewHolder of(View view) {
        return new ViewHolder(view);
    }
    public View getView() {
        return rootView;
    }
    /**
     * On a miss, findViewById runs and its result is stored. A null result cannot be told apart
     * from a miss, so an id absent from the tree is searched again on each call. The cast to T is
     * unchecked, so a wrong type shows up as a ClassCastException at the caller.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setBackgroundColor2(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
    }

    public void setBackgroundResource2(int viewId, int resid) {
        findView(viewId).setBackgroundResource(resid);
    }

    public void setOnClickListener2(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
    }

    /**
     * The text helpers assume the id names a TextView, and any other view type throws a
     * ClassCastException here.
     */
    public void setTextResource(int viewId, int resid) {
        ((TextView) findView(viewId)).setText(resid);
    }

    public void setText2(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
    }

    public void setTextColor2(int viewId, int textColor) {
        ((TextView)findView(viewId)).setTextColor(textColor);
    }
    public void setVisibility2(int res, int visibility) {
        findView(res).setVisibility(visibility);
    }

}

/*
 * Caches an item layout's child views by id so repeated lookups skip findViewById. get either
 * inflates a new holder and stores it as the root view's tag, or gets it back from a recycled
 * convertView's tag. The text setters return this so calls can be chained.
 */
package com.welvaza.baselib.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder
{
	private final SparseArray<View> views;
	private View rootView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position)
	{
		this.views = new SparseArray<View>();
		rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// This tag is how get finds the holder again when the view comes back as convertView.
		rootView.setTag(this);
	}

	/**
	 * A non-null convertView must have been created by this class, or the cast of its tag fails.
	 * Callers should return getRootView() so the recycled view carries the holder.
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position)
	{
		if(convertView == null)
			return new ViewHolder(context, parent, layoutId, position);
		return (ViewHolder)convertView.getTag();
	}

	/**
	 * 通过viewId获取控件
	 */
	public <T extends View> T findView(int viewId)
	{
		View view = views.get(viewId);
		// If findViewById finds nothing, null is cached and the lookup is repeated on the next
		// call.
		if(view == null)
		{
			view = rootView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked, so asking for the wrong view type fails at the caller's
		// assignment with ClassCastException.
		return (T)view;
	}
	
	/**
	 * 获取Item布局
	 */
	public View getRootView()
	{
		return rootView;
	}

	/** 同 findView */
	public <T extends View> T getView(int viewId) { return findView(viewId); }

	/** 同 setText3 */
	public ViewHolder setText(int viewId, String text) { return setText3(viewId, text); }

	public ViewHolder setText3(int viewId, String text)
	{
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setTextAppearance(int viewId, String text, int textAppearance)
	{
		TextView view = findView(viewId);
		view.setText(text);
		// This uses the Context-taking form of setTextAppearance, so the style is resolved through
		// the item's own context.
		view.setTextAppearance(rootView.getContext(), textAppearance);
		return this;
	}
	
	public ViewHolder setTextAppearanceGravity(int viewId, String text, int textAppearance, int gravity)
	{
		TextView view = findView(viewId);
		view.setText(text);
		view.setGravity(gravity);
		view.setTextAppearance(rootView.getContext(), textAppearance);
		return this;
	}

}

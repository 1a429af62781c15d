/*
 * Base binding for the post list indicator layout, holding three indicator views for the title,
 * the text and the image. It has no variables; its static inflate and bind methods resolve
 * R.layout.post_list_item_indicator with DataBindingUtil's default component unless one is passed.
 * The views are set once by the subclass constructor and never reassigned.
 */
package com.altedor.wrestling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altedor.wrestling.R;

public abstract class PostListItemIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final View vPostItemImageIndicator;
    @NonNull
    public final View vPostTextIndicator;
    @NonNull
    public final View vPostTitleIndicator;

    /**
     * The parameters go image, text, title, so the subclass has to pass its slots in that order
     * rather than in the order its id map numbers them.
     */
    protected PostListItemIndicatorBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View vPostItemImageIndicator, View vPostTextIndicator,
        View vPostTitleIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vPostItemImageIndicator = vPostItemImageIndicator;
        this.vPostTextIndicator = vPostTextIndicator;
        this.vPostTitleIndicator = vPostTitleIndicator;
    }

    @NonNull
    public static PostListItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostListItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root; when it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<PostListItemIndicatorBinding>inflateInternal(inflater, R.layout.post_list_item_indicator, root, attachToRoot, component);
    }

    @NonNull
    public static PostListItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostListItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and false, the view is returned unattached for the caller to place.
        return ViewDataBinding.<PostListItemIndicatorBinding>inflateInternal(inflater, R.layout.post_list_item_indicator, null, false, component);
    }

    public static PostListItemIndicatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PostListItemIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from the post list indicator layout.
        return (PostListItemIndicatorBinding)bind(component, view, R.layout.post_list_item_indicator);
    }
}

/*
 * Base binding for the full-width indicator layout, holding its one indicator view and offering
 * static factories. The inflate overloads without a component pass DataBindingUtil's default
 * component and end in inflateInternal with R.layout.full_width_item_indicator. bind casts the
 * binding found for an already inflated view to this type.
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

public abstract class FullWidthItemIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final View vFullImageIndicator;

    protected FullWidthItemIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View vFullImageIndicator) {
        // The local field count comes from the subclass, which passes 0 because nothing observable
        // is tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.vFullImageIndicator = vFullImageIndicator;
    }

    @NonNull
    public static FullWidthItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullWidthItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<FullWidthItemIndicatorBinding>inflateInternal(inflater, R.layout.full_width_item_indicator, root, attachToRoot, component);
    }

    @NonNull
    public static FullWidthItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullWidthItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and false, the view is left unattached for the caller to place.
        return ViewDataBinding.<FullWidthItemIndicatorBinding>inflateInternal(inflater, R.layout.full_width_item_indicator, null, false, component);
    }

    public static FullWidthItemIndicatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullWidthItemIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this same layout.
        return (FullWidthItemIndicatorBinding)bind(component, view, R.layout.full_width_item_indicator);
    }
}

/*
 * Abstract binding for the first_item layout. It exposes its single TextView and holds the
 * bindable Card model. The inflate overloads all end in inflateInternal with R.layout.first_item,
 * and bind wraps a view that already holds that layout. setFirstListItem is left to the subclass,
 * which records the model, marks it dirty and schedules a rebind; getFirstListItem only returns
 * the stored field.
 */
package com.altedor.wrestling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altedor.wrestling.R;

public abstract class FirstItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvFirstItem;
    @Bindable
    protected com.altedor.wrestling.model.Card mFirstListItem;

    /**
     * tvFirstItem arrives already located from the subclass's bindings array.
     */
    protected FirstItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvFirstItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFirstItem = tvFirstItem;
    }

    public abstract void setFirstListItem(@Nullable com.altedor.wrestling.model.Card FirstListItem);

    @Nullable
    public com.altedor.wrestling.model.Card getFirstListItem() {
        return mFirstListItem;
    }

    @NonNull
    public static FirstItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Picks up the default DataBindingComponent, which is null unless one was installed
        // app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FirstItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here, with the parent and attach choice passed straight to the
        // layout inflater.
        return ViewDataBinding.<FirstItemBinding>inflateInternal(inflater, R.layout.first_item, root, attachToRoot, component);
    }

    @NonNull
    public static FirstItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FirstItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the view is inflated unattached, so the XML root's layout params are not
        // resolved against a container.
        return ViewDataBinding.<FirstItemBinding>inflateInternal(inflater, R.layout.first_item, null, false, component);
    }

    public static FirstItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FirstItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated first_item layout; the base lookup's result is cast
        // to this type.
        return (FirstItemBinding)bind(component, view, R.layout.first_item);
    }
}

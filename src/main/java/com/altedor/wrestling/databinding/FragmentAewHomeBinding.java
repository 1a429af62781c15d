/*
 * Abstract binding for the fragment_aew_home layout, whose only exposed view is the RecyclerView
 * rvAewHome. It declares no variables, so it offers nothing beyond the view handle. Instances come
 * from the inflate overloads, which all end in inflateInternal with R.layout.fragment_aew_home, or
 * from bind on a view that already holds that layout.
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

public abstract class FragmentAewHomeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAewHome;

    /**
     * rvAewHome arrives already located by the subclass from its mapped bindings array.
     */
    protected FragmentAewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView rvAewHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAewHome = rvAewHome;
    }

    @NonNull
    public static FragmentAewHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAewHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads reach this call; parent and attachToRoot go to the layout inflater
        // unchanged.
        return ViewDataBinding.<FragmentAewHomeBinding>inflateInternal(inflater, R.layout.fragment_aew_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAewHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAewHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attach, the inflated tree is returned standalone.
        return ViewDataBinding.<FragmentAewHomeBinding>inflateInternal(inflater, R.layout.fragment_aew_home, null, false, component);
    }

    public static FragmentAewHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAewHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of an inflated fragment_aew_home layout; the base lookup's
        // result is cast to this type.
        return (FragmentAewHomeBinding)bind(component, view, R.layout.fragment_aew_home);
    }
}

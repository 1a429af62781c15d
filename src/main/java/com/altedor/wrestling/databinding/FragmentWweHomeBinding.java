/*
 * Gives typed access to the single id'd view of the fragment_wwe_home layout, a RecyclerView.
 * Callers get an instance through inflate or bind, and each overload ends in ViewDataBinding with
 * R.layout.fragment_wwe_home and, unless a component is passed, DataBindingUtil's default binding
 * component. The RecyclerView reference is final and set once by the constructor, so it stays the
 * same for the binding's lifetime.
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

public abstract class FragmentWweHomeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWweHome;

    protected FragmentWweHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView rvWweHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvWweHome = rvWweHome;
    }

    /**
     * Pass the parent so the root's layout params are applied. Leave attachToRoot false when the
     * caller adds the view itself, as a fragment's onCreateView must.
     */
    @NonNull
    public static FragmentWweHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWweHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWweHomeBinding>inflateInternal(inflater, R.layout.fragment_wwe_home, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and leaves the view detached, so layout_ attributes on the root are
     * not resolved against one.
     */
    @NonNull
    public static FragmentWweHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWweHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentWweHomeBinding>inflateInternal(inflater, R.layout.fragment_wwe_home, null, false, component);
    }

    public static FragmentWweHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWweHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWweHomeBinding)bind(component, view, R.layout.fragment_wwe_home);
    }
}

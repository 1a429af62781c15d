/*
 * Abstract binding for the fragment_aew_wwe layout. It exposes the TabLayout tabFragmentAew and
 * the ViewPager2 vpFragmentAew, and holds no variables. The inflate overloads all end in
 * inflateInternal with R.layout.fragment_aew_wwe, and bind wraps an existing view that holds this
 * layout. Connecting the tabs to the pager is left to whoever holds the binding; nothing here
 * links the two fields.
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

public abstract class FragmentAewWweBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabFragmentAew;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpFragmentAew;

    /**
     * Both views arrive already located by the subclass from its bindings array and are only
     * stored.
     */
    protected FragmentAewWweBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.tabs.TabLayout tabFragmentAew,
        androidx.viewpager2.widget.ViewPager2 vpFragmentAew) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabFragmentAew = tabFragmentAew;
        this.vpFragmentAew = vpFragmentAew;
    }

    @NonNull
    public static FragmentAewWweBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was installed app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAewWweBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflate overloads converge here and pass the parent and attachToRoot values on
        // unchanged.
        return ViewDataBinding.<FragmentAewWweBinding>inflateInternal(inflater, R.layout.fragment_aew_wwe, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAewWweBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAewWweBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with no attach returns the tree unattached to any container.
        return ViewDataBinding.<FragmentAewWweBinding>inflateInternal(inflater, R.layout.fragment_aew_wwe, null, false, component);
    }

    public static FragmentAewWweBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAewWweBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an inflated fragment_aew_wwe layout; the base lookup's
        // result is cast to this type.
        return (FragmentAewWweBinding)bind(component, view, R.layout.fragment_aew_wwe);
    }
}

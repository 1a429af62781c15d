/*
 * Gives typed access to the two id'd views of the fragment_log_in layout, a Button and an
 * ImageView, so callers skip findViewById. Callers get an instance through inflate or bind, and
 * every overload ends in ViewDataBinding with R.layout.fragment_log_in, using DataBindingUtil's
 * default binding component unless one is passed. The abstract class only holds the view
 * references. They are final and set once in the constructor from views that a subclass locates
 * and passes in.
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

public abstract class FragmentLogInBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btGoogleSignIn;
    @NonNull
    public final android.widget.ImageView ivCloseLogIn;

    protected FragmentLogInBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btGoogleSignIn, android.widget.ImageView ivCloseLogIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btGoogleSignIn = btGoogleSignIn;
        this.ivCloseLogIn = ivCloseLogIn;
    }

    /**
     * Pass the parent so the root's layout params from the XML are applied. With attachToRoot
     * false the caller adds the view itself, as a fragment's onCreateView must.
     */
    @NonNull
    public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLogInBinding>inflateInternal(inflater, R.layout.fragment_log_in, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and leaves the view detached, so layout_ attributes on the root are
     * not resolved against any parent.
     */
    @NonNull
    public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentLogInBinding>inflateInternal(inflater, R.layout.fragment_log_in, null, false, component);
    }

    /**
     * Expects the root view of an already inflated fragment_log_in layout.
     */
    public static FragmentLogInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLogInBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLogInBinding)bind(component, view, R.layout.fragment_log_in);
    }
}

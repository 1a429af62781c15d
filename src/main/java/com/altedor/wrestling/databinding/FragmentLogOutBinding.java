/*
 * Gives typed access to the three id'd views of the fragment_log_out layout: a TextView and two
 * Buttons. Callers get an instance through inflate or bind, and each overload ends in
 * ViewDataBinding with R.layout.fragment_log_out, using DataBindingUtil's default binding
 * component when none is given. The view references are final and are set once by the constructor,
 * from views that a subclass locates and passes in.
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

public abstract class FragmentLogOutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btCancelLogOut;
    @NonNull
    public final android.widget.Button btConfirmLogOut;
    @NonNull
    public final android.widget.TextView tvLogOutQuestion;

    protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btCancelLogOut, android.widget.Button btConfirmLogOut,
        android.widget.TextView tvLogOutQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCancelLogOut = btCancelLogOut;
        this.btConfirmLogOut = btConfirmLogOut;
        this.tvLogOutQuestion = tvLogOutQuestion;
    }

    /**
     * Pass the parent so the root's layout params from the XML are applied. Leave attachToRoot
     * false when the caller adds the view itself, as a fragment's onCreateView must.
     */
    @NonNull
    public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout_ attributes on the root are not resolved against one, and
     * the result is left detached.
     */
    @NonNull
    public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, null, false, component);
    }

    /**
     * Expects the root view of an already inflated fragment_log_out layout.
     */
    public static FragmentLogOutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLogOutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLogOutBinding)bind(component, view, R.layout.fragment_log_out);
    }
}

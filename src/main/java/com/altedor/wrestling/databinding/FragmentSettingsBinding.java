/*
 * Gives typed access to the sixteen id'd views of the fragment_settings layout: three Buttons,
 * four ConstraintLayout containers, an EditText, an ImageView and seven TextViews. Callers obtain
 * an instance through inflate or bind. Every overload reaches ViewDataBinding with
 * R.layout.fragment_settings and, if no component is passed, DataBindingUtil's default binding
 * component. The fields are final and assigned once in the constructor, so they stay the same for
 * the binding's whole lifetime.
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

public abstract class FragmentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btLogInSignUp;
    @NonNull
    public final android.widget.Button btLogout;
    @NonNull
    public final android.widget.Button btSendEmail;
    /**
     * Changing the visibility of a container such as this one also shows or hides every child
     * inside it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLogInSignUp;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMessage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSettingsFragment;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUserData;
    /**
     * The only editable view among the bound views.
     */
    @NonNull
    public final android.widget.EditText etMailMessage;
    @NonNull
    public final android.widget.ImageView ivUserImage;
    @NonNull
    public final android.widget.TextView tvAbout;
    @NonNull
    public final android.widget.TextView tvContactAltedor;
    @NonNull
    public final android.widget.TextView tvLogInLSignUp;
    @NonNull
    public final android.widget.TextView tvPrivacy;
    @NonNull
    public final android.widget.TextView tvSendFeedback;
    @NonNull
    public final android.widget.TextView tvTermsConditions;
    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * The parameters arrive in alphabetical order of field name, not in layout order, so a
     * subclass must pass each view in the matching position. If two views of the same type were
     * swapped, such as two Buttons, the code would still compile but each field would point at the
     * wrong view.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btLogInSignUp, android.widget.Button btLogout,
        android.widget.Button btSendEmail,
        androidx.constraintlayout.widget.ConstraintLayout clLogInSignUp,
        androidx.constraintlayout.widget.ConstraintLayout clMessage,
        androidx.constraintlayout.widget.ConstraintLayout clSettingsFragment,
        androidx.constraintlayout.widget.ConstraintLayout clUserData,
        android.widget.EditText etMailMessage, android.widget.ImageView ivUserImage,
        android.widget.TextView tvAbout, android.widget.TextView tvContactAltedor,
        android.widget.TextView tvLogInLSignUp, android.widget.TextView tvPrivacy,
        android.widget.TextView tvSendFeedback, android.widget.TextView tvTermsConditions,
        android.widget.TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLogInSignUp = btLogInSignUp;
        this.btLogout = btLogout;
        this.btSendEmail = btSendEmail;
        this.clLogInSignUp = clLogInSignUp;
        this.clMessage = clMessage;
        this.clSettingsFragment = clSettingsFragment;
        this.clUserData = clUserData;
        this.etMailMessage = etMailMessage;
        this.ivUserImage = ivUserImage;
        this.tvAbout = tvAbout;
        this.tvContactAltedor = tvContactAltedor;
        this.tvLogInLSignUp = tvLogInLSignUp;
        this.tvPrivacy = tvPrivacy;
        this.tvSendFeedback = tvSendFeedback;
        this.tvTermsConditions = tvTermsConditions;
        this.tvUserName = tvUserName;
    }

    /**
     * Pass the parent so the root's layout params are applied. With attachToRoot false, adding the
     * view is left to the caller, as a fragment's onCreateView needs.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and leaves the view detached, so the root's layout_ attributes are
     * not resolved against a parent.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
    }

    /**
     * Expects the root of an already inflated fragment_settings layout.
     */
    public static FragmentSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
    }
}

package com.altedor.wrestling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altedor.wrestling.BR;
import com.altedor.wrestling.R;

@SuppressWarnings("unchecked")
public class ActivityArticleBindingImpl extends ActivityArticleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.svArticle, 6);
        sViewsWithIds.put(R.id.tvModifiedDate, 7);
        sViewsWithIds.put(R.id.tvShare, 8);
        sViewsWithIds.put(R.id.tvShareBottom, 9);
        sViewsWithIds.put(R.id.tvNumberOfComments, 10);
        sViewsWithIds.put(R.id.lvCommentsContainer, 11);
        sViewsWithIds.put(R.id.vHelper, 12);
        sViewsWithIds.put(R.id.clLogIn, 13);
        sViewsWithIds.put(R.id.btLogIn, 14);
        sViewsWithIds.put(R.id.clSendComment, 15);
        sViewsWithIds.put(R.id.etComment, 16);
        sViewsWithIds.put(R.id.tvReplyBadge, 17);
        sViewsWithIds.put(R.id.ivSendButton, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    private long mDirtyFlags = -1L;

    public ActivityArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.altedor.wrestling.view.customviews.WrestlingEditText) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((com.altedor.wrestling.model.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable com.altedor.wrestling.model.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.altedor.wrestling.model.Article article = mArticle;
        java.lang.String articleTitle = null;
        com.altedor.wrestling.model.Author articleAuthor = null;
        java.lang.String articleAuthorName = null;
        java.lang.String articleAuthorProfilePic = null;
        java.lang.String articleThumbnail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.author
                    articleAuthor = article.getAuthor();
                    // read article.thumbnail
                    articleThumbnail = article.getThumbnail();
                }


                if (articleAuthor != null) {
                    // read article.author.name
                    articleAuthorName = articleAuthor.getName();
                    // read article.author.profile_pic
                    articleAuthorProfilePic = articleAuthor.getProfile_pic();
                }

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, articleTitle);
            com.altedor.wrestling.model.Article.loadAuthorImage(this.mboundView2, articleAuthorProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, articleAuthorName);
            com.altedor.wrestling.model.Article.loadArticleImage(this.mboundView4, articleThumbnail);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds an inflated tree rooted at a ConstraintLayout. It holds three looked-up descendants (a
 * TextView, a Button and a MaterialProgressBar) and exposes the root twice, through getRoot and as
 * clRoot. inflate delegates to bind, which throws a NullPointerException for the first missing ID
 * and otherwise builds the instance.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uz.salesdoctor.sd_audit.R;

/**
 * ViewBinding for full_sync_layout.xml
 */
public final class FullSyncLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView alreadySyncTv;

    @NonNull
    public final Button cancelSyncFull;

    /**
     * Same object as rootView, because bind casts the root rather than searching for it.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final MaterialProgressBar progressBarFullSync;

    private FullSyncLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView alreadySyncTv,
            @NonNull Button cancelSyncFull,
            @NonNull ConstraintLayout clRoot,
            @NonNull MaterialProgressBar progressBarFullSync
    ) {
        this.rootView = rootView;
        this.alreadySyncTv = alreadySyncTv;
        this.cancelSyncFull = cancelSyncFull;
        this.clRoot = clRoot;
        this.progressBarFullSync = progressBarFullSync;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullSyncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullSyncLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that the inflated root, not parent, reaches bind. An
        // attachToParent of true needs a non-null parent.
        View root = inflater.inflate(R.layout.full_sync_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullSyncLayoutBinding bind(@NonNull View rootView) {
        int id;
        
        // The resource IDs here are snake_case while the fields are camelCase; for example,
        // R.id.already_sync_tv is stored in alreadySyncTv, and any error message shows the
        // resource name.
        id = R.id.already_sync_tv;
        TextView alreadySyncTv = ViewBindings.findChildViewById(rootView, id);
        if (alreadySyncTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.cancel_sync_full;
        Button cancelSyncFull = ViewBindings.findChildViewById(rootView, id);
        if (cancelSyncFull == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // clRoot is the root itself
        ConstraintLayout clRoot = (ConstraintLayout) rootView;
        
        // The root cast to ConstraintLayout just above runs before this lookup, so a root of
        // another type fails with ClassCastException before progressBarFullSync is checked.
        id = R.id.progressBarFullSync;
        MaterialProgressBar progressBarFullSync = ViewBindings.findChildViewById(rootView, id);
        if (progressBarFullSync == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // rootView and clRoot receive the same instance through two separate parameters.
        return new FullSyncLayoutBinding(
                (ConstraintLayout) rootView,
                alreadySyncTv,
                cancelSyncFull,
                clRoot,
                progressBarFullSync
        );
    }
}

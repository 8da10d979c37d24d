/*
 * Binds an inflated tree with a ConstraintLayout root and four required descendants: a CardView,
 * two ImageViews and a nested ConstraintLayout. Both inflate overloads end in bind, which looks up
 * each ID in order and throws a NullPointerException naming the first one missing. Otherwise it
 * builds the instance through the private constructor. The class only stores references and sets
 * nothing on the views.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

/**
 * ViewBinding for item_add_store_photo.xml
 */
public final class ItemAddStorePhotoBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view bind was given, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardOrder;

    @NonNull
    public final ImageView imgDeletePhoto;

    @NonNull
    public final ImageView imgResultPhoto;

    /**
     * A second ConstraintLayout, looked up by ID among the root's descendants and stored
     * separately from rootView.
     */
    @NonNull
    public final ConstraintLayout noPlanLayout;

    /**
     * Private so that only bind creates instances, after every lookup has been null-checked.
     */
    private ItemAddStorePhotoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardOrder,
            @NonNull ImageView imgDeletePhoto,
            @NonNull ImageView imgResultPhoto,
            @NonNull ConstraintLayout noPlanLayout
    ) {
        this.rootView = rootView;
        this.cardOrder = cardOrder;
        this.imgDeletePhoto = imgDeletePhoto;
        this.imgResultPhoto = imgResultPhoto;
        this.noPlanLayout = noPlanLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddStorePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddStorePhotoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToRoot false so that the returned view is the layout's own root.
        // When attachToParent is true, the parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_add_store_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddStorePhotoBinding bind(@NonNull View rootView) {
        int id;
        
        // The resource ID is R.id.card_order while the field is cardOrder; if the view is missing,
        // the message shows the resource name, not the field name.
        id = R.id.card_order;
        CardView cardOrder = ViewBindings.findChildViewById(rootView, id);
        if (cardOrder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.imgDeletePhoto;
        ImageView imgDeletePhoto = ViewBindings.findChildViewById(rootView, id);
        if (imgDeletePhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.imgResultPhoto;
        ImageView imgResultPhoto = ViewBindings.findChildViewById(rootView, id);
        if (imgResultPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.noPlanLayout;
        ConstraintLayout noPlanLayout = ViewBindings.findChildViewById(rootView, id);
        if (noPlanLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // Casting the root fails with ClassCastException if it is not a ConstraintLayout, and this
        // happens only after all four lookups have passed.
        return new ItemAddStorePhotoBinding(
                (ConstraintLayout) rootView,
                cardOrder,
                imgDeletePhoto,
                imgResultPhoto,
                noPlanLayout
        );
    }
}

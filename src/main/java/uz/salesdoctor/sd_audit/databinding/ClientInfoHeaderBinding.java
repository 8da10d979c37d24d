/*
 * Maps the client_info_header layout onto typed fields so callers reach its page indicator, image,
 * placeholder image and pager without repeated lookups. inflate builds the tree and passes its
 * root to bind, which looks up each required child by id in a fixed order and throws on the first
 * absent one. bind alone also serves a header already inflated inside another layout.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import uz.salesdoctor.sd_audit.R;

/**
 * Instances exist only through bind or inflate, since the constructor is private.
 */
public final class ClientInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final ImageView noPhotoView;

  @NonNull
  public final ViewPager pager;

  private ClientInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull SimpleDraweeView imageView,
      @NonNull ImageView noPhotoView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.imageView = imageView;
    this.noPhotoView = noPhotoView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so parent still supplies
    // layout params while bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.client_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientInfoHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.noPhotoView;
      ImageView noPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here, after all four children were found.
      return new ClientInfoHeaderBinding((ConstraintLayout) rootView, dotsIndicator, imageView,
          noPhotoView, pager);
    }
    // Converts the id left by the block into its resource name, so if only pager is absent the
    // message ends with the qualified name of pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

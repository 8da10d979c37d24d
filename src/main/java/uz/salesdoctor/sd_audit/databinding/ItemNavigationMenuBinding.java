/*
 * Binds item_navigation_menu, a ConstraintLayout root with two plain Views, an icon, a status
 * title and an inner ConstraintLayout, and exposes them as typed fields. bind walks the ids in a
 * fixed order: bottomView, iconImage, statusTitle, titleLayout, topView. It updates id before each
 * lookup so that a miss can be reported by name. The root itself is stored twice, as getRoot and
 * as home, and is cast without a lookup.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomView and topView are typed as plain View, so any widget under those ids passes the
   * lookup.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout home;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final View topView;

  private ItemNavigationMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout home, @NonNull ImageView iconImage,
      @NonNull TextView statusTitle, @NonNull ConstraintLayout titleLayout,
      @NonNull View topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.home = home;
    this.iconImage = iconImage;
    this.statusTitle = statusTitle;
    this.titleLayout = titleLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // home needs no check. The cast succeeds only if the root is a ConstraintLayout; otherwise a
      // ClassCastException is thrown before the remaining ids are tried.
      ConstraintLayout home = (ConstraintLayout) rootView;

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // titleLayout is a child lookup, unlike home, so a missing inner layout is reported like any
      // other view.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ItemNavigationMenuBinding((ConstraintLayout) rootView, bottomView, home, iconImage,
          statusTitle, titleLayout, topView);
    }
    // For example, if bottomView, iconImage and statusTitle are found but titleLayout is absent,
    // id holds R.id.titleLayout here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

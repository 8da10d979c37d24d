/*
 * Maps the client_list_map layout onto typed fields: a MapView, three ConstraintLayouts, five
 * TextViews, an ImageView, a CardView, a FloatingActionButton, a FrameLayout and one plain View.
 * inflate builds the tree from the resource and passes its root to bind, which resolves fourteen
 * required ids in a fixed order and builds the object only if all exist. The first absent id stops
 * the search and is turned into a NullPointerException naming that resource.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import uz.salesdoctor.sd_audit.R;

/**
 * Holds references only and forwards no calls to any view; whoever owns the map drives it directly
 * through mapView.
 */
public final class ClientListMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FloatingActionButton currentLocationFab;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final TextView goToClientButton;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout infoViewLayout;

  /**
   * Declared as plain View, so any widget class under the line id is accepted and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout mapViewLayout;

  @NonNull
  public final TextView nameFirmTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView orientation;

  /**
   * Typed as FrameLayout, so a layout that puts another widget class under proBar fails bind with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout proBar;

  @NonNull
  public final TextView routeBtn;

  /**
   * Parameters match bind's call by position; the five TextViews and three ConstraintLayouts are
   * interchangeable to the compiler, so reordering them mislinks views silently.
   */
  private ClientListMapBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull FloatingActionButton currentLocationFab, @NonNull CardView cvBack,
      @NonNull TextView goToClientButton, @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout infoViewLayout, @NonNull View line, @NonNull MapView mapView,
      @NonNull ConstraintLayout mapViewLayout, @NonNull TextView nameFirmTv,
      @NonNull TextView nameTv, @NonNull TextView orientation, @NonNull FrameLayout proBar,
      @NonNull TextView routeBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.currentLocationFab = currentLocationFab;
    this.cvBack = cvBack;
    this.goToClientButton = goToClientButton;
    this.infoLayout = infoLayout;
    this.infoViewLayout = infoViewLayout;
    this.line = line;
    this.mapView = mapView;
    this.mapViewLayout = mapViewLayout;
    this.nameFirmTv = nameFirmTv;
    this.nameTv = nameTv;
    this.orientation = orientation;
    this.proBar = proBar;
    this.routeBtn = routeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientListMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientListMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of the inflater, so bind receives the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.client_list_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientListMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in this order; with both mapView and routeBtn absent, the error names mapView
      // only.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentLocationFab;
      FloatingActionButton currentLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationFab == null) {
        break missingId;
      }

      id = R.id.cv_back;
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.goToClientButton;
      TextView goToClientButton = ViewBindings.findChildViewById(rootView, id);
      if (goToClientButton == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoViewLayout;
      ConstraintLayout infoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoViewLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The generic lookup casts on assignment, so a view of another class under mapView throws
      // ClassCastException rather than breaking the block.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapViewLayout;
      ConstraintLayout mapViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapViewLayout == null) {
        break missingId;
      }

      id = R.id.nameFirmTv;
      TextView nameFirmTv = ViewBindings.findChildViewById(rootView, id);
      if (nameFirmTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.orientation;
      TextView orientation = ViewBindings.findChildViewById(rootView, id);
      if (orientation == null) {
        break missingId;
      }

      id = R.id.proBar;
      FrameLayout proBar = ViewBindings.findChildViewById(rootView, id);
      if (proBar == null) {
        break missingId;
      }

      id = R.id.routeBtn;
      TextView routeBtn = ViewBindings.findChildViewById(rootView, id);
      if (routeBtn == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; the cast runs after all fourteen lookups pass.
      return new ClientListMapBinding((FrameLayout) rootView, closeButton, currentLocationFab,
          cvBack, goToClientButton, infoLayout, infoViewLayout, line, mapView, mapViewLayout,
          nameFirmTv, nameTv, orientation, proBar, routeBtn);
    }
    // id still holds the first missing id when the block is left by break; its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

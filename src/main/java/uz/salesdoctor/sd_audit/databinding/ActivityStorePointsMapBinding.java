/*
 * Wraps the store points map screen's layout, whose root is a FrameLayout, and holds direct
 * references to its thirteen child views, among them the map, the info panel's texts and the
 * action buttons. Callers get an instance from either inflate overload, which inflates the layout
 * and hands the root to bind, or they call bind on a root they inflated themselves. bind resolves
 * every view once, so later code reads the public fields instead of searching the view tree again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andremion.counterfab.CounterFab;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import uz.salesdoctor.sd_audit.R;

public final class ActivityStorePointsMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CounterFab backView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FloatingActionButton currentLocationFab;

  @NonNull
  public final TextView goToClientButton;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout infoViewLayout;

  @NonNull
  public final View line;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView nameFirmTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView orientation;

  @NonNull
  public final FrameLayout proBar;

  @NonNull
  public final TextView routeBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityStorePointsMapBinding(@NonNull FrameLayout rootView,
      @NonNull CounterFab backView, @NonNull ImageView closeButton,
      @NonNull FloatingActionButton currentLocationFab, @NonNull TextView goToClientButton,
      @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout infoViewLayout,
      @NonNull View line, @NonNull MapView mapView, @NonNull TextView nameFirmTv,
      @NonNull TextView nameTv, @NonNull TextView orientation, @NonNull FrameLayout proBar,
      @NonNull TextView routeBtn) {
    this.rootView = rootView;
    this.backView = backView;
    this.closeButton = closeButton;
    this.currentLocationFab = currentLocationFab;
    this.goToClientButton = goToClientButton;
    this.infoLayout = infoLayout;
    this.infoViewLayout = infoViewLayout;
    this.line = line;
    this.mapView = mapView;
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
  public static ActivityStorePointsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorePointsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and the parent only supplies layout params; attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.activity_store_points_map, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, since addView is called on it
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorePointsMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are looked up in field order, backView first and routeBtn last, so when several are
    // missing only the earliest one in that order is reported.
    missingId: {
      id = R.id.backView;
      // If the view found under this id is not a CounterFab, the assignment throws
      // ClassCastException instead of reaching the null check.
      CounterFab backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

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
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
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

      // The root is cast to FrameLayout only after all thirteen lookups succeed, so a root of
      // another class throws ClassCastException here.
      return new ActivityStorePointsMapBinding((FrameLayout) rootView, backView, closeButton,
          currentLocationFab, goToClientButton, infoLayout, infoViewLayout, line, mapView,
          nameFirmTv, nameTv, orientation, proBar, routeBtn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/entry
    // name, so for a missing mapView the message ends with id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding never returns a partly filled object; any missing view ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

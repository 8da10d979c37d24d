/*
 * Binds the sync screen's layout: bind resolves its 22 child views, among them a CircularProgress,
 * two progress bars, start and restart buttons and several status texts, and stores them in public
 * final fields. The root ConstraintLayout is stored twice, privately for getRoot and publicly as
 * activitySync. Either inflate overload inflates the layout and passes its root to bind, and
 * callers holding an already inflated root call bind directly. A missing view stops binding with a
 * NullPointerException naming its resource.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;
import uz.salesdoctor.sd_audit.utils.custom_view.CircularProgress;

public final class ActivitySyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activitySync;

  @NonNull
  public final RelativeLayout circularLayout;

  @NonNull
  public final CircularProgress circularProgress;

  @NonNull
  public final ConstraintLayout circularSyncLayout;

  @NonNull
  public final ConstraintLayout done;

  @NonNull
  public final TextView fromSync;

  @NonNull
  public final View iconCloud;

  @NonNull
  public final ImageView iconDoneView;

  @NonNull
  public final View iconPhone;

  @NonNull
  public final ImageView iconSyncView;

  @NonNull
  public final TextView isUploadPhoto;

  @NonNull
  public final TextView loading;

  @NonNull
  public final TextView photoSync;

  @NonNull
  public final ProgressBar progressNewDay;

  @NonNull
  public final ProgressBar progressSyncPhoto;

  @NonNull
  public final Button restartButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Guideline syncGuideline;

  @NonNull
  public final TextView syncText;

  @NonNull
  public final RelativeLayout textProgressPhotoSync;

  @NonNull
  public final TextView totalUploadingPhoto;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field is ever null.
   */
  private ActivitySyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitySync, @NonNull RelativeLayout circularLayout,
      @NonNull CircularProgress circularProgress, @NonNull ConstraintLayout circularSyncLayout,
      @NonNull ConstraintLayout done, @NonNull TextView fromSync, @NonNull View iconCloud,
      @NonNull ImageView iconDoneView, @NonNull View iconPhone, @NonNull ImageView iconSyncView,
      @NonNull TextView isUploadPhoto, @NonNull TextView loading, @NonNull TextView photoSync,
      @NonNull ProgressBar progressNewDay, @NonNull ProgressBar progressSyncPhoto,
      @NonNull Button restartButton, @NonNull Button startButton, @NonNull Guideline syncGuideline,
      @NonNull TextView syncText, @NonNull RelativeLayout textProgressPhotoSync,
      @NonNull TextView totalUploadingPhoto, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.activitySync = activitySync;
    this.circularLayout = circularLayout;
    this.circularProgress = circularProgress;
    this.circularSyncLayout = circularSyncLayout;
    this.done = done;
    this.fromSync = fromSync;
    this.iconCloud = iconCloud;
    this.iconDoneView = iconDoneView;
    this.iconPhone = iconPhone;
    this.iconSyncView = iconSyncView;
    this.isUploadPhoto = isUploadPhoto;
    this.loading = loading;
    this.photoSync = photoSync;
    this.progressNewDay = progressNewDay;
    this.progressSyncPhoto = progressSyncPhoto;
    this.restartButton = restartButton;
    this.startButton = startButton;
    this.syncGuideline = syncGuideline;
    this.syncText = syncText;
    this.textProgressPhotoSync = textProgressPhotoSync;
    this.totalUploadingPhoto = totalUploadingPhoto;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root, which bind needs,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_sync, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, ahead of any missing-view error.
      ConstraintLayout activitySync = (ConstraintLayout) rootView;

      // Lookups run in field order from circularLayout to viewTop, and the first absent id ends
      // the block, so a layout lacking both done and viewTop reports done.
      id = R.id.circularLayout;
      RelativeLayout circularLayout = ViewBindings.findChildViewById(rootView, id);
      if (circularLayout == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgress circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.circularSyncLayout;
      ConstraintLayout circularSyncLayout = ViewBindings.findChildViewById(rootView, id);
      if (circularSyncLayout == null) {
        break missingId;
      }

      id = R.id.done;
      ConstraintLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // Several resource ids use underscores while their fields use camel case, so the error names
      // the resource, ending in id/from_sync here, not the field name fromSync.
      id = R.id.from_sync;
      TextView fromSync = ViewBindings.findChildViewById(rootView, id);
      if (fromSync == null) {
        break missingId;
      }

      id = R.id.iconCloud;
      View iconCloud = ViewBindings.findChildViewById(rootView, id);
      if (iconCloud == null) {
        break missingId;
      }

      id = R.id.iconDoneView;
      ImageView iconDoneView = ViewBindings.findChildViewById(rootView, id);
      if (iconDoneView == null) {
        break missingId;
      }

      id = R.id.iconPhone;
      View iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.iconSyncView;
      ImageView iconSyncView = ViewBindings.findChildViewById(rootView, id);
      if (iconSyncView == null) {
        break missingId;
      }

      id = R.id.is_upload_photo;
      TextView isUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (isUploadPhoto == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.photoSync;
      TextView photoSync = ViewBindings.findChildViewById(rootView, id);
      if (photoSync == null) {
        break missingId;
      }

      id = R.id.progress_new_day;
      ProgressBar progressNewDay = ViewBindings.findChildViewById(rootView, id);
      if (progressNewDay == null) {
        break missingId;
      }

      id = R.id.progress_sync_photo;
      ProgressBar progressSyncPhoto = ViewBindings.findChildViewById(rootView, id);
      if (progressSyncPhoto == null) {
        break missingId;
      }

      id = R.id.restartButton;
      Button restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.syncGuideline;
      Guideline syncGuideline = ViewBindings.findChildViewById(rootView, id);
      if (syncGuideline == null) {
        break missingId;
      }

      id = R.id.syncText;
      TextView syncText = ViewBindings.findChildViewById(rootView, id);
      if (syncText == null) {
        break missingId;
      }

      id = R.id.text_progress_photo_sync;
      RelativeLayout textProgressPhotoSync = ViewBindings.findChildViewById(rootView, id);
      if (textProgressPhotoSync == null) {
        break missingId;
      }

      id = R.id.total_uploading_photo;
      TextView totalUploadingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (totalUploadingPhoto == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast a second time for the private field; after the cast at the top of the
      // block this one cannot fail.
      return new ActivitySyncBinding((ConstraintLayout) rootView, activitySync, circularLayout,
          circularProgress, circularSyncLayout, done, fromSync, iconCloud, iconDoneView, iconPhone,
          iconSyncView, isUploadPhoto, loading, photoSync, progressNewDay, progressSyncPhoto,
          restartButton, startButton, syncGuideline, syncText, textProgressPhotoSync,
          totalUploadingPhoto, viewBottom, viewTop);
    }
    // id still holds the value set just before the failed lookup, so with progressNewDay absent
    // the name ends in id/progress_new_day.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a layout mismatch as this NullPointerException; bind never returns a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

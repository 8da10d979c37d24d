/*
 * Holds typed references to the views of the client_detail_layot layout so callers can reach them
 * without casts or repeated lookups. Callers get an instance from inflate, which builds the view
 * tree from R.layout.client_detail_layot and passes its root to bind, or they call bind directly
 * on a tree that is already inflated. bind resolves every child by ID, binds the included header
 * through ClientDetailHeaderBinding, and only then runs the private constructor, so a returned
 * object has every field set. A tree lacking any of these IDs makes bind throw a
 * NullPointerException that names the first absent ID, so no partly filled binding is ever
 * returned.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uz.salesdoctor.sd_audit.R;

/**
 * Every field is final and assigned once by the private constructor, so the references stay tied
 * to the tree given to bind; binding a different tree means calling bind again and getting a new
 * object.
 */
public final class ClientDetailLayotBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind passes the cast rootView both here and into
   * clientDetailLayout, so the two fields hold the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout bottomLayout2;

  /**
   * Not looked up by ID: bind fills it with the root view cast to CoordinatorLayout, so it is the
   * same object getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout clientDetailLayout;

  @NonNull
  public final CardView commentContainer;

  @NonNull
  public final TextView commentDetail;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView deleteCommentIcon;

  @NonNull
  public final CardView deleteIcon;

  @NonNull
  public final ImageView deleteNoteIcon;

  @NonNull
  public final CardView editVisitButton;

  @NonNull
  public final TextView endAndEditVisit;

  @NonNull
  public final ConstraintLayout endVisitLayout;

  @NonNull
  public final CardView finishVisitButton;

  /**
   * Holds a nested binding rather than a view, built by ClientDetailHeaderBinding.bind over the
   * included header's root; the header's own views are reached through this object.
   */
  @NonNull
  public final ClientDetailHeaderBinding includeClientHeader;

  @NonNull
  public final FrameLayout locationDialogLayout;

  @NonNull
  public final NestedScrollView nestedScrolling;

  @NonNull
  public final TextView noPlanTitle;

  @NonNull
  public final CardView notesContainer;

  @NonNull
  public final TextView notesDetail;

  @NonNull
  public final TextView notesTv;

  @NonNull
  public final CardView photoCard;

  @NonNull
  public final TextView photoDetail;

  @NonNull
  public final ImageView photoSyncIcon;

  @NonNull
  public final ProgressBar progBar;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final CardView startEndText;

  @NonNull
  public final Button startWithoutLocationBtn;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final CardView taskContainer;

  @NonNull
  public final TextView tasksTv;

  @NonNull
  public final TextView timer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView visitStartTime;

  /**
   * A separate view with its own ID, R.id.visitStartTime1, looked up independently of
   * visitStartTime.
   */
  @NonNull
  public final TextView visitStartTime1;

  /**
   * Private, so instances come only from bind, directly or through inflate; it just stores the
   * references it is given and checks nothing itself.
   */
  private ClientDetailLayotBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout bottomLayout2,
      @NonNull CoordinatorLayout clientDetailLayout, @NonNull CardView commentContainer,
      @NonNull TextView commentDetail, @NonNull TextView commentTv, @NonNull LinearLayout container,
      @NonNull ImageView deleteCommentIcon, @NonNull CardView deleteIcon,
      @NonNull ImageView deleteNoteIcon, @NonNull CardView editVisitButton,
      @NonNull TextView endAndEditVisit, @NonNull ConstraintLayout endVisitLayout,
      @NonNull CardView finishVisitButton, @NonNull ClientDetailHeaderBinding includeClientHeader,
      @NonNull FrameLayout locationDialogLayout, @NonNull NestedScrollView nestedScrolling,
      @NonNull TextView noPlanTitle, @NonNull CardView notesContainer,
      @NonNull TextView notesDetail, @NonNull TextView notesTv, @NonNull CardView photoCard,
      @NonNull TextView photoDetail, @NonNull ImageView photoSyncIcon, @NonNull ProgressBar progBar,
      @NonNull ImageView shareIcon, @NonNull CardView startEndText,
      @NonNull Button startWithoutLocationBtn, @NonNull ConstraintLayout statusLayout,
      @NonNull CardView taskContainer, @NonNull TextView tasksTv, @NonNull TextView timer,
      @NonNull Toolbar toolbar, @NonNull TextView visitStartTime, @NonNull TextView visitStartTime1) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomLayout2 = bottomLayout2;
    this.clientDetailLayout = clientDetailLayout;
    this.commentContainer = commentContainer;
    this.commentDetail = commentDetail;
    this.commentTv = commentTv;
    this.container = container;
    this.deleteCommentIcon = deleteCommentIcon;
    this.deleteIcon = deleteIcon;
    this.deleteNoteIcon = deleteNoteIcon;
    this.editVisitButton = editVisitButton;
    this.endAndEditVisit = endAndEditVisit;
    this.endVisitLayout = endVisitLayout;
    this.finishVisitButton = finishVisitButton;
    this.includeClientHeader = includeClientHeader;
    this.locationDialogLayout = locationDialogLayout;
    this.nestedScrolling = nestedScrolling;
    this.noPlanTitle = noPlanTitle;
    this.notesContainer = notesContainer;
    this.notesDetail = notesDetail;
    this.notesTv = notesTv;
    this.photoCard = photoCard;
    this.photoDetail = photoDetail;
    this.photoSyncIcon = photoSyncIcon;
    this.progBar = progBar;
    this.shareIcon = shareIcon;
    this.startEndText = startEndText;
    this.startWithoutLocationBtn = startWithoutLocationBtn;
    this.statusLayout = statusLayout;
    this.taskContainer = taskContainer;
    this.tasksTv = tasksTv;
    this.timer = timer;
    this.toolbar = toolbar;
    this.visitStartTime = visitStartTime;
    this.visitStartTime1 = visitStartTime1;
  }

  /**
   * Returns the CoordinatorLayout that was passed to bind, which is the view to set as content or
   * add to a container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; with a null parent LayoutInflater does not turn the root element's
   * layout_ attributes into LayoutParams, so whoever adds the root somewhere must supply its
   * layout params.
   */
  @NonNull
  public static ClientDetailLayotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientDetailLayotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become LayoutParams of the parent's type,
    // while attachToRoot stays false so inflate returns the layout root itself rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.client_detail_layot, parent, false);
    // When attachToParent is true, parent must be non-null or addView is called on null. The root
    // is attached before bind runs, so parent keeps it even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CoordinatorLayout and which holds every listed ID; it
   * neither inflates nor attaches anything.
   */
  @NonNull
  public static ClientDetailLayotBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks straight out of this labeled block to the error path with id still
    // holding the ID that failed; a successful pass never leaves the block normally because it
    // ends in a return. Lookups run in alphabetical field order, so if both timer and toolbar are
    // absent, timer is the one reported.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout2;
      ConstraintLayout bottomLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout2 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a CoordinatorLayout fails
      // here with ClassCastException, after appbarLayout and bottomLayout2 have already been
      // found.
      CoordinatorLayout clientDetailLayout = (CoordinatorLayout) rootView;

      id = R.id.commentContainer;
      CardView commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.commentDetail;
      TextView commentDetail = ViewBindings.findChildViewById(rootView, id);
      if (commentDetail == null) {
        break missingId;
      }

      id = R.id.commentTv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.deleteCommentIcon;
      ImageView deleteCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteCommentIcon == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      CardView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.deleteNoteIcon;
      ImageView deleteNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteNoteIcon == null) {
        break missingId;
      }

      id = R.id.editVisitButton;
      CardView editVisitButton = ViewBindings.findChildViewById(rootView, id);
      if (editVisitButton == null) {
        break missingId;
      }

      id = R.id.endAndEditVisit;
      TextView endAndEditVisit = ViewBindings.findChildViewById(rootView, id);
      if (endAndEditVisit == null) {
        break missingId;
      }

      id = R.id.endVisitLayout;
      ConstraintLayout endVisitLayout = ViewBindings.findChildViewById(rootView, id);
      if (endVisitLayout == null) {
        break missingId;
      }

      id = R.id.finishVisitButton;
      CardView finishVisitButton = ViewBindings.findChildViewById(rootView, id);
      if (finishVisitButton == null) {
        break missingId;
      }

      id = R.id.include_client_header;
      // Fetched as a plain View because only the include's presence is checked here; its typed
      // children are resolved by the nested binding below.
      View includeClientHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeClientHeader == null) {
        break missingId;
      }
      // The missing-ID report in this method covers only the include's root view; any exception
      // for views inside the header comes out of this call instead and propagates from bind
      // unchanged.
      ClientDetailHeaderBinding binding_includeClientHeader = ClientDetailHeaderBinding.bind(includeClientHeader);

      id = R.id.locationDialogLayout;
      FrameLayout locationDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationDialogLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrolling;
      NestedScrollView nestedScrolling = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrolling == null) {
        break missingId;
      }

      id = R.id.noPlanTitle;
      TextView noPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPlanTitle == null) {
        break missingId;
      }

      id = R.id.notesContainer;
      CardView notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      id = R.id.notesDetail;
      TextView notesDetail = ViewBindings.findChildViewById(rootView, id);
      if (notesDetail == null) {
        break missingId;
      }

      id = R.id.notesTv;
      TextView notesTv = ViewBindings.findChildViewById(rootView, id);
      if (notesTv == null) {
        break missingId;
      }

      id = R.id.photoCard;
      CardView photoCard = ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.photoDetail;
      TextView photoDetail = ViewBindings.findChildViewById(rootView, id);
      if (photoDetail == null) {
        break missingId;
      }

      id = R.id.photoSyncIcon;
      ImageView photoSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoSyncIcon == null) {
        break missingId;
      }

      id = R.id.progBar;
      ProgressBar progBar = ViewBindings.findChildViewById(rootView, id);
      if (progBar == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.startEndText;
      CardView startEndText = ViewBindings.findChildViewById(rootView, id);
      if (startEndText == null) {
        break missingId;
      }

      id = R.id.startWithoutLocationBtn;
      Button startWithoutLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (startWithoutLocationBtn == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.taskContainer;
      CardView taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.tasksTv;
      TextView tasksTv = ViewBindings.findChildViewById(rootView, id);
      if (tasksTv == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visitStartTime;
      TextView visitStartTime = ViewBindings.findChildViewById(rootView, id);
      if (visitStartTime == null) {
        break missingId;
      }

      id = R.id.visitStartTime1;
      TextView visitStartTime1 = ViewBindings.findChildViewById(rootView, id);
      if (visitStartTime1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly: many neighbours share a type, such as the TextViews and
      // CardViews, so a swap would still compile but store the wrong view in a field.
      return new ClientDetailLayotBinding((CoordinatorLayout) rootView, appbarLayout, bottomLayout2,
          clientDetailLayout, commentContainer, commentDetail, commentTv, container,
          deleteCommentIcon, deleteIcon, deleteNoteIcon, editVisitButton, endAndEditVisit,
          endVisitLayout, finishVisitButton, binding_includeClientHeader, locationDialogLayout,
          nestedScrolling, noPlanTitle, notesContainer, notesDetail, notesTv, photoCard,
          photoDetail, photoSyncIcon, progBar, shareIcon, startEndText, startWithoutLocationBtn,
          statusLayout, taskContainer, tasksTv, timer, toolbar, visitStartTime, visitStartTime1);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into the full
    // package:type/entry name so the message identifies the layout entry rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A tree that does not match this layout is reported here at bind time, not later as a null
    // field, since every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

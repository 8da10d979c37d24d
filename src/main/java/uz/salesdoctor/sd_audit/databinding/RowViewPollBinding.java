/*
 * Binds the row_view_poll layout, whose root is a LinearLayout, to typed fields for a name
 * TextView, three LinearLayout containers and a RecyclerView. A tree either comes from inflate,
 * which inflates the layout, optionally adds it to the given parent and calls bind, or is passed
 * straight to bind. bind resolves the five children in the order poll_name, poll_name_layout,
 * question_answer_columns_layout, question_answer_layout, recyclerView, and stops at the first one
 * missing with a NullPointerException. When every child is found it returns an instance whose
 * final fields never change afterwards.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class RowViewPollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pollName;

  @NonNull
  public final LinearLayout pollNameLayout;

  /**
   * Bound from question_answer_columns_layout; this and questionAnswerLayout are separate
   * containers found by their own IDs.
   */
  @NonNull
  public final LinearLayout questionAnswerColumnsLayout;

  @NonNull
  public final LinearLayout questionAnswerLayout;

  /**
   * Bound from the ID recyclerView, which, unlike the other IDs here, is already camelCase, so the
   * field name matches it directly. The binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private RowViewPollBinding(@NonNull LinearLayout rootView, @NonNull TextView pollName,
      @NonNull LinearLayout pollNameLayout, @NonNull LinearLayout questionAnswerColumnsLayout,
      @NonNull LinearLayout questionAnswerLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pollName = pollName;
    this.pollNameLayout = pollNameLayout;
    this.questionAnswerColumnsLayout = questionAnswerColumnsLayout;
    this.questionAnswerLayout = questionAnswerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind; with attachToParent
    // true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.row_view_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewPollBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that on a break it identifies the exact child missing;
    // if every lookup succeeds, id is never used.
    missingId: {
      id = R.id.poll_name;
      TextView pollName = ViewBindings.findChildViewById(rootView, id);
      if (pollName == null) {
        break missingId;
      }

      id = R.id.poll_name_layout;
      LinearLayout pollNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollNameLayout == null) {
        break missingId;
      }

      id = R.id.question_answer_columns_layout;
      LinearLayout questionAnswerColumnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerColumnsLayout == null) {
        break missingId;
      }

      id = R.id.question_answer_layout;
      LinearLayout questionAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all five children
      // exist.
      return new RowViewPollBinding((LinearLayout) rootView, pollName, pollNameLayout,
          questionAnswerColumnsLayout, questionAnswerLayout, recyclerView);
    }
    // Maps the failing ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the problem report screen's app bar, toolbar, report button and two text views into final
 * fields. Both inflate overloads inflate the layout without attaching and finish in bind, which
 * looks each view up by id in declaration order and throws on the first one absent, naming it by
 * resource name. Every field is required and the root must be a ConstraintLayout.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProblemReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablReport;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDescriptionReport;

  @NonNull
  public final AppCompatTextView tvTitleReport;

  private ActivityProblemReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablReport, @NonNull MaterialButton btnReport,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDescriptionReport,
      @NonNull AppCompatTextView tvTitleReport) {
    this.rootView = rootView;
    this.ablReport = ablReport;
    this.btnReport = btnReport;
    this.toolbar = toolbar;
    this.tvDescriptionReport = tvDescriptionReport;
    this.tvTitleReport = tvTitleReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens on the next lines and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_problem_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemReportBinding bind(@NonNull View rootView) {
    // Tracks which id was tried last; after a break it names the missing view.
    int id;
    // A null lookup breaks out of this block, skipping the constructor; for example, with
    // ablReport and btnReport present but toolbar absent, the message names R.id.toolbar.
    missingId: {
      id = R.id.ablReport;
      AppBarLayout ablReport = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (ablReport == null) {
        break missingId;
      }

      id = R.id.btnReport;
      MaterialButton btnReport = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescriptionReport;
      // The cast is checked only at run time: a view under this id of another type throws
      // ClassCastException, not the missing-view error.
      TextView tvDescriptionReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionReport == null) {
        break missingId;
      }

      id = R.id.tvTitleReport;
      AppCompatTextView tvTitleReport =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReport == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ActivityProblemReportBinding((ConstraintLayout) rootView, ablReport, btnReport,
          toolbar, tvDescriptionReport, tvTitleReport);
    }
    // Converts the stored numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

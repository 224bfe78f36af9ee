/*
 * Holds typed references to the dialog_new_games views: the LinearLayout root, the done button and
 * three text views. inflate builds the tree detached and passes it to bind. bind finds the four
 * children by id in a fixed order and wraps them together with the root. A missing child ends in a
 * NullPointerException that names its id, so a binding is never built with only some of its views.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for dialog_new_games, the "new games found" dialog.
 */
public final class DialogNewGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final TextView tvFiles;

  @NonNull
  public final TextView tvGames;

  @NonNull
  public final TextView tvSomeProblem;

  private DialogNewGamesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDone, @NonNull TextView tvFiles, @NonNull TextView tvGames, @NonNull TextView tvSomeProblem) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvFiles = tvFiles;
    this.tvGames = tvGames;
    this.tvSomeProblem = tvSomeProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, while false leaves the attaching to the
    // addView call below.
    View root = inflater.inflate(R.layout.dialog_new_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGamesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first missing view breaks out with id still set to its id,
    // and the views after it are not looked up.
    missingId: {
      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvFiles;
      TextView tvFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFiles == null) {
        break missingId;
      }

      id = R.id.tvGames;
      TextView tvGames = ViewBindings.findChildViewById(rootView, id);
      if (tvGames == null) {
        break missingId;
      }

      id = R.id.tvSomeProblem;
      TextView tvSomeProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvSomeProblem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogNewGamesBinding((LinearLayout) rootView, btnDone, tvFiles, tvGames, tvSomeProblem);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

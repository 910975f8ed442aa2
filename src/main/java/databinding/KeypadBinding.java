package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import applock.applocker.lockapp.password.locker.R;

/** View binding of layout/keypad.xml. */
public final class KeypadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout keypadContainer;

  @NonNull
  public final LinearLayout in;

  @NonNull
  public final LinearLayout in1;

  @NonNull
  public final LinearLayout in2;

  @NonNull
  public final LinearLayout in3;

  @NonNull
  public final AppCompatButton key0;

  @NonNull
  public final AppCompatButton key1;

  @NonNull
  public final AppCompatButton key2;

  @NonNull
  public final AppCompatButton key3;

  @NonNull
  public final AppCompatButton key4;

  @NonNull
  public final AppCompatButton key5;

  @NonNull
  public final AppCompatButton key6;

  @NonNull
  public final AppCompatButton key7;

  @NonNull
  public final AppCompatButton key8;

  @NonNull
  public final AppCompatButton key9;

  @NonNull
  public final ImageView keyBack;

  @NonNull
  public final LinearLayout keyBoardLayout;

  @NonNull
  public final ImageView keyRemove;

  @NonNull
  public final View keypadSpacer;

  public final ImageView ivBackspace;

  public KeypadBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout in, @NonNull LinearLayout in1, @NonNull LinearLayout in2, @NonNull LinearLayout in3, @NonNull AppCompatButton key0, @NonNull AppCompatButton key1, @NonNull AppCompatButton key2, @NonNull AppCompatButton key3, @NonNull AppCompatButton key4, @NonNull AppCompatButton key5, @NonNull AppCompatButton key6, @NonNull AppCompatButton key7, @NonNull AppCompatButton key8, @NonNull AppCompatButton key9, @NonNull ImageView keyBack, @NonNull LinearLayout keyBoardLayout, @NonNull ImageView keyRemove, @NonNull ConstraintLayout keypadContainer, @NonNull View keypadSpacer) {
    this.root = root;
    this.in = in;
    this.in1 = in1;
    this.in2 = in2;
    this.in3 = in3;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyBack = keyBack;
    this.keyBoardLayout = keyBoardLayout;
    this.keyRemove = this.ivBackspace = keyRemove;
    this.keypadContainer = keypadContainer;
    this.keypadSpacer = keypadSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.in;
      LinearLayout in = ViewBindings.findChildViewById(rootView, id);
      if (in == null) {
        break missingId;
      }
      id = R.id.in1;
      LinearLayout in1 = ViewBindings.findChildViewById(rootView, id);
      if (in1 == null) {
        break missingId;
      }
      id = R.id.in2;
      LinearLayout in2 = ViewBindings.findChildViewById(rootView, id);
      if (in2 == null) {
        break missingId;
      }
      id = R.id.in3;
      LinearLayout in3 = ViewBindings.findChildViewById(rootView, id);
      if (in3 == null) {
        break missingId;
      }
      id = R.id.key0;
      AppCompatButton key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }
      id = R.id.key1;
      AppCompatButton key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }
      id = R.id.key2;
      AppCompatButton key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }
      id = R.id.key3;
      AppCompatButton key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }
      id = R.id.key4;
      AppCompatButton key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }
      id = R.id.key5;
      AppCompatButton key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }
      id = R.id.key6;
      AppCompatButton key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }
      id = R.id.key7;
      AppCompatButton key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }
      id = R.id.key8;
      AppCompatButton key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }
      id = R.id.key9;
      AppCompatButton key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }
      id = R.id.keyBack;
      ImageView keyBack = ViewBindings.findChildViewById(rootView, id);
      if (keyBack == null) {
        break missingId;
      }
      id = R.id.keyBoardLayout;
      LinearLayout keyBoardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardLayout == null) {
        break missingId;
      }
      id = R.id.keyRemove;
      ImageView keyRemove = ViewBindings.findChildViewById(rootView, id);
      if (keyRemove == null) {
        break missingId;
      }
      id = R.id.transparentLay;
      View keypadSpacer = ViewBindings.findChildViewById(rootView, id);
      if (keypadSpacer == null) {
        break missingId;
      }
      return new KeypadBinding((ConstraintLayout) rootView, in, in1, in2, in3, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyBack, keyBoardLayout, keyRemove, (ConstraintLayout) rootView, keypadSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the question screen's views as final fields, along with two layout variables: a
 * QuestionFragment and an AppViewModel. A subclass implements the setters for both variables. The
 * getters return whatever those setters stored, or null before any call. The static inflate
 * methods inflate fragment_question. The three-argument one passes the default binding component
 * to the four-argument one, which hands the layout id to inflateInternal.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvavel.citizenship.au.AppViewModel;
import com.ralvavel.citizenship.au.R;
import com.ralvavel.citizenship.au.ui.QuestionFragment;

/**
 * Binding for the fragment_question layout: the question, its image, the answer buttons and the
 * test's buttons.
 */
public abstract class FragmentQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerlabel;

  @NonNull
  public final LinearLayout btnPrevNext;

  @NonNull
  public final Button btnchkanswer;

  @NonNull
  public final Button btnnewstart;

  @NonNull
  public final Button btnnext;

  @NonNull
  public final Button btnprev;

  @NonNull
  public final Button btnstartquestion;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final LinearLayout questionPanel;

  @NonNull
  public final ImageView questionimage;

  @NonNull
  public final TextView questiontext;

  @NonNull
  public final RadioGroup rbans;

  @NonNull
  public final RadioButton rbans1;

  @NonNull
  public final RadioButton rbans2;

  @NonNull
  public final RadioButton rbans3;

  @NonNull
  public final RadioButton rbans4;

  @NonNull
  public final TextView scratchpadlabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout startQuestion;

  @Bindable
  protected QuestionFragment mQuestionFragment;

  /**
   * This is a second layout variable with its own BR id. It is set separately from the fragment,
   * so either one can be null while the other is set.
   */
  @Bindable
  protected AppViewModel mAvm;

  /**
   * Takes every view already found in the inflated layout and stores each one once.
   * _localFieldCount tells ViewDataBinding how many observable fields this binding watches.
   */
  protected FragmentQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerlabel, LinearLayout btnPrevNext, Button btnchkanswer, Button btnnewstart,
      Button btnnext, Button btnprev, Button btnstartquestion, ConstraintLayout constraintLayout,
      TextView questionLabel, LinearLayout questionPanel, ImageView questionimage,
      TextView questiontext, RadioGroup rbans, RadioButton rbans1, RadioButton rbans2,
      RadioButton rbans3, RadioButton rbans4, TextView scratchpadlabel, ScrollView scrollView,
      LinearLayout startQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerlabel = answerlabel;
    this.btnPrevNext = btnPrevNext;
    this.btnchkanswer = btnchkanswer;
    this.btnnewstart = btnnewstart;
    this.btnnext = btnnext;
    this.btnprev = btnprev;
    this.btnstartquestion = btnstartquestion;
    this.constraintLayout = constraintLayout;
    this.questionLabel = questionLabel;
    this.questionPanel = questionPanel;
    this.questionimage = questionimage;
    this.questiontext = questiontext;
    this.rbans = rbans;
    this.rbans1 = rbans1;
    this.rbans2 = rbans2;
    this.rbans3 = rbans3;
    this.rbans4 = rbans4;
    this.scratchpadlabel = scratchpadlabel;
    this.scrollView = scrollView;
    this.startQuestion = startQuestion;
  }

  /**
   * The subclass stores the fragment here. This base class only declares the contract.
   */
  public abstract void setQuestionFragment(@Nullable QuestionFragment questionFragment);

  /**
   * Returns what the subclass setter stored, or null if setQuestionFragment has not been called
   * yet.
   */
  @Nullable
  public QuestionFragment getQuestionFragment() {
    return mQuestionFragment;
  }

  public abstract void setAvm(@Nullable AppViewModel avm);

  @Nullable
  public AppViewModel getAvm() {
    return mAvm;
  }

  /**
   * root supplies the layout parameters. With attachToRoot false, the view is not added to root,
   * and the caller places binding.getRoot() itself.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_question under root and returns the binding created
   * for it. The explicit type argument types that binding as FragmentQuestionBinding.
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionBinding>inflateInternal(inflater, R.layout.fragment_question, root, attachToRoot, component);
  }
}

/*
 * Binds the question screen's layout to a QuestionFragment: it finds twenty views in the inflated
 * tree, hands them to the base binding, and sends taps on nine of them back to the fragment. The
 * constructor creates one numbered click listener per tappable view, then calls invalidateAll. The
 * flag that call sets makes the first executeBindings attach those listeners. A later tap reaches
 * _internalCallbackOnClick with the listener's number, which becomes a call on whatever fragment
 * mQuestionFragment holds at that moment. Every read and write of the dirty flags locks on the
 * binding itself, and the AppViewModel variable is only stored.
 */
package com.ralvavel.citizenship.au.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavel.citizenship.au.BR;
import com.ralvavel.citizenship.au.R;

/**
 * Implements the callback Listener so that each numbered click listener built in the constructor
 * can call back into this binding.
 */
public class FragmentQuestionBindingImpl extends FragmentQuestionBinding implements com.ralvavel.citizenship.au.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so this stays null and mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by these ids fill slots 10 to 19 of the bindings array. Slots 0 to 9 are
        // filled from the views' binding tags, and slot 0 is the root ScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 10);
        sViewsWithIds.put(R.id.start_question, 11);
        sViewsWithIds.put(R.id.question_label, 12);
        sViewsWithIds.put(R.id.question_panel, 13);
        sViewsWithIds.put(R.id.questiontext, 14);
        sViewsWithIds.put(R.id.questionimage, 15);
        sViewsWithIds.put(R.id.answerlabel, 16);
        sViewsWithIds.put(R.id.rbans, 17);
        sViewsWithIds.put(R.id.scratchpadlabel, 18);
        sViewsWithIds.put(R.id.btn_prev_next, 19);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Maps the root into a 20-slot array: ten tagged views plus the ten ids in sViewsWithIds.
     */
    public FragmentQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Views are taken from fixed slots, and each cast must match the layout or construction throws
     * ClassCastException. The 0 passed to super is the count of observed local fields, which is
     * why onFieldChange has nothing to react to.
     */
    private FragmentQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the tag each view carried for mapping, leaving it with no tag.
        this.btnchkanswer.setTag(null);
        this.btnnewstart.setTag(null);
        this.btnnext.setTag(null);
        this.btnprev.setTag(null);
        this.btnstartquestion.setTag(null);
        this.rbans1.setTag(null);
        this.rbans2.setTag(null);
        this.rbans3.setTag(null);
        this.rbans4.setTag(null);
        this.scrollView.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 8);
        // Each listener keeps the number it is built with, and that number arrives at
        // _internalCallbackOnClick as sourceId. For example, mCallback7 carries 7, so a tap on
        // btnnext runs case 7 and calls clickNext.
        mCallback6 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.ralvavel.citizenship.au.generated.callback.OnClickListener(this, 1);
        // Runs after the listener fields are assigned, because the rebind it requests attaches
        // them. It also replaces the all-ones starting value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4 instead of OR-ing it in. 0x4 is the only bit executeBindings
     * checks, so no bit it acts on is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags, and again after any
     * setter or invalidateAll sets a bit. It reads under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the value by its BR id, and the cast throws ClassCastException if the value has the
     * wrong type. Any other id stores nothing and returns false, telling the caller this layout
     * has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.questionFragment == variableId) {
            setQuestionFragment((com.ralvavel.citizenship.au.ui.QuestionFragment) variable);
        }
        else if (BR.avm == variableId) {
            setAvm((com.ralvavel.citizenship.au.AppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x1, notifies observers of the questionFragment property and
     * schedules a rebind. Click handlers read mQuestionFragment at tap time, so a new fragment
     * receives the next tap without reattaching any listener.
     */
    @Override
    public void setQuestionFragment(@Nullable com.ralvavel.citizenship.au.ui.QuestionFragment QuestionFragment) {
        this.mQuestionFragment = QuestionFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionFragment);
        super.requestRebind();
    }
    /**
     * Stores the view model without setting a dirty bit or scheduling a rebind.
     */
    @Override
    public void setAvm(@Nullable com.ralvavel.citizenship.au.AppViewModel Avm) {
        this.mAvm = Avm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change asks for a rebind.
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a bit set while binding runs is kept for
     * the next pass rather than lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
        // Only bit 0x4, set by invalidateAll, attaches listeners. Bit 0x1 from setQuestionFragment
        // changes no view here, and each pass with 0x4 reattaches the same final listener
        // instances.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnchkanswer.setOnClickListener(mCallback8);
            this.btnnewstart.setOnClickListener(mCallback9);
            this.btnnext.setOnClickListener(mCallback7);
            this.btnprev.setOnClickListener(mCallback6);
            this.btnstartquestion.setOnClickListener(mCallback1);
            this.rbans1.setOnClickListener(mCallback2);
            this.rbans2.setOnClickListener(mCallback3);
            this.rbans3.setOnClickListener(mCallback4);
            this.rbans4.setOnClickListener(mCallback5);
        }
    }
    /**
     * Each case reads mQuestionFragment when the tap happens and skips the call if it is null, so
     * taps before setQuestionFragment, or after it is set to null, have no effect. The clicked
     * view in callbackArg_0 is not passed on, and a sourceId outside 1 to 9 matches no case and
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 comes from mCallback1 on btnstartquestion.
            case 1: {
                com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
                boolean questionFragmentJavaLangObjectNull = false;



                questionFragmentJavaLangObjectNull = (questionFragment) != (null);
                if (questionFragmentJavaLangObjectNull) {




                    questionFragment.clickStart();
                }
                break;
            }
            // Cases 2 to 5 come from rbans1 to rbans4 in order. All four call the same clickrbans,
            // so the fragment is not told which answer was tapped.
            case 2: {
                com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
                boolean questionFragmentJavaLangObjectNull = false;



                questionFragmentJavaLangObjectNull = (questionFragment) != (null);
                if (questionFragmentJavaLangObjectNull) {




                    questionFragment.clickrbans();
                }
                break;
            }
            case 3: {
                com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
                boolean questionFragmentJavaLangObjectNull = false;



                questionFragmentJavaLangObjectNull = (questionFragment) != (null);
                if (questionFragmentJavaLangObjectNull) {




                    questionFragment.clickrbans();
                }
                break;
            }
            case 4: {
                com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
                boolean questionFragmentJavaLangObjectNull = false;



                questionFragmentJavaLangObjectNull = (questionFragment) != (null);
                if (questionFragmentJavaLangObjectNull) {




                    questionFragment.clickrbans();
                }
                break;
            }
            case 5: {
                com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
                boolean questionFragmentJavaLangObjectNull = false;



                questionFragmentJavaLangObjectNull = (questionFragment) != (null);
                if (questionFragmentJavaLangObjectNull) {




                    questionFragment.clickrbans();
                }
                break;
            }
            // Cases 6 to 9 come from btnprev, btnnext, btnchkanswer and btnnewstart, in that
            // order.
            case 6: {
                com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
                boolean questionFragmentJavaLangObjectNull = false;



                questionFragmentJavaLangObjectNull = (questionFragment) != (null);
                if (questionFragmentJavaLangObjectNull) {




                    questionFragment.clickPrev();
                }
                break;
            }
            case 7: {
                com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
                boolean questionFragmentJavaLangObjectNull = false;



                questionFragmentJavaLangObjectNull = (questionFragment) != (null);
                if (questionFragmentJavaLangObjectNull) {




                    questionFragment.clickNext();
                }
                break;
            }
            case 8: {
                com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
                boolean questionFragmentJavaLangObjectNull = false;



                questionFragmentJavaLangObjectNull = (questionFragment) != (null);
                if (questionFragmentJavaLangObjectNull) {




                    questionFragment.clickAnswer();
                }
                break;
            }
            case 9: {
                com.ralvavel.citizenship.au.ui.QuestionFragment questionFragment = mQuestionFragment;
                boolean questionFragmentJavaLangObjectNull = false;



                questionFragmentJavaLangObjectNull = (questionFragment) != (null);
                if (questionFragmentJavaLangObjectNull) {




                    questionFragment.clickNewStart();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

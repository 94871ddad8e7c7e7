/*
 * Runs a multiple-choice exam screen: on start it builds a random exam from an encoded question
 * file and shows one question at a time. Answers are recorded as the user chooses them, then
 * scored and reviewed with colour highlights. All exam state lives in `ApplicationGlobal`
 * companion fields (`gExamSet`, `gExamAnswers`, `gUserAnswers`, `gQNum`, `gShowAnswers`,
 * `gNumQues`, `gQSet`), which every method reads and writes. `loadQuestions` must run before
 * `showQuestion`, because `showQuestion` indexes those lists by `gQNum`. Navigation works through
 * the buttons or a horizontal swipe, which only acts when the matching button is visible and
 * enabled.
 */
package com.ralvavel.citizenship.au.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.extractExamText
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.gExamAnswers
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.gExamSet
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.gNumQues
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.gPipes
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.gQNum
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.gQSet
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.gSNumCorrect
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.gShowAnswers
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.gUserAnswers
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.getTextFromXmlFile
import com.ralvavel.citizenship.au.ApplicationGlobal.Companion.installDate
import com.ralvavel.citizenship.au.R
import com.ralvavel.citizenship.au.databinding.FragmentQuestionBinding
import android.icu.text.DecimalFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The fragment's bound layout calls `clickStart`, `clickrbans`, `clickAnswer`, `clickPrev`,
 * `clickNext` and `clickNewStart` through `binding.questionFragment`. Each of them updates the
 * shared globals and then redraws the view.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@Suppress("DEPRECATION")
class QuestionFragment: Fragment() {
    private val TAG = "QuestionFragment"
    private lateinit var binding: FragmentQuestionBinding
    /**
     * SharedPreferences key for a 1-based index into the comma-separated `QNo` string resource;
     * that index chooses how many questions the exam has.
     */
    val testTypeKey = "TestType"


    /**
     * Returns the screen size in pixels. From API 30 it uses the current window bounds; below that
     * it uses the display's real metrics.
     */
    object ScreenMetricsCompat {
        private open class Api {
            open fun getScreenSize(context: Context): Size {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val defaultDisplay = context.getSystemService(WindowManager::class.java).defaultDisplay
                    val displayMetrics = defaultDisplay?.run {
                        DisplayMetrics().also(::getRealMetrics)
                    } ?: Resources.getSystem().displayMetrics
                    Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
                } else {
                    val displayMetrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(displayMetrics)
                    Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
                }
            }
        }
        @RequiresApi(Build.VERSION_CODES.R)
        private class ApiLevel30 : Api() {
            override fun getScreenSize(context: Context): Size {
                val windowMetrics = context.getSystemService(WindowManager::class.java).currentWindowMetrics
                return Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
            }
        }
        /**
         * The implementation is picked once, when the object is first used, from the running SDK
         * level.
         */
        private val api: Api = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ApiLevel30() else Api()

        fun getScreenSize(context: Context): Size {
            return api.getScreenSize(context)
        }
    }


    /**
     * Holds the four answer radio buttons in order, so list index `a` matches 1-based answer value
     * `a + 1`. It is filled in `onViewCreated` and refilled in `showQuestion`.
     */
    var rbAns = mutableListOf<RadioButton>()


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the view for this fragment
        Log.v(TAG, "onCreateView")
        binding = FragmentQuestionBinding.inflate(inflater, container, false)
        binding.questionFragment = this
        binding.lifecycleOwner = viewLifecycleOwner


        // A fling counts as a swipe only when it is mostly horizontal, longer than 120 px and
        // faster than 200 px/s. Left-to-right goes back a question; right-to-left goes forward.
        val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (e1 == null)
                    return false
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                try {
                    if (abs(diffX) > abs(diffY) && abs(diffX) > 120 && abs(velocityX) > 200) {
                        if (diffX > 0) {
                            swipedRight()
                        } else {
                            swipedLeft()
                        }
                    }
                } catch (exception: Exception) {
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            // Returning true claims the down event, so the detector keeps getting the rest of the
            // gesture and can report `onFling`.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })

        // The touch listener on the root view hands every event to the detector, which makes the
        // swipes work anywhere on the screen.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return if (v == null || event == null)
                    false
                else
                    gestureDetector.onTouchEvent(event)
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.v(TAG, "onViewCreated")
        val args = arguments
        if (args == null) {
            Log.e(TAG, "did not receive args")
            return
        }
        // The `questionSet` navigation argument is stored into `gQSet`.
        val questionSet =
            QuestionFragmentArgs.fromBundle(args).questionSet

        val prefs = context?.getSharedPreferences(getString(R.string.app_id), Context.MODE_PRIVATE)
        // A stored value of 0 (or no saved value) falls back to the number of entries in `QNo`,
        // which is the last entry. For example, `QNo` = "20,45" gives a testType of 2 and
        // therefore 45 questions.
        var testType = prefs?.getInt(testTypeKey, 0 )
        if (testType == 0) {
            val qNo = getString(R.string.QNo)
            testType =  qNo.split(",").size
        }

        rbAns = mutableListOf<RadioButton>( binding.rbans1, binding.rbans2, binding.rbans3, binding.rbans4)


        binding.btnstartquestion.text = getString(R.string.startquestion_btn1)
        binding.btnprev.text = getString(R.string.prev_btn)
        binding.btnnext.text = getString(R.string.next_btn)
        binding.btnchkanswer.text = getString(R.string.checkanswer_btn)
        binding.btnnewstart.text = getString(R.string.newstart_btn)

        // Looks up the same `QNo` resource by name and takes the entry at position testType - 1 as
        // the exam length.
        val numQuesAll = getString(resources.getIdentifier("QNo", "string", context?.packageName))
        val numQuesList: List<String> = numQuesAll.split(",")
        val numQuesStr = numQuesList[testType!! - 1]
        val numQuesInt = Integer.parseInt(numQuesStr)

        gQSet = questionSet
        gNumQues = numQuesInt

        loadActivity()
    }

    /**
     * Resets the screen to its intro state. It hides the four action buttons and the answer
     * choices, clears the answer colours, and shows the start button with the intro text formatted
     * with `gNumQues`.
     */
    fun loadActivity() {

        val buttons = listOf(
            binding.btnnewstart,
            binding.btnnext,
            binding.btnprev,
            binding.btnchkanswer
        )
        val colDefaultText = binding.questionLabel.currentTextColor
        // The loop runs over the four radio buttons and also uses each index for `buttons`, which
        // likewise has four entries.
        for (i in rbAns.indices) {
            buttons[i].visibility = View.INVISIBLE
            rbAns[i].visibility = View.INVISIBLE
            rbAns[i].setTextColor(colDefaultText)
            rbAns[i].isEnabled = true
        }

        binding.answerlabel.visibility = View.INVISIBLE

        binding.questionLabel.text = getString(R.string.question_lbl) + ":"
        binding.questiontext.setTextColor(colDefaultText)
        binding.questiontext.text = getString(R.string.question_text)
        binding.questiontext.visibility = View.VISIBLE
        binding.questionimage.visibility = View.INVISIBLE

        binding.btnstartquestion.visibility = View.VISIBLE
        // This text replaces the one set a few lines above; the intro string gets the question
        // count as its format argument.
        binding.questiontext.text = String.format(getString(R.string.exam_intro), gNumQues) + "\n\n" +
                getString(R.string.question_text)
        binding.scrollView.scrollTo(0,0);
    }

    fun clickNewStart() {

        loadActivity()
    }

    /**
     * Begins a new attempt. It builds a fresh exam with `loadQuestions`, moves to the first
     * question and leaves review mode before drawing.
     */
    fun clickStart() {

        binding.btnstartquestion.visibility = View.INVISIBLE
        binding.btnprev.visibility = View.VISIBLE
        binding.btnnext.visibility = View.VISIBLE
        binding.btnchkanswer.isEnabled = true
        binding.btnchkanswer.text = getString(R.string.checkanswer_btn)
        binding.btnchkanswer.visibility = View.VISIBLE
        for (rb in rbAns) {
            rb.isEnabled = true
        }

        loadQuestions()

        gQNum = 0
        gShowAnswers = false
        showQuestion()
    }

    /**
     * Saves the checked option for the current question as 1 to 4, or 0 when nothing is checked.
     * `clickAnswer` compares these values with `gExamAnswers`, and `showQuestion` uses them to
     * restore the selection.
     */
    fun clickrbans() {

        val q = gQNum
        val checkedId = binding.rbans.checkedRadioButtonId
        when (checkedId) {
            binding.rbans1.id -> {
                gUserAnswers[q] = 1
            }
            binding.rbans2.id -> {
                gUserAnswers[q] = 2
            }
            binding.rbans3.id -> {
                gUserAnswers[q] = 3
            }
            binding.rbans4.id -> {
                gUserAnswers[q] = 4
            }
            else -> {
                gUserAnswers[q] = 0
            }
        }
    }

    /**
     * Ends the attempt. It counts how many positions match between `gExamAnswers` and
     * `gUserAnswers`, shows the score, and switches to review mode, in which `showQuestion`
     * highlights answers.
     */
    fun clickAnswer() {

        gShowAnswers = true
        gQNum = 0
        binding.btnnewstart.isEnabled = true
        binding.btnnewstart.visibility = View.VISIBLE
        binding.btnchkanswer.visibility = View.GONE
        binding.btnprev.isEnabled = false
        binding.btnnext.isEnabled = true
        binding.questionimage.visibility = View.GONE
        for (rb in rbAns) {
            rb.isEnabled = false
            rb.visibility = View.GONE
        }

        var numCorrect = 0
        for (q in gExamAnswers.indices) {
            if (gExamAnswers[q] == gUserAnswers[q])
                numCorrect++
        }
        gSNumCorrect = "$numCorrect / " + gExamAnswers.size.toString()

        binding.questionLabel.text = getString(R.string.result_lbl) + " " + gSNumCorrect

        // The score is formatted with the ICU pattern "@@#", which gives two or three significant
        // digits. For example, 7 of 9 gives 77.77… and shows "77.8", and 18 of 20 shows "90".
        val performance = numCorrect.toDouble() / gExamAnswers.size * 100
        val df = DecimalFormat("@@#" )
        val performanceStr = df.format(performance)
        binding.questiontext.text = String.format(getString(R.string.question_text_result), numCorrect, gExamAnswers.size, performanceStr)

        // Set to -1 so that the first Next (or left swipe) after scoring adds one and shows
        // question 0 in review mode.
        gQNum = -1
    }

    fun clickPrev() {

        gQNum--
        showQuestion()
    }

    fun clickNext() {

        gQNum++
        showQuestion()
    }

    /**
     * Swipes reuse the button handlers only when the button is usable. This stops a swipe from
     * moving past the first or last question, or navigating while the intro screen hides the
     * buttons.
     */
    fun swipedRight() {

        if (binding.btnprev.isEnabled && binding.btnprev.visibility == View.VISIBLE)
            clickPrev()
    }

    fun swipedLeft() {

        if (binding.btnnext.isEnabled && binding.btnnext.visibility == View.VISIBLE)
            clickNext()
    }

    /**
     * Draws question `gQNum` from `gExamSet`. It strips the source prefix and the asterisk that
     * marks the correct answer, shows the question and option images, and restores the user's
     * choice. In review mode it also marks the correct option and a wrong choice. It then sets
     * which options and buttons are visible for this position.
     */
    fun showQuestion() {

        val examSet = gExamSet
        val examAnswers = gExamAnswers
        val userAnswers = gUserAnswers
        val q = gQNum
        val showAnswers = gShowAnswers
        val numCorrect = gSNumCorrect

        binding.scrollView.scrollTo(0,0)

        rbAns = mutableListOf<RadioButton>( binding.rbans1, binding.rbans2, binding.rbans3, binding.rbans4)
        // Clearing the group first means a choice from the previous question is not carried over;
        // the saved one is re-checked further down.
        binding.rbans.clearCheck()

        // If the exam is empty, the user sees the failure message and is sent back to the previous
        // screen before any index is used.
        if (examSet.size < 1) {
            //something wrong
            val message = getString(resources.getIdentifier("_failed_to_load_questions", "string", context?.packageName))
            displayAlert(message)
            Navigation.findNavController( binding.root ).popBackStack()
             return
        }

        // Works on a copy, so removing markup for display leaves the stored exam, and the asterisk
        // that marks the correct answer, unchanged.
        val question = examSet[q].toMutableList()
        binding.questionLabel.text =
            if (showAnswers)
                getString(resources.getIdentifier("question_lbl", "string", context?.packageName)) + " " + (q + 1).toString() + ": (" + getString(resources.getIdentifier("result_lbl", "string", context?.packageName)) + " " + numCorrect + ")"
            else
                getString(resources.getIdentifier("question_lbl", "string", context?.packageName)) + " " + (q + 1).toString() + ":"

        //image to display
        binding.questionimage.visibility = View.GONE
        // Field 1 names a drawable resource. A value of one character or less means the question
        // has no image.
        if (question[1].length > 1) {
            val qImage = question[1]
            val qImageId = resources.getIdentifier(qImage, "drawable", context?.packageName)
            val image = resources.getDrawable(qImageId, context?.theme)
            binding.questionimage.setImageDrawable(image)
            binding.questionimage.visibility = View.VISIBLE
        }

        //remove the part of qText value up to '~'
        val tildeInd = question[0].indexOf("~")
        // Text before the first "~" is the source tag that `loadQuestions` groups by. It is
        // removed only when the "~" is not the first character.
        if (tildeInd > 0) {
            question[0] = question[0].substring(tildeInd + 1)
        }

        // Options sit in fields 2, 4, 6 and 8, each followed by its image name in fields 3, 5, 7
        // and 9. The asterisk that marks the correct option is removed here only for display.
        for (a in 0..3) {
            if (question[a * 2 + 2].startsWith("*")) {
                question[a * 2 + 2] = question[a * 2 + 2].substring(1)
            }
        }


        //Turn html string into formated html and displayed on tv
        val qText = question[0]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.questiontext.text = Html.fromHtml(qText, Html.FROM_HTML_MODE_LEGACY)
        else
            @Suppress("DEPRECATION") binding.questiontext.text = Html.fromHtml(qText)


        val colDefaultText = binding.questionLabel.currentTextColor
        // Every option starts again with the default text colour and a white background. Review
        // highlighting is applied afterwards, so it is never left over from an earlier question.
        for (a in rbAns.indices) {

            val oText = question[a * 2 + 2]
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                rbAns[a].text = Html.fromHtml(oText, Html.FROM_HTML_MODE_LEGACY)
            else
                @Suppress("DEPRECATION") rbAns[a].text = Html.fromHtml(oText)

            rbAns[a].setTextColor(colDefaultText)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                rbAns[a].setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.White))
            else
                @Suppress("DEPRECATION") rbAns[a].setBackgroundColor(resources.getColor(R.color.White))
        }


        // An option image is scaled by `rbImgBounds` and placed at the start of the button.
        // Options without an image have their drawables cleared, because the buttons are reused
        // from one question to the next.
        for (a in rbAns.indices) {
            val rbImg = question[a * 2 + 3]
            if (rbImg.length > 1) {
                val rbImgId = resources.getIdentifier(rbImg, "drawable", context?.packageName)
                val image = resources.getDrawable(rbImgId, context?.theme)
                val imageSize = rbImgBounds(requireContext(), image)
                image.setBounds(0, 0, imageSize.first, imageSize.second)
                rbAns[a].setCompoundDrawables(image, null, null, null)
            } else {
                rbAns[a].setCompoundDrawables(null, null, null, null)
            }
        }


        // Saved answers are 1-based, so 0 means no choice and nothing is checked.
        if (userAnswers[q] > 0)
            rbAns[userAnswers[q]-1].isChecked = true

        // In review mode the correct option gets a light blue background. If the user chose a
        // different option, that choice gets a red background. Both use black text.
        if (showAnswers) {
            binding.btnchkanswer.text = getString(resources.getIdentifier("checkanswer_btn2", "string", context?.packageName))
            binding.btnchkanswer.isEnabled = true


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                rbAns[examAnswers[q]-1].setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.LighterBlue))
            else
                @Suppress("DEPRECATION") rbAns[examAnswers[q]-1].setBackgroundColor(resources.getColor(R.color.LighterBlue))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                rbAns[examAnswers[q]-1].setTextColor(ContextCompat.getColor(requireContext(), R.color.Black))
            else
                @Suppress("DEPRECATION") rbAns[examAnswers[q]-1].setTextColor(resources.getColor(R.color.Black))

            if (examAnswers[q] != userAnswers[q] && userAnswers[q] > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    rbAns[userAnswers[q]-1].setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.Red20t))
                else
                    @Suppress("DEPRECATION") rbAns[userAnswers[q]-1].setBackgroundColor(resources.getColor(R.color.Red20t))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    rbAns[userAnswers[q]-1].setTextColor(ContextCompat.getColor(requireContext(), R.color.Black))
                else
                    @Suppress("DEPRECATION") rbAns[userAnswers[q]-1].setTextColor(resources.getColor(R.color.Black))
            }
        }


        for (a in 0..1) {
            rbAns[a].visibility = View.VISIBLE
        }

        // An option whose field is exactly "$" does not exist for this question, so its button is
        // hidden. Options 1 and 2 are always shown.
        for (a in 2..3) {
            if (question[a * 2 + 2].indexOf("$") >= 0 && question[a * 2 + 2].length == 1)
                rbAns[a].visibility = View.GONE
            else
                rbAns[a].visibility = View.VISIBLE
        }
        rbAns[3].visibility = View.GONE

        //previous button
        binding.btnprev.visibility = View.VISIBLE
        binding.btnprev.isEnabled = true
        // On the first question Back is disabled. Within 7 days either side of `installDate`, a
        // swipe hint is also shown.
        if (q == 0) {
            binding.btnprev.isEnabled = false

            // Is this a new Install?  toll user to swipe next question
            val diff: Long = (Calendar.getInstance().time.time - installDate.time)
            val isNewInstall = TimeUnit.MILLISECONDS.toDays(abs(diff)) < 7
            if (isNewInstall) {
                val message = getString(resources.getIdentifier("_swipe_to_next_question", "string", context?.packageName))
                displayAlert(message)
            }
        }

        //next button
        binding.btnnext.visibility = View.VISIBLE
        binding.btnnext.isEnabled = true
        // On the last question Next is disabled, and during the exam the check-answer button is
        // shown there.
        if (q + 1 == examSet.size) {
            if (!showAnswers)
                binding.btnchkanswer.visibility = View.VISIBLE
            binding.btnnext.isEnabled = false
        }
    }


    /**
     * Works out the drawing size of an option image against a target box of 20% of the screen
     * width and height. An image larger than the box in either dimension keeps its own size.
     * Otherwise it is scaled up, keeping its proportions, until one side fills the box. For
     * example, a 1080×2400 screen gives a 216×480 box; a 100×50 image has ratios 0.46 and 0.10, so
     * its width fills the box and it becomes 216×108.
     */
    fun rbImgBounds(context: Context, rbImg: Drawable): Pair<Int, Int> {

        var targetW = ScreenMetricsCompat.getScreenSize(context).width * 0.2
        var targetH = ScreenMetricsCompat.getScreenSize(context).height * 0.2

        val rbImgW = rbImg.minimumWidth.toDouble()
        val rbImgH = rbImg.minimumHeight.toDouble()
        if (rbImgW > targetW || rbImgH > targetH) {
            // larger than the target area: keep the image's own size
            targetW = rbImgW
            targetH = rbImgH
        } else {
            // scale up to the target area, keeping the image's proportions
            if (rbImgW / targetW > rbImgH / targetH) {
                targetH = targetW / rbImgW * rbImgH
            } else {
                targetW = targetH / rbImgH * rbImgW
            }
        }
        return Pair(targetW.roundToInt(), targetH.roundToInt())
    }


    /**
     * Shows a message. On API 30 and above this is a Snackbar tinted with the primary colour, with
     * centred text. Below that it is a long Toast with white text whose background is tinted with
     * the same colour, using the colour-filter API the SDK level offers.
     */
    fun displayAlert(complaint: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val sb = Snackbar.make(binding.root, complaint, Snackbar.LENGTH_LONG)
                .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            val tv = sb.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
            sb.show()
        } else {
            val toast = Toast.makeText(activity, complaint, Toast.LENGTH_LONG )
            toast.view!!.findViewById<TextView>(android.R.id.message).setTextColor(Color.WHITE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                toast.view!!.background.colorFilter = BlendModeColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary), BlendMode.SRC_IN)
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                toast.view!!.background.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
            }
            else {
                @Suppress("DEPRECATION")
                toast.view!!.background.setColorFilter(resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
            }
            toast.show()
        }
    }


    /**
     * Builds a new exam and stores the questions in `gExamSet`, the 1-based correct positions in
     * `gExamAnswers`, and a zero-filled `gUserAnswers`. Questions come from the decoded data file,
     * one per non-blank line, each split on "|" and cut to the first `gPipes` fields.
     */
    fun loadQuestions() {

        val numQ = gNumQues
        val qSet = gQSet
        val maxRNDans = gPipes


        val qPP = getString(resources.getIdentifier("QPP", "string", context?.packageName))
        // `QPP` gives the maximum number of questions to take from each source, in source order.
        // Entries that are not integers are dropped.
        val qPPList: List<String> = qPP.split(",").filter { it.toIntOrNull() != null }
        val qPPInt: List<Int> = qPPList.map { it.toInt() }
        var qPPArray: MutableList<Int> = qPPInt.toMutableList()


        // number of questions per source
        if (qPPArray.size == 1 ) {
            // A single value of 0 means all `numQ` questions come from one pool. A single value k
            // becomes `numQ` sources, each capped at k. For example, "2" with `numQ` = 20 gives
            // twenty caps of 2.
            if (qPPArray[0] == 0)
                qPPArray[0] = numQ
            else
                qPPArray = MutableList(numQ) { qPPArray[0] }
        } else {
            qPPArray[0]
        }
        val numQperSource: List<Int> = qPPArray


        //get all questions
        val encodedText = getTextFromXmlFile("data.xml")

        val qList = extractExamText(encodedText)
        val qSetListAll = qList.lines()
            .filter { it.trim() != "" }
            .map { it.split("|").slice(0..maxRNDans-1) }

        var newSetIndex = mutableListOf<Int>()


        //Get numQ random/selected question sets
        if (qSetListAll.size < numQ) {
            //not enough questions avaialble, so just take all
            gNumQues = qSetListAll.size
            // When the file holds fewer questions than requested, every question is used and the
            // exam length is reduced to match.
            newSetIndex = (0..qSetListAll.size-1).toMutableList()
        } else {

            // Collects the questions for each source. A question belongs to source `qi + 1` when
            // the characters from its second character up to the first "~" equal that number. When
            // only one cap exists, every question belongs to it.
            for (qi in numQperSource.indices) {
                val qNumSetList = mutableListOf<Int>()
                for (qSet2use in qSetListAll.indices) {
                    if (qSetListAll[qSet2use][0].slice(1..qSetListAll[qSet2use][0].indexOf("~")-1).equals((qi+1).toString(), ignoreCase = true) || numQperSource.size==1 )
                        qNumSetList.add(qSet2use)
                }

                //Reduce list of randomly occurring questions to match quantity required based on qPP
                while (qNumSetList.size > numQperSource[qi]) {
                    // Random entries are removed until the cap is met, which leaves a random
                    // subset.
                    qNumSetList.removeAt((0..qNumSetList.size - 1).random())
                }

                //Add sub set to master list to be used.
                for (qid in 0..qNumSetList.size - 1) {
                    newSetIndex.add(qNumSetList[qid])
                }
            }
        }



        //Select population to be tested from available questions, and randomize
        newSetIndex.shuffle()
        // `newSetIndex` was shuffled just above, so question order is random and does not follow
        // the source order.
        var qSetListNum = ArrayList<List<String>>()
        for (i in newSetIndex.indices) {
            //gather ansewers from available sets randomly
            var ansSets = mutableListOf<Int>(2,4,6,8)
            val question = qSetListAll[newSetIndex[i]].toMutableList()

            // Picks which option fields take part in the shuffle. If option 3 is "$", only options
            // 1 and 2 are shuffled; otherwise the list is cut to the first three. The field for
            // option 4 is therefore never moved into another slot.
            for (a in 2..3) {
                if (question[a * 2 + 2].indexOf("$") >= 0 && question[a * 2 + 2].length == 1)
                    ansSets = ansSets.subList(0,minOf(a, ansSets.size))
            }
            ansSets = ansSets.subList(0,minOf(3, ansSets.size))
            ansSets.shuffle()
            // Writes the shuffled options, each with its image name, back into slots 1, 2, 3 in
            // order. The sources are read from the unshuffled line, so no slot is overwritten
            // before it is read.
            for (a in ansSets.indices) {
                question[2 + (a*2)] = qSetListAll[newSetIndex[i]][ansSets[a]]
                question[3 + (a*2)] = qSetListAll[newSetIndex[i]][ansSets[a]+1]
            }

            //Add question to the array of questions
            qSetListNum.add(question)
        }


        var answerExamArray = mutableListOf<Int>()
        var userAnswersArray = mutableListOf<Int>()

        // For each question, the 1-based slot of the option that starts with "*" (after shuffling)
        // is recorded as the correct answer, and the user's answer starts at 0.
        for (i in qSetListNum.indices) {
            for (a in 0..3) {
                if (qSetListNum[i][2 + a * 2].startsWith("*")) {
                    answerExamArray.add(a + 1)
                }
            }
            userAnswersArray.add(0)
        }

        // Set global values
        gExamSet = qSetListNum
        gExamAnswers = answerExamArray
        gUserAnswers = userAnswersArray
    }
}

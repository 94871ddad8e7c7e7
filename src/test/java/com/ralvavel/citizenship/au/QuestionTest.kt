/*
 * Runs the question screen end to end: starting a test, answering, scoring and review, moving by
 * buttons and swipes, the full shuffled set with images, an empty set, the test type and iCloud
 * pages, and the question file check. Tests read and set the shared state in ApplicationGlobal
 * (exam set, answer key, user answers, current question number, question count) alongside the
 * views, so screen and globals must agree. The key holds answers numbered from 1, while the radio
 * button list is indexed from 0.
 */
package com.ralvavel.citizenship.au

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ralvavel.citizenship.au.ui.MainActivity
import com.ralvavel.citizenship.au.ui.QuestionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class QuestionTest : AppTest() {

    /**
     * Idling after the click lets posted work such as navigation finish before the next step.
     */
    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.answerButtons() = listOf(R.id.rbans1, R.id.rbans2, R.id.rbans3, R.id.rbans4).map { findViewById<RadioButton>(it) }

    /**
     * Assumes the background is a ColorDrawable; any other drawable fails the cast.
     */
    private fun MainActivity.background(button: RadioButton) = (button.background as ColorDrawable).color

    /** Opens the question screen from the start screen and starts the test. */
    private fun startTest(activity: MainActivity): QuestionFragment {
        // The start screen's button opens the question screen, whose own button then starts the
        // test.
        activity.click(R.id.lblstart)
        activity.click(R.id.btnstartquestion)
        return activity.currentFragment() as QuestionFragment
    }

    @Test
    fun practiceTestScoresAndReviewsTheAnswers() {
        val activity = launch()
        activity.click(R.id.lblstart)
        // Before the start, the question text begins with the intro for 20 questions.
        assertTrue(activity.text(R.id.questiontext).startsWith(activity.getString(R.string.exam_intro, 20)))
        activity.click(R.id.btnstartquestion)
        val answers = ApplicationGlobal.gExamAnswers.toList()
        assertEquals(20, answers.size)
        val buttons = activity.answerButtons()
        for (q in answers.indices) {
            // The first answer is wrong, the others right.
            buttons[if (q == 0) answers[0] % 2 else answers[q] - 1].performClick()
            // No next click after the last question, so the check button is pressed on it.
            if (q < answers.size - 1) activity.click(R.id.btnnext)
        }
        activity.click(R.id.btnchkanswer)
        // 19 of 20 right gives 95 percent, passed to the format as the string "95".
        assertEquals(activity.getString(R.string.result_lbl) + " 19 / 20", activity.text(R.id.question_label))
        assertEquals(activity.getString(R.string.question_text_result, 19, 20, "95"), activity.text(R.id.questiontext))

        // Next after the result starts the review at the first question: the right answer is shown
        // in LighterBlue and the wrong pick in Red20t.
        activity.click(R.id.btnnext)
        assertEquals(activity.getColor(R.color.LighterBlue), activity.background(buttons[answers[0] - 1]))
        assertEquals(activity.getColor(R.color.Red20t), activity.background(buttons[answers[0] % 2]))
        activity.click(R.id.btnnext)
        assertEquals(activity.getColor(R.color.LighterBlue), activity.background(buttons[answers[1] - 1]))
        // On the second question, answered right, two of the first three buttons stay White.
        assertEquals(2, buttons.take(3).count { activity.background(it) == activity.getColor(R.color.White) })

        // Starting anew returns to the intro with the start button visible again.
        activity.click(R.id.btnnewstart)
        assertEquals(View.VISIBLE, activity.findViewById<Button>(R.id.btnstartquestion).visibility)
        assertTrue(activity.text(R.id.questiontext).startsWith(activity.getString(R.string.exam_intro, 20)))
    }

    @Test
    fun picksSurvivePrevNextAndSwipes() {
        val activity = launch()
        val fragment = startTest(activity)
        val buttons = activity.answerButtons()
        buttons[1].performClick()
        // A right swipe on the first question stays at question 0; a left swipe moves forward.
        fragment.swipedRight()
        assertEquals(0, ApplicationGlobal.gQNum)
        fragment.swipedLeft()
        assertEquals(1, ApplicationGlobal.gQNum)
        assertEquals(activity.getString(R.string.question_lbl) + " 2:", activity.text(R.id.question_label))
        // -1 means no button is checked, so question 1's pick does not carry over to question 2.
        assertEquals(-1, activity.findViewById<android.widget.RadioGroup>(R.id.rbans).checkedRadioButtonId)
        activity.click(R.id.btnprev)
        assertTrue(buttons[1].isChecked)
        // gUserAnswers stores the answer numbered from 1, so the second button gives 2.
        assertEquals(2, ApplicationGlobal.gUserAnswers[0])
    }

    @Test
    fun allQuestionsWhenFewerThanAskedWithImagesAndTheAnswerKeyAfterShuffling() {
        val activity = launch()
        activity.click(R.id.lblstart)
        // More questions are asked for than the file holds, and the start lowers gNumQues to the
        // 24 there are.
        ApplicationGlobal.gNumQues = 100
        activity.click(R.id.btnstartquestion)
        assertEquals(24, ApplicationGlobal.gNumQues)
        assertEquals(24, ApplicationGlobal.gExamSet.size)

        // The question file's lines, parsed from data.xml and split on "|", give each shuffled
        // question's source row.
        val source = ApplicationGlobal.extractExamText(ApplicationGlobal.getTextFromXmlFile("data.xml"))
            .lines().filter { it.isNotBlank() }.map { it.split("|") }
        val buttons = activity.answerButtons()
        var questionImages = 0
        var answerImages = 0
        for ((q, question) in ApplicationGlobal.gExamSet.withIndex()) {
            // The key names the answer marked right, and each answer keeps its own image.
            assertTrue(question[ApplicationGlobal.gExamAnswers[q] * 2].startsWith("*"))
            val original = source.single { it[0] == question[0] }
            // For each of the first three answer slots, the image beside the answer text in the
            // source must follow that text in the shuffled question, so shuffling moves text and
            // image as a pair.
            for (a in 0..2) {
                val from = original.indexOf(question[2 + a * 2])
                assertEquals(original[from + 1], question[3 + a * 2])
            }
            // The "$" slots' buttons stay hidden; one question has only two answers.
            assertEquals(View.GONE, buttons[3].visibility)
            assertEquals(if (question[6] == "$") View.GONE else View.VISIBLE, buttons[2].visibility)
            if (activity.findViewById<ImageView>(R.id.questionimage).visibility == View.VISIBLE) questionImages++
            if (buttons[0].compoundDrawables[0] != null) answerImages++
            if (q < 23) activity.click(R.id.btnnext)
        }
        // Over all 24 questions, one has a question image and one has an image on its first answer
        // button.
        assertEquals(1, questionImages)
        assertEquals(1, answerImages)
    }

    @Test
    fun anEmptyQuestionSetSaysSoAndLeaves() {
        val activity = launch()
        val fragment = startTest(activity)
        // Emptying the set after the start and showing again must report the failure in the
        // snackbar and return to the start screen.
        ApplicationGlobal.gExamSet = arrayListOf()
        fragment.showQuestion()
        idle()
        assertEquals(activity.getString(R.string._failed_to_load_questions), activity.snackbarText())
        assertEquals(R.id.mainFragment, activity.navController().currentDestination!!.id)
    }

    @Test
    fun testTypeSetsTheQuestionCountAndTitle() {
        val activity = launch()
        activity.drawerSelect(R.id.setTestType)
        assertEquals(activity.getString(R.string.select_test_type), activity.supportActionBar!!.title.toString())
        val buttons = activity.answerButtons()
        // The test type page uses the answer buttons for three types, hides the fourth and checks
        // the third at first.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), buttons.map { it.visibility })
        assertTrue(buttons[2].isChecked)
        assertEquals(activity.getString(R.string.txt_rbtesttype1), buttons[0].text.toString())
        buttons[0].performClick()
        activity.click(R.id.btnsave)
        // Choosing the first type stores TestType 1 and returns to the start screen.
        assertEquals(1, activity.prefs().getInt("TestType", 0))
        assertEquals(R.id.mainFragment, activity.navController().currentDestination!!.id)

        activity.click(R.id.lblstart)
        assertEquals(activity.getString(R.string.txt_rbtesttype1), activity.supportActionBar!!.title.toString())
        // That type sets the count to 5, both in the intro and in the set built on start.
        assertTrue(activity.text(R.id.questiontext).startsWith(activity.getString(R.string.exam_intro, 5)))
        activity.click(R.id.btnstartquestion)
        assertEquals(5, ApplicationGlobal.gExamSet.size)
    }

    @Test
    fun iCloudSwitchIsSaved() {
        val activity = launch()
        activity.drawerSelect(R.id.iCloudSettings)
        assertEquals(activity.getString(R.string.iCloud_settings), activity.supportActionBar!!.title.toString())
        val switch = activity.findViewById<SwitchCompat>(R.id.settingsSwitch)
        assertEquals(View.VISIBLE, switch.visibility)
        assertFalse(switch.isChecked)
        switch.performClick()
        activity.click(R.id.btnsave)
        assertTrue(activity.prefs().getBoolean("iCloudSetting", false))
    }

    @Test
    fun shippedQuestionFilePassesValidation() {
        val app = launch().application as ApplicationGlobal
        // The log is cleared first, so only this validation's messages are compared; a passing
        // file logs just the start and end lines.
        ShadowLog.clear()
        app.validateQuestionFiles()
        val logs = ShadowLog.getLogsForTag(app.getString(R.string.app_id)).map { it.msg }
        assertEquals(listOf("Start question file validation", "End question file validation"), logs)
    }
}

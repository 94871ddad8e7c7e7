/*
 * Holds app-wide mutable state in a companion object (selected package and language, purchases,
 * the current exam and its answers, display flags), plus helpers that flatten an XML asset into
 * marker text and store dates in SharedPreferences. onCreate stores the application in mContext,
 * builds the AppContainer and restores the saved package and language, falling back to the device
 * language. The XML helper dereferences mContext, so it works only after onCreate has run.
 * validateQuestionFiles chains getTextFromXmlFile and extractExamText, then checks separator
 * counts and image names in data.xml, reporting problems only through Log.d.
 */
package com.ralvavel.citizenship.au

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.ralvavel.citizenship.au.billing.BillingDataSource
import com.ralvavel.citizenship.au.db.GameStateModel

import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.GlobalScope

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class ApplicationGlobal : Application() {

    companion object {
        /**
         * Set in onCreate; getTextFromXmlFile uses it with !!, so a call before onCreate throws
         * NullPointerException.
         */
        var mContext: Context? = null

        var gWhichAns: Int = 0 // this is the index of which answer to display in first text view
        var gWhichNotAns: Int = 0
        var gWhichQues: Int = 0

        var selectedPackage = ""
        var selectedLanguage = ""

        var purchasedPackages = mutableSetOf<String>()

        var availablePackages = mutableSetOf<String>()

        var isOnline = true

        var gNumQues = 0
        var gQSet = 0 // question set 1 to 10, 0=not set
        var gExamSet = arrayListOf<List<String>>() // array of exam
        var gExamAnswers = MutableList(0) { 0 } // array of correct answers
        var gUserAnswers = MutableList(0) { 0 }
        var gShowAnswers = false // show result view
        var gQNum = 0  // question number
        var gSNumCorrect = ""  // string -- # correct questions

        var installDate = Calendar.getInstance().time
        /**
         * Expected count of '|' per question in validateQuestionFiles, so a data.xml with 30
         * questions should contain 300 pipes.
         */
        var gPipes = 10  // Number of pipes in the Exam database for Australian questions
        var gImgInQs = true   //has image for the question
        var gIsAdSupported = true

        /**
         * Turns the asset into a line-based text: each named <string> start tag adds "\nSTART_TAG:
         * <name>", every text event adds "\n" plus its text, and each </string> adds "\nEND_TAG:
         * string". For example, <string name="a">x</string> yields "\nSTART_TAG: a\nx\nEND_TAG:
         * string".
         */
        fun getTextFromXmlFile(xmlFileName: String): String {
            val inputStream:InputStream = mContext!!.assets.open(xmlFileName)
            // use closes the stream even if parsing throws; the return inside this inline lambda
            // returns from getTextFromXmlFile itself.
            inputStream.use {

                val factory = XmlPullParserFactory.newInstance()
                val parser = factory.newPullParser()
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                // A null encoding lets the parser detect the encoding from the stream.
                parser.setInput(inputStream, null)

                var eventType = parser.eventType
                var name: String?
                var nameAttribute: String?
                val sb = StringBuilder()

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    name = parser.name
                    nameAttribute = parser.getAttributeValue(null, "name")
                    when (eventType) {
                        XmlPullParser.START_DOCUMENT ->
                            Log.d("menu", "Start Doc: $xmlFileName")
                        XmlPullParser.START_TAG ->
                            if (name == "string" && (nameAttribute != null)) {
                                sb.append("\nSTART_TAG: ${nameAttribute}")
                            }
                        XmlPullParser.TEXT ->
                                sb.append("\n${parser.text}")
                        XmlPullParser.END_TAG ->
                            if (name == "string")
                                sb.append("\nEND_TAG: $name")
                    }
                    eventType = parser.next()
                }

                return sb.toString()
            }
        }

        /**
         * Expects the marker text from getTextFromXmlFile. It skips to the first "fragenkatalog",
         * drops the rest of that line and cuts before the first "END_TAG:", so "START_TAG:
         * fragenkatalog\nq1|..\nq2|..\nEND_TAG: string" gives "\nq1|..\nq2|..\n". substring throws
         * StringIndexOutOfBoundsException if either keyword or the newline is absent, because
         * indexOf then returns -1.
         */
        fun extractExamText(rawText: String): String {
            // return a string with sections from a larger string
            // the string with become the exam data from the string array
            // start: fragenkatalog, end: END_TAG:
            val startKeyword = "fragenkatalog"
            val endKeyword = "END_TAG:"
            val fromStart = rawText.substring(rawText.indexOf(startKeyword))
            val fromLine = fromStart.substring(fromStart.indexOf("\n"))
            return fromLine.substring(0, fromLine.indexOf(endKeyword))
        }
        /**
         * Reads the pair written by PutDateToPrefs, "<key>_value" in epoch millis and "<key>_zone"
         * as a zone id; if either key is missing, defValue is returned unchanged.
         */
        fun getDateFromPrefs(prefs: SharedPreferences, key: String, defValue: Date?):Date? {
            if(prefs.contains("${key}_value") && prefs.contains("${key}_zone")) {
                val cal = Calendar.getInstance()
                //set the stored time in millis
                cal.timeInMillis = prefs.getLong("${key}_value", 0)
                //get the pref for the stored timezone and extract to a variable
                val timeZone = prefs.getString("${key}_zone", TimeZone.getDefault().id)
                //set the calendar to the stored timezone
                cal.timeZone = TimeZone.getTimeZone(timeZone)
                return cal.time
            }
          return defValue
        }
        /**
         * Writes the two keys through separate edits, each applied asynchronously;
         * getDateFromPrefs treats the date as present only once both keys exist.
         */
        fun PutDateToPrefs(prefs: SharedPreferences, key:String, date: Date, zone: TimeZone) {
            prefs.edit().putLong("${key}_value", date.time).apply() //to store the time
            prefs.edit().putString("${key}_zone", zone.id).apply() //to store the timezone
        }
    }
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appContainer: AppContainer

    override fun onCreate() {
        super.onCreate()
        mContext = this
        context = this

        //initialize once here
        appContainer = AppContainer()

        // The preferences file is named by the app_id string resource and shared with the rest of
        // the app.
        val prefs = context?.getSharedPreferences(getString(R.string.app_id), Context.MODE_PRIVATE)

        // The package is read before the language because the language key is per package, e.g.
        // package "x" is stored under "selectedLanguage_x".
        selectedPackage = prefs
            ?.getString("selectedPackage", "")
            .toString()

        selectedLanguage = prefs
            ?.getString("selectedLanguage_$selectedPackage", "")
            ?: ""

        // An empty value means no stored choice, so the device locale's language code, such as
        // "en", is used instead.
        if (selectedLanguage == "") {
            // if no language was chosen, use the language of the device
            selectedLanguage = Locale.getDefault().language
        }
    }

    var context: Context? = null
        private set

    private val mPref: SharedPreferences? = null
    /**
     * DI implementation for Application-wide dependencies.
     */
    inner class AppContainer {
        /**
         * GlobalScope lives as long as the process; the billing source and the repository share
         * it.
         */
        private val applicationScope = GlobalScope

        /**
         * Being an inner class lets the container pass the Application itself as the context.
         */
        private val gameStateModel = GameStateModel(this@ApplicationGlobal)

        private val billingDataSource = BillingDataSource.getInstance(
            this@ApplicationGlobal, applicationScope, AustCitizenshipTestRepository.INAPP_SKUS,
            AustCitizenshipTestRepository.SUBSCRIPTION_SKUS, AustCitizenshipTestRepository.AUTO_CONSUME_SKUS
        )

        // Repositories

        val austCitizenshipTestRepository = AustCitizenshipTestRepository(billingDataSource, gameStateModel,
            applicationScope)

    }

    /**
     * Diagnostic pass over data.xml: every question should have gPipes '|' separators and exactly
     * one '*', and every non-empty image field should name an existing drawable. It only logs and
     * changes no state.
     */
    @Throws(IOException::class)
    fun validateQuestionFiles() {
        Log.d(getString(R.string.app_id), "Start question file validation")
        val examText = extractExamText(getTextFromXmlFile("data.xml"))
        var numQuestions = 0
        for (countedChar in listOf('|', '*')) {
            val sbCounted = StringBuilder()
            for (ch in examText) {
                if (ch == countedChar)
                    sbCounted.append(ch)
            }
            val count = sbCounted.toString().length
            if (countedChar == '|') {
                // Integer division; for example, 95 pipes with gPipes 10 gives 9 questions, and
                // the remainder 5 triggers the log below.
                numQuestions = count / ApplicationGlobal.gPipes
                if (count % ApplicationGlobal.gPipes != 0) {
                    Log.d(getString(R.string.app_id), "data.xml has a problem with the number of pipes (!= ${ApplicationGlobal.gPipes} x pipes, has ${count})")
                    continue
                }
            }
            // One '*' per question is expected, so it is compared with the count derived from the
            // pipes.
            if (countedChar == '*' && count != numQuestions)
                Log.d(getString(R.string.app_id), "data.xml has a problem with the number of answers (${numQuestions} questions, has ${count} answers) -- check num pipes first")
        }

        // Drops blank lines, including the empty first and last lines left by extractExamText.
        val lines =  examText.lines().filter { it.trim() != "" }
        val questions =
            mutableListOf<List<String>>()
        for (line in lines) {
            val question = line.split("|")
            // A line with more than 10 fields is cut to fields 0..9, so extra trailing fields are
            // ignored.
            if (question.size > 10) {
                questions.add(question.slice(0..9))
            } else {
                questions.add(question)
            }
        }
        val resources = mutableListOf<String>()
        // The odd-indexed fields hold image names for the question and its answers.
        val fileResourcesIndexes = listOf(1, 3, 5, 7, 9)
        for (question in questions) {
            // Lines with fewer than 10 fields are skipped here, so indexing field 9 cannot go out
            // of bounds.
            if (question.size > 9) {
                for (fileResourcesIndex in fileResourcesIndexes) {
                    if (question[fileResourcesIndex] != "") {
                        resources.add(question[fileResourcesIndex])
                    }
                }
            }
        }


        for (resource in resources) {
            // Get the resource ID using the name
            val resourceId = this.resources.getIdentifier(resource, "drawable", applicationContext.packageName)

            // Check if the resource ID exists
            if (resourceId == 0) {
                Log.d(getString(R.string.app_id), "data.xml missing image $resource")
            }
        }
        Log.d(getString(R.string.app_id), "End question file validation")
    }
}

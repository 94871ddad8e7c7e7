/*
 * Shows one settings screen in one of two modes, chosen by the settingsMode navigation argument:
 * picking a test type from up to four radio buttons, or toggling the iCloud switch. onViewCreated
 * reads the mode, loads the current value from the app's private SharedPreferences (the file is
 * named by app_id) and shapes the layout. btnSaveClick writes the chosen value back under the same
 * key and pops the back stack. The mode and the button list are kept in fields, so saving acts on
 * whatever the view setup chose.
 */
package com.ralvavel.citizenship.au.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.ralvavel.citizenship.au.R
import com.ralvavel.citizenship.au.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment() {
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Expected to be "setTestType" or "setiCloud"; with any other value, only the shared labels
     * are set, nothing is saved and the screen still closes on save.
     */
    var settingsMode: String? = null
    private val TAG = "SettingsFragment"

    val testTypeKey = "TestType"
    var rButtons: MutableList<RadioButton> = ArrayList()

    /**
     * Stored test types are 1-based: a value of 3 selects the third radio button, at index 2.
     */
    var testType = 3

    override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        Log.v(TAG, "onCreateView")
        this.binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Hands this fragment to the layout as its settingsFragment binding variable.
        this.binding.settingsFragment = this
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Log.v(TAG, "onViewCreated")

    // With no arguments the method returns here, so no mode is set up and settingsMode stays null.
    this.arguments?.let {
            settingsMode = SettingsFragmentArgs.fromBundle(it).settingsMode
        } ?: let {
            Log.e(TAG,"did not receive args")
            return
        }
        // List order sets the mapping: the button at index i shows the string txt_rbtesttype(i+1)
        // and stands for test type i+1.
        rButtons = mutableListOf<RadioButton>(binding.rbans1,binding.rbans2,binding.rbans3,binding.rbans4)

        binding.settingsSwitch.visibility = View.GONE
        binding.settingsLabel.text = getString(R.string.settings_lbl)
        binding.testtypeLabel.text = getString(R.string.settesttype_lbl)
        binding.lblcomment.text = getString(R.string.txt_testtypeinfo)
        binding.btnsave.text = getString(R.string.btn_savesettings)

        //build menu item with strings referred to in string for resource file
        //hide any not set up in string file

        val settings =  context?.getSharedPreferences(
                getString(R.string.app_id), Context.MODE_PRIVATE)

        // Falls back to test type 3 when nothing has been saved yet.
        testType = settings?.getInt(testTypeKey, 3)!!

        binding.lblcomment.visibility = View.GONE

        if (settingsMode == "setTestType"){
            binding.settingsLabel.text = getString(R.string.settesttype_lbl)
            binding.testtypeLabel.text = getString(R.string.settesttype_lbl_desc)

            for (i in rButtons.indices) {
                rButtons[i].text = getString(
                    resources.getIdentifier(
                        "txt_rbtesttype" + (i + 1), "string",
                        context!!.packageName
                    )
                )

                // The string is looked up by name; when its text equals its own resource name,
                // that test type counts as not configured and its button is hidden.
                if (getString(
                        resources.getIdentifier(
                            "txt_rbtesttype" + (i + 1), "string",
                            context!!.packageName
                        )
                    ).equals("txt_rbtesttype" + (i + 1), true)
                ) {
                    rButtons[i].visibility = View.GONE
                }
            }

            // Converts the stored 1-based value to an index; for example, 2 checks rbans2 at index
            // 1.
            rButtons[testType-1].isChecked = true
        }
      else if (settingsMode == "setiCloud"){
            binding.settingsLabel.text = getString(R.string.iCloud_settings)
            binding.testtypeLabel.text = getString(R.string.settesttype_lbl_desc)

            // Defaults to off when the key has never been written.
            val iCloudSetting = settings!!.getBoolean("iCloudSetting", false)

            binding.settingsSwitch.visibility= View.VISIBLE;
            binding.settingsSwitch.isChecked = iCloudSetting
            binding.settingsText.visibility = View.VISIBLE
            // In this mode the switch takes the place of the radio buttons.
            for (i  in rButtons.indices){
                rButtons[i].visibility= View.GONE
            }
        }
    }

    fun btnSaveClick() {
        val settings = context?.getSharedPreferences(
                getString(R.string.app_id), Context.MODE_PRIVATE)
        if (settingsMode == "setTestType")
        {
            // The checked button's tag is parsed as an integer and incremented, so a tag of "0"
            // stores 1; onViewCreated reverses this with testType-1.
            testType = requireActivity().findViewById<RadioButton>(
                    binding.rbans.checkedRadioButtonId).tag.toString().toInt()+1
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            settings?.edit()?.putInt(testTypeKey, testType)?.apply()
        }
        else if (settingsMode == "setiCloud") {
            val iCloudSetting = binding.settingsSwitch.isChecked
            settings?.edit()?.putBoolean("iCloudSetting", iCloudSetting)?.apply()
        }

        // Every mode returns to the previous screen after saving.
        val navController = Navigation.findNavController(binding.root)
        navController.popBackStack()
    }

    fun rbansClick() {

    }
}

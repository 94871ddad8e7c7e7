/*
 * Start screen fragment. It inflates a data-bound layout that holds a reference back to the
 * fragment. It gets an AppViewModel built from the repository in the application's container. On
 * first launch it records the install time in shared preferences and publishes it on
 * ApplicationGlobal. It reapplies the intro texts and drawer icons each time it resumes, and moves
 * to the question screen when the user starts.
 */
package com.ralvavel.citizenship.au.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.material.navigation.NavigationView
import com.ralvavel.citizenship.au.AppViewModel
import com.ralvavel.citizenship.au.ApplicationGlobal
import com.ralvavel.citizenship.au.AustCitizenshipTestRepository
import com.ralvavel.citizenship.au.R
import com.ralvavel.citizenship.au.databinding.FragmentMainBinding
import java.util.Calendar
import java.util.Date

class MainFragment : Fragment() {
    private lateinit var binding: FragmentMainBinding
    private val TAG = "MainFragment"
    private var appViewModel : AppViewModel? = null
    private var instance : MainFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.v(TAG, "onCreateView")

        binding = FragmentMainBinding.inflate(inflater, container, false).also {
            // The view lifecycle owner ties bound observers to the view's life rather than the
            // fragment's, and the fragment variable lets the layout reach this fragment.
            it.lifecycleOwner = viewLifecycleOwner
            it.mainFragment = this
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.v(TAG,"onViewCreated");

        val repository:AustCitizenshipTestRepository = (requireActivity().application as ApplicationGlobal).appContainer.austCitizenshipTestRepository
        val viewModelFactory = AppViewModel.AppViewModelFactory(repository)
        // Scoping the provider to this fragment keeps one AppViewModel across configuration
        // changes, and the factory supplies the repository as its constructor argument.
        appViewModel = ViewModelProvider(this, viewModelFactory)[AppViewModel::class.java]

        val sharedPref = context?.getSharedPreferences(
            getString(R.string.app_id), Context.MODE_PRIVATE
        )
        // A missing key and an absent context both give 0, which marks the date as not yet
        // recorded.
        var installdate = sharedPref?.getLong("installDate", 0) ?: 0L
        if (installdate==0L) {
            // Only the first run stores the current time in milliseconds, so later runs read back
            // the same install date.
            installdate = Calendar.getInstance().getTimeInMillis()
            sharedPref?.edit()?.putLong("installDate", installdate)?.apply()
        }
        ApplicationGlobal.installDate = Date(installdate)
        Log.d(TAG, "App first install date " + ApplicationGlobal.installDate)

    }

    override fun onResume() {
        super.onResume()

        // Texts and drawer icons are set on every resume, not once at creation.
        viewLoadSetup()
    }

    fun viewLoadSetup() {
        // These names are resolved at runtime, so they must exist as string resources in the app
        // package.
        binding.lblIntro.text = getString(resources.getIdentifier("title_txtintro", "string", context?.packageName ))
        binding.lblstart.text = getString(resources.getIdentifier("title_frage_start", "string", context?.packageName ))

        // The drawer belongs to the hosting activity, so the fragment reaches it through
        // requireActivity.
        val navView: NavigationView = requireActivity().findViewById(R.id.nav_view)
        val headerView: View = navView.getHeaderView(0)

        val headLogo: ImageView = headerView.findViewById(R.id.imageLogo)
        headLogo.setImageResource(R.drawable.logo66)

        val item:MenuItem = navView.menu.findItem(R.id.setTestType)
        item.setIcon(R.drawable.settings66)
    }

    @Suppress("UNUSED_PARAMETER")
    fun clickStart(view: View) {

        // Opens the question screen with question set 0.
        val action = MainFragmentDirections.actionMainFragmentToQuestionFragment(0)
        Navigation.findNavController(requireView()).navigate(action)
    }

}

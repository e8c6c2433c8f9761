package com.valbelio.valbelio_android.ConstructionDetailFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.BaseRequest
import com.valbelio.valbelio_android.Api.Response.BaseInfo
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.BaseInfoBuildingOverviewFragment
import com.valbelio.valbelio_android.BaseInfoConstructionInfoFragment
import com.valbelio.valbelio_android.ConstructionDetailActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.DataConvert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BaseInfoFragment : Fragment() {
    lateinit var parentActivity: ConstructionDetailActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_construction_base_info, container, false)

        activity?.let {
            // The cast throws if this fragment is hosted by any other activity; both loaders
            // depend on parentActivity being set here.
            parentActivity = it as ConstructionDetailActivity
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offline mode reads the stored copy instead of calling the API.
        if (BaseApplication.isOfflineMode()) {
            getDataByDb(view)
        } else {
            callApi(view)
        }
    }

    private fun setView(view: View, data: BaseInfo) {
        var infoBtn = view.findViewById<Button>(R.id.base_info_info_btn)
        var overviewBtn = view.findViewById<Button>(R.id.base_info_overview_btn)
        infoBtn.isSelected = true

        val infoFragment = BaseInfoConstructionInfoFragment()
        var bundle = Bundle()
        bundle.putParcelable("baseInfo", data)
        infoFragment.arguments = bundle

        // The info tab is shown first, matching infoBtn being preselected.
        replaceFragment(infoFragment)

        infoBtn.setOnClickListener {
            infoBtn.isSelected = true
            overviewBtn.isSelected = false

            // The same info fragment instance is reused, while the overview tab builds a new
            // fragment on each click.
            replaceFragment(infoFragment)
        }

        overviewBtn.setOnClickListener {
            infoBtn.isSelected = false
            overviewBtn.isSelected = true

            replaceFragment(BaseInfoBuildingOverviewFragment(data))
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // The container is in this fragment's own view, which is not on screen while another tab
        // shows (as after a rotation there), so this fragment's own manager finds it.
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        ft.replace(R.id.base_info_fragment, fragment)
        ft.commit()
    }

    private fun callApi(view: View) {
        // The coroutine runs on Main, so setView can touch views directly. It waits while the
        // screen is stopped, and ends with the view, so a reply that comes after the screen was
        // left shows nothing.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val request = BaseRequest(parentActivity.constructionId)
            var apiResponse = OkHttpConnection(request, parentActivity).startRequest()
            ensureActive()

            // Only a BaseInfo response fills the view; any other result leaves it empty.
            when (apiResponse) {
                is BaseInfo -> {
                    setView(view, apiResponse)
                }
            }
        }
    }

    // Loads the stored base info on a background dispatcher and waits for it before showing it
    private fun getDataByDb(view: View) {
        runBlocking {

            lateinit var result: BaseInfo
            val job = CoroutineScope(Dispatchers.Default).launch {
                val data = BaseApplication.database.BaseInfoDao().getById(parentActivity.constructionId)
                result = DataConvert().convertBaseInfo(data)
            }

            // Waiting here is required: result is lateinit and set inside the job, so reading it
            // before the job finishes would throw.
            job.join()
            setView(view, result)
        }
    }
}

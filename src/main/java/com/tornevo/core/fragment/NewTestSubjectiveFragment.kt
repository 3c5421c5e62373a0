/*
 * Shows a test series' subjective items in a list that grows ten rows at a time as the user
 * scrolls, and routes test title actions to test screens and payment dialogs. The fragment
 * implements the listener interfaces it hands to TestSeriesViewModel and PaymentViewModel. setView
 * stores the series, setTestTitle receives item lists, and attempt checks end in
 * testAttemptCountSuccess or testAttemptCountFailure. recyclerList keeps the whole list, and
 * updateRecycler and addData pass the adapter slices of it. A bottom sheet offers a coupon field
 * and two payment routes that hand off to the host activity's TestSeriesListener.
 */
package com.tornevo.core.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.tornevo.core.R
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.adapter.TestSubjectiveAdapter
import com.tornevo.core.databinding.DialogMaxTestAttemptBinding
import com.tornevo.core.databinding.DialogPaymentsBinding
import com.tornevo.core.databinding.FragmentNewTestSubjectiveLayoutBinding
import com.tornevo.core.listener.PaymentDiscountListener
import com.tornevo.core.listener.TestSeriesListener
import com.tornevo.core.listener.TestTitleFragmentListener
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.NewQuizDataItem
import com.tornevo.core.model.TestPaperModel
import com.tornevo.core.model.TestPdfModel
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.TestSubjectiveModel
import com.tornevo.core.model.TestTitleModel
import com.tornevo.core.retrofit.RetrofitClient
import com.tornevo.core.utils.AppUtil
import com.tornevo.core.viewmodel.PaymentViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewTestSubjectiveFragment : CustomFragment(), TestTitleFragmentListener, PaymentDiscountListener {

    private lateinit var binding: FragmentNewTestSubjectiveLayoutBinding
    private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener
    /**
     * Set only through setView. initAdapter, insertLead and the payment sheet read it, and reading
     * it before any setView call throws because it is lateinit.
     */
    private lateinit var testSeriesModel: TestSeriesModel
    private lateinit var recyclerAdapter: TestSubjectiveAdapter
    private lateinit var testSeriesListener: TestSeriesListener
    /**
     * The full list last given to updateRecycler, kept by reference. The adapter only ever
     * receives subList views of it.
     */
    private lateinit var recyclerList: MutableList<TestSubjectiveModel>
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var paymentViewModel: PaymentViewModel
    /**
     * Null until showBottomPaymentDialog first runs, and replaced on each later call.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Rebound on every showBottomPaymentDialog call, so showCouponMessage always edits the latest
     * sheet. Calling showCouponMessage before any sheet exists throws.
     */
    private lateinit var paymentsBinding: DialogPaymentsBinding

    override fun onCreateView(inflater: LayoutInflater , container: ViewGroup? , savedInstanceState: Bundle?): View? {
        binding = FragmentNewTestSubjectiveLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View , savedInstanceState: Bundle?) {
        super.onViewCreated(view , savedInstanceState)
        // The host activity must implement TestSeriesListener. Another activity type throws
        // ClassCastException here, and a detached fragment throws on the !!.
        testSeriesListener = (activity as TestSeriesListener?)!!
        paymentViewModel = ViewModelProviders.of(this)[PaymentViewModel::class.java]
        testSeriesViewModel = ViewModelProviders.of(this)[TestSeriesViewModel::class.java]
        // This runs before initAdapter, which builds the adapter from testSeriesModel. That field
        // must be set by then, or the lateinit read throws.
        testSeriesViewModel.getSelectedTestSeries(this)
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is stopped later by setTestTitle or setLayoutForNoConnection, not here.
            testSeriesViewModel.fetchTestTitle(this , testSeriesModel , true)
        }
        initAdapter()
        // Fills the list right away from the subjective items the view model already holds,
        // without waiting for a fetch.
        setTestTitle(ArrayList() , ArrayList() , testSeriesViewModel.testSubjective)
        // Loads the next page once the scroll view reaches its bottom.
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            // The difference is zero only at the exact bottom. For example, a last child whose
            // bottom is 2000, in a view 800 tall scrolled to 1200, gives 2000 - 2000 = 0.
            if (binding.nestedScroll.getChildAt(binding.nestedScroll.childCount - 1).bottom - (binding.nestedScroll.height + binding.nestedScroll.scrollY) == 0) {
                addData()
            }
        }
        binding.nestedScroll.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    private fun addData() {
        try {
            // When the adapter already holds as many rows as recyclerList, there is nothing left
            // to add.
            if (recyclerAdapter.itemCount != recyclerList.size) {
                // Adds at most ten rows. With 25 items and 10 shown, endIndex is 20 and rows 10 to
                // 19 are passed. On the next call endIndex is 30, which is past the size, so rows
                // 20 to 24 are passed.
                val endIndex = recyclerAdapter.itemCount + 10
                if (recyclerList.size > endIndex) {
                    recyclerAdapter.appendData(recyclerList.subList(recyclerAdapter.itemCount , endIndex))
                } else {
                    recyclerAdapter.appendData(recyclerList.subList(recyclerAdapter.itemCount , recyclerList.size))
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun initAdapter() {
        recyclerAdapter = TestSubjectiveAdapter(activity , this , testSeriesModel)
        recyclerAdapter.setHasStableIds(true)
        binding.testSubjectiveList.layoutManager = LinearLayoutManager(context)
        binding.testSubjectiveList.adapter = recyclerAdapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from an activity this fragment started.
        paymentViewModel.resetDiscountModel()
    }

    override fun setView(testSeriesModel: TestSeriesModel) {
        this.testSeriesModel = testSeriesModel
    }

    /**
     * Only the subjective list is used; the title and pdf lists are ignored.
     */
    override fun setTestTitle(testTitleModelList: List<TestTitleModel> , testPdfModelList: List<TestPdfModel> , testSubjectiveModelList: MutableList<TestSubjectiveModel>) {
        binding.testSubjectiveList.visibility = View.VISIBLE
        binding.noNetworkLayout.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        updateRecycler(testSubjectiveModelList)
    }

    override fun moveToTestSubjective(testSubjectiveModel: TestSubjectiveModel?) {
    }

    override fun loadingData(value: Boolean) {
        if (value) {
            showPleaseWaitDialog()
        } else {
            dismissPleaseWaitDialog()
        }
    }

    private fun updateRecycler(testSubjectiveList: MutableList<TestSubjectiveModel>) {
        recyclerList = testSubjectiveList
        recyclerAdapter.clearData()
        // Lists longer than ten start with their first ten rows, and addData brings in the rest on
        // scroll. Shorter lists go to the adapter whole through updateData.
        if (recyclerList.size > 10) {
            recyclerAdapter.appendData(recyclerList.subList(0 , 10))
        } else {
            recyclerAdapter.updateData(recyclerList)
        }
    }

    override fun setLayoutForNoConnection() {
        binding.swipeRefresh.isRefreshing = false
        binding.testSubjectiveList.visibility = View.GONE
        binding.testSubjectiveList.visibility = View.GONE
        binding.noNetworkLayout.visibility = View.VISIBLE
    }

    override fun selectTestTitle(testTitleModel: TestTitleModel) {
        testSeriesViewModel.selectedTestTitle = testTitleModel
        dismissPleaseWaitDialog()
        // The section picker opens only for a first attempt (mode 1) on titles whose
        // showSectionSelector is "1". Every other case goes straight to TestActivity.
        if (testTitleModel.showSectionSelector == "1" && testSeriesViewModel.testMode == 1) {
            val intent: Intent = Intent(context , TestSectionActivity::class.java)
            context.startActivity(intent)
        } else {
            val intent: Intent = Intent(context , TestActivity::class.java)
            // The flag is a string in shared preferences. Only the exact value "true" adds the
            // extra; a missing key counts as "false".
            if (activity!!.getSharedPreferences("IS_DEEP_LINK" , Context.MODE_PRIVATE).getString("isdeeplink" , "false") == "true") {
                intent.putExtra("isdeeplink" , true)
            }
            context.startActivity(intent)
        }
    }

    override fun setTestMode(testMode: Int) {
        testSeriesViewModel.testMode = testMode
    }

    override fun reattemptTest(testTitleModel: TestTitleModel?) {
        testSeriesViewModel.reattemptTest(testTitleModel , this)
    }

    override fun insertLead(remarks: String?) {
        // Leads are sent only for series whose isPaid is "0". The id string is parsed with toInt,
        // which throws if it is not numeric.
        if (testSeriesModel.isPaid == "0") {
            RetrofitClient.getInstance().api.insertLeads(headers, loginManager.getuserid() , testSeriesModel.id.toInt() , 3 , remarks).enqueue(InsertLeadCallback())
        }
    }

    // Saved state is intentionally not written.
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun getTestAttemptsCount(testTitleModel: TestTitleModel? , isReattempt: Boolean) {
        testSeriesViewModel.getTestAttemptsCount(this , testTitleModel , isReattempt)
    }

    override fun testAttemptCountSuccess(testTitleModel: TestTitleModel , isReattempt: Boolean) {
        // A reattempt skips the network check and the mode choice and goes straight to the view
        // model.
        if (isReattempt) {
            showDialog()
            reattemptTest(testTitleModel)
            return
        }
        // When offline, nothing happens and no message is shown.
        if (AppUtil.isNetworkAvailable(context)) {
            showDialog()
            // The mode comes from the stored attempt. A completed paper gives 3, a started but
            // unfinished one gives 2, and none gives 1. selectTestTitle then reads that mode.
            if (isTestPaperPresent(testTitleModel) && getTestPaperPresent(testTitleModel).isCompleted) {
                setTestMode(3)
            } else if (isTestPaperPresent(testTitleModel)) {
                setTestMode(2)
            } else {
                setTestMode(1)
            }
            dismissDialog()
            selectTestTitle(testTitleModel)
        }
    }

    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {
        showMaxTestAttemptDialog(testTitleModel)
    }

    fun showMaxTestAttemptDialog(testTitleModel: TestTitleModel) {
        val dialog: Dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogBinding: DialogMaxTestAttemptBinding = DialogMaxTestAttemptBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.viewResult.setOnClickListener {
            // The result is fetched only when showResult is "1"; otherwise a toast is shown. The
            // dialog closes either way.
            if (testTitleModel.showResult == "1")
                testSeriesViewModel.getTestAttempt(this , testTitleModel)
            else Toast.makeText(context , activity!!.resources.getString(R.string.show_result_error) , Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun isTestPaperPresent(testTitleModel: TestTitleModel?): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(testTitleModel)
    }

    override fun getTestPaperPresent(testTitleModel: TestTitleModel?): TestPaperModel {
        return testSeriesViewModel.getTestAttemptPresent(testTitleModel)
    }

    fun hideDialog() {
        // Dismisses the sheet only while it is showing, then always closes the please-wait dialog.
        // onPause, onStop and onDestroy all call this.
        if (bottomSheetDialog != null && (bottomSheetDialog?.isShowing == true)) {
            bottomSheetDialog?.dismiss()
        }
        dismissDialog()
    }

    override fun onPause() {
        super.onPause()
        hideDialog()
    }

    override fun onStop() {
        super.onStop()
        hideDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener sits on the window's observer, which outlives this view; the view has
        // already left the window here.
        activity!!.window.decorView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideDialog()
    }

    fun showBottomPaymentDialog() {
        this.bottomSheetDialog = BottomSheetDialog(context)
        paymentsBinding = DialogPaymentsBinding.inflate(layoutInflater)
        bottomSheetDialog?.setContentView(paymentsBinding.root)
        bottomSheetDialog?.setCanceledOnTouchOutside(true)

        // When discounts are enabled, the coupon text, the message and the message row are
        // cleared, so an earlier result does not carry into the new sheet.
        if (paymentViewModel.isDiscountEnabled) {
            paymentsBinding.couponMessage.text = ""
            paymentsBinding.couponText.setText("")
            paymentsBinding.couponMessageLayout.visibility = View.GONE
            paymentsBinding.applyCoupon.visibility = View.VISIBLE
        } else {
            paymentsBinding.applyCoupon.visibility = View.GONE
        }
        paymentsBinding.applyCoupon.setOnClickListener {
            paymentsBinding.couponLayout.visibility = View.VISIBLE
        }

        paymentsBinding.submitCoupon.setOnClickListener {
            // An empty code shows a toast and sends no request. Otherwise the fragment is passed
            // as the listener, and showCouponMessage, from the same interface, shows the outcome.
            if (paymentsBinding.couponText.text.toString().isEmpty()) {
                Toast.makeText(context , activity!!.resources.getString(R.string.coupon_alert) , Toast.LENGTH_SHORT).show()
            } else {
                paymentViewModel.discount(
                    this, DiscountRequestModel(
                        paymentsBinding.couponText.text.toString(), "", "3", testSeriesModel.id))
            }
        }

        paymentsBinding.razorpayLayout.setOnClickListener {
            bottomSheetDialog!!.dismiss()
            // Both payment rows pass the same id, title and price from getTransactionPrice. They
            // differ only in the last argument: 0 here and 1 for the other row.
            testSeriesListener.startTransaction(testSeriesModel.id.toInt(), 3 , testSeriesModel.title, paymentViewModel.getTransactionPrice(testSeriesModel.offerPrice), 0)
        }

        paymentsBinding.paytmLayout.setOnClickListener {
            bottomSheetDialog!!.dismiss()
            testSeriesListener.startTransaction(testSeriesModel.id.toInt() , 3 , testSeriesModel.title ,
                paymentViewModel.getTransactionPrice(testSeriesModel.offerPrice) ,
                1)
        }

        // The sheet was just created, so this check passes on the first show.
        if (!bottomSheetDialog!!.isShowing) {
            bottomSheetDialog?.show()
        }
    }

    override fun showCouponMessage(discountModel: DiscountModel?) {
        // A null model means the coupon was rejected and shows the red icon and invalid text. Any
        // other model shows the green icon, joining the success text and its couponMessage with "
        // - ".
        dismissDialog()
        if (discountModel == null) {
            paymentsBinding.couponLayout.visibility = View.GONE
            paymentsBinding.couponMessageLayout.visibility = View.VISIBLE
            paymentsBinding.couponIcon.setImageDrawable(ResourcesCompat.getDrawable(context.resources , R.drawable.ic_clear_red , context.theme))
            paymentsBinding.couponMessage.setTextColor(ContextCompat.getColor(context , R.color.red_900))
            paymentsBinding.couponMessage.text = activity!!.resources.getString(R.string.invalid_coupon)
        } else {
            paymentsBinding.couponLayout.visibility = View.GONE
            paymentsBinding.couponMessageLayout.visibility = View.VISIBLE
            paymentsBinding.couponIcon.setImageDrawable(ResourcesCompat.getDrawable(context.resources , R.drawable.ic_check_green , context.theme))
            paymentsBinding.couponMessage.setTextColor(ContextCompat.getColor(context , R.color.success))
            paymentsBinding.couponMessage.text = String.format("%s - %s" , resources.getString(R.string.coupon_applied_successfully) , discountModel.couponMessage)
        }
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun setView(quizDataItem: NewQuizDataItem?) {
    }

    // Callback for the insertLeads request.
    private class InsertLeadCallback<T> : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
        }
    }
}

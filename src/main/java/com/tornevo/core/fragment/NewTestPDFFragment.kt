/*
 * Shows a test series' PDF entries in a paged list and handles opening a test, tracking attempts
 * and paying for the series through a bottom sheet. After the view is created, the view model
 * calls back into the listener methods (setView, setTestTitle, setLayoutForNoConnection,
 * loadingData and the attempt and coupon callbacks), and those callbacks update the list, the
 * dialogs or the screen to open. The full list stays in recyclerList while the adapter holds only
 * the rows shown so far, and scrolling to the bottom adds up to ten more. Coupon results are
 * written into the payment sheet, so that sheet must exist before a discount reply arrives.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tornevo.core.R
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.adapter.TestPdfAdapter
import com.tornevo.core.databinding.DialogMaxTestAttemptBinding
import com.tornevo.core.databinding.DialogPaymentsBinding
import com.tornevo.core.databinding.FragmentNewTestPdfLayoutBinding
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

/**
 * Acts as the view model's callback for test titles and for discount replies, and relies on the
 * host activity to start payments.
 */
class NewTestPDFFragment : CustomFragment(), TestTitleFragmentListener, PaymentDiscountListener {

    /**
     * Stays null until showBottomPaymentDialog first runs, which is why hideDialog checks it
     * before dismissing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set only by showBottomPaymentDialog; showCouponMessage writes into it, so it needs a sheet
     * built first.
     */
    private lateinit var paymentsBinding: DialogPaymentsBinding
    private lateinit var paymentViewModel: PaymentViewModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var recyclerAdapter: TestPdfAdapter
    private lateinit var testSeriesListener: TestSeriesListener
    private lateinit var testSeriesModel: TestSeriesModel
    /**
     * Holds the whole list from the last update, while the adapter holds the prefix shown so far.
     */
    private lateinit var recyclerList: List<TestPdfModel>
    private lateinit var binding: FragmentNewTestPdfLayoutBinding
    /**
     * Kept in a field so the same instance can be passed when the listener is removed.
     */
    private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewTestPdfLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement TestSeriesListener, or this cast throws; payments are
        // started through it.
        testSeriesListener = activity as TestSeriesListener
        paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel::class.java)
        testSeriesViewModel = ViewModelProviders.of(this).get(TestSeriesViewModel::class.java)
        // initAdapter reads the lateinit testSeriesModel, so the setView callback from this call
        // must run before initAdapter below.
        testSeriesViewModel.getSelectedTestSeries(this)
        // A pull to refresh fetches the titles again for the current series; the refresh spinner
        // is stopped in setTestTitle or setLayoutForNoConnection.
        binding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                testSeriesViewModel.fetchTestTitle(this@NewTestPDFFragment, testSeriesModel, true)
            }
        })
        initAdapter()
        // Fills the list at once with whatever PDF list the view model holds, before any fetch
        // returns.
        setTestTitle(ArrayList(), testSeriesViewModel.testPDF, ArrayList())
        // Loads the next page once the scroll view reaches its bottom
        scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                // The last child's bottom minus the visible height plus scroll offset is zero only
                // when scrolled exactly to the end; for example a child bottom of 2000 with height
                // 800 and scrollY 1200 gives 0 and triggers a page.
                if (binding.nestedScroll.getChildAt(binding.nestedScroll.childCount - 1).bottom - (binding.nestedScroll.height + binding.nestedScroll.scrollY) == 0) {
                    addData()
                }
            }
        }
        binding.nestedScroll.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    /**
     * Adds the next page of up to ten rows from recyclerList, starting at the adapter's current
     * count; any exception thrown while slicing is swallowed.
     */
    private fun addData() {
        try {
            // Equal counts mean every row is already shown, so nothing is added.
            if (recyclerAdapter.itemCount != recyclerList.size) {
                // For example with 10 rows shown and 25 in the list, startIndex is 20 and rows 10
                // to 19 are added; the next call gives startIndex 30, which passes 25, so the else
                // branch adds rows 20 to 24.
                val startIndex = recyclerAdapter.itemCount + 10
                // Strictly greater, so a list of exactly 20 with 10 shown takes the else branch,
                // which adds the same rows 10 to 19.
                if (recyclerList.size > startIndex) {
                    recyclerAdapter.appendData(
                        recyclerList.subList(
                            recyclerAdapter.itemCount,
                            startIndex
                        )
                    )
                } else {
                    // Adds the remaining tail, which is shorter than or equal to one page.
                    recyclerAdapter.appendData(
                        recyclerList.subList(
                            recyclerAdapter.itemCount,
                            recyclerList.size
                        )
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun initAdapter() {
        // Takes the series model, which is why setView must have run by now.
        recyclerAdapter = TestPdfAdapter(activity, this@NewTestPDFFragment, testSeriesModel)
        // Stable ids let the RecyclerView keep rows matched by id when data is cleared and
        // appended.
        recyclerAdapter.setHasStableIds(true)
        binding.testPdfList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.testPdfList.adapter = recyclerAdapter
    }

    override fun onResume() {
        super.onResume()
        // Clears any coupon result each time the fragment resumes, so a returning user starts
        // without a discount.
        paymentViewModel.resetDiscountModel()
    }

    /**
     * Only the PDF list is used; the title and subjective lists are ignored here.
     */
    override fun setTestTitle(
        testTitleModelList: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        binding.testPdfList.visibility = View.VISIBLE
        binding.noNetworkLayout.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        updateRecycler(testPdfModelList)
    }

    /**
     * Replaces the shown data with the first page of a new list and resets paging, since addData
     * continues from the adapter's count.
     */
    private fun updateRecycler(testPdfList: List<TestPdfModel>) {
        recyclerList = testPdfList
        // Clearing first makes the adapter's count zero, so paging restarts from the top of the
        // new list.
        recyclerAdapter.clearData()
        // A list of 11 or more shows only rows 0 to 9; a list of 10 or fewer is passed whole to
        // updateData.
        if (recyclerList.size > 10) {
            recyclerAdapter.appendData(
                recyclerList.subList(0, 10)
            )
        } else {
            recyclerAdapter.updateData(recyclerList)
        }
    }

    /**
     * Hides the list and shows the no-network layout, and stops the refresh spinner so a failed
     * pull does not keep spinning.
     */
    override fun setLayoutForNoConnection() {
        binding.swipeRefresh.isRefreshing = false
        binding.testPdfList.visibility = View.GONE
        binding.testPdfList.visibility = View.GONE
        binding.noNetworkLayout.visibility = View.VISIBLE
    }

    /**
     * Called by getSelectedTestSeries; every later use of testSeriesModel depends on this having
     * run.
     */
    override fun setView(testSeriesModel: TestSeriesModel) {
        this.testSeriesModel = testSeriesModel
    }

    override fun setView(quizDataItem: NewQuizDataItem?) {
        // not used
    }

    /**
     * Stores the title in the view model and opens a test screen chosen from the title's flag and
     * the current test mode.
     */
    override fun selectTestTitle(testTitleModel: TestTitleModel) {
        testSeriesViewModel.setSelectedTestTitle(testTitleModel)
        // The wait dialog shown by testAttemptCountSuccess is closed here before leaving.
        dismissPleaseWaitDialog()

        lateinit var intent: Intent
        // The section screen is opened only when the flag is "1" and the mode is 1; every other
        // case falls through to TestActivity.
        if ("1" == testTitleModel.showSectionSelector) {
            if (testSeriesViewModel.testMode == 1) {
                intent = Intent(context, TestSectionActivity::class.java)
                context.startActivity(intent)
                return
            }
        }
        intent = Intent(context, TestActivity::class.java)
        // Reads a stored string flag and forwards it as a boolean extra only when it equals
        // "true"; a missing value defaults to "false", so no extra is added.
        if ("true" == activity!!.getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE).getString("isdeeplink", "false")) {
            intent.putExtra("isdeeplink", true)
        }
        context.startActivity(intent)
    }

    override fun setTestMode(testMode: Int) {
        testSeriesViewModel.setTestMode(testMode)
    }

    override fun reattemptTest(testTitleModel: TestTitleModel?) {
        testSeriesViewModel.reattemptTest(testTitleModel, this)
    }

    /**
     * Sends a lead only for a series whose isPaid is "0", with the user id and series id; id must
     * parse as an Int or toInt throws.
     */
    override fun insertLead(remarks: String?) {
        if ("0" == testSeriesModel.isPaid) {
            RetrofitClient.getInstance().api.insertLeads(
                headers,
                loginManager.getuserid(),
                testSeriesModel.id.toInt(),
                3,
                remarks
            ).enqueue(InsertLeadCallback())
        }
    }

    /**
     * Both outcomes are ignored, so the lead request runs without any effect on the screen.
     */
    private class InsertLeadCallback<T> : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
        }
    }

    /**
     * Maps the view model's loading state onto the shared please-wait dialog.
     */
    override fun loadingData(status: Boolean) {
        if (status) {
            showPleaseWaitDialog()
        } else {
            dismissPleaseWaitDialog()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * The result comes back through testAttemptCountSuccess or testAttemptCountFailure.
     */
    override fun getTestAttemptsCount(testTitleModel: TestTitleModel?, reattempt: Boolean) {
        testSeriesViewModel.getTestAttemptsCount(this, testTitleModel, reattempt)
    }

    /**
     * On success either restarts the test or picks a mode from any saved attempt and opens the
     * test.
     */
    override fun testAttemptCountSuccess(testTitleModel: TestTitleModel, reattempt: Boolean) {
        // The wait dialog stays up here; reattemptTest passes this fragment to the view model,
        // which handles what follows.
        if (reattempt) {
            showPleaseWaitDialog()
            reattemptTest(testTitleModel)
        } else {
            // Without a network nothing happens, and no dialog or message is shown.
            if (AppUtil.isNetworkAvailable(context)) {
                showPleaseWaitDialog()
                // Mode is 3 for a completed saved attempt, 2 for one not completed and 1 when no
                // attempt is saved; selectTestTitle then reads the mode to pick the screen.
                if (isTestPaperPresent(testTitleModel)) {
                    val testPaper = getTestPaperPresent(testTitleModel)
                    if (testPaper.isCompleted()) {
                        setTestMode(3)
                    } else {
                        setTestMode(2)
                    }
                } else {
                    setTestMode(1)
                }
                // The dialog shown above is closed at once because the mode is chosen without
                // waiting on any call.
                dismissPleaseWaitDialog()
                selectTestTitle(testTitleModel)
            }
        }
    }

    /**
     * Reached when the attempt limit is hit; the dialog offers the result instead of a new
     * attempt.
     */
    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {
        showMaxTestAttemptDialog(testTitleModel)
    }

    /**
     * Builds a title-less dialog with a transparent window so only the inflated layout's own
     * background shows.
     */
    fun showMaxTestAttemptDialog(testTitleModel: TestTitleModel) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val dialogBinding = DialogMaxTestAttemptBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        // Fetches the saved attempt only when the title's showResult is "1"; otherwise a toast
        // explains that the result cannot be shown.
        dialogBinding.viewResult.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if ("1" == testTitleModel.showResult) {
                    testSeriesViewModel.getTestAttempt(this@NewTestPDFFragment, testTitleModel)
                } else {
                    Toast.makeText(
                        context,
                        activity!!.resources.getString(R.string.show_result_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The dialog closes in both branches.
                dialog.dismiss()
            }

        })

        dialog.show()
    }

    override fun moveToTestSubjective(testSubjectiveModel: TestSubjectiveModel?) {
        // not in use
    }

    /**
     * Both helpers pass straight to the view model; testAttemptCountSuccess asks for presence
     * first and then reads the paper.
     */
    override fun isTestPaperPresent(testTitleModel: TestTitleModel?): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(testTitleModel)
    }

    override fun getTestPaperPresent(testTitleModel: TestTitleModel?): TestPaperModel {
        return testSeriesViewModel.getTestAttemptPresent(testTitleModel)
    }

    /**
     * Shows the discount reply in the payment sheet, with a null model meaning the coupon was
     * rejected.
     */
    override fun showCouponMessage(discountModel: DiscountModel?) {
        // Closes the wait dialog shown by showDialog while the discount request was running.
        dismissDialog()
        // Both branches hide the coupon entry and show the message row; only the icon, colour and
        // text differ.
        if (discountModel == null) {
            paymentsBinding.couponLayout.visibility = View.GONE
            paymentsBinding.couponMessageLayout.visibility = View.VISIBLE
            paymentsBinding.couponIcon.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_clear_red, context.theme)
            )
            paymentsBinding.couponMessage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red_900
                )
            )
            paymentsBinding.couponMessage.text = activity!!.resources.getString(R.string.invalid_coupon)
        } else {
            paymentsBinding.couponLayout.visibility = View.GONE
            paymentsBinding.couponMessageLayout.visibility = View.VISIBLE
            paymentsBinding.couponIcon.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_check_green, context.theme)
            )
            paymentsBinding.couponMessage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.success
                )
            )
            // The success text joins the fixed success string and the server's coupon message with
            // " - ".
            paymentsBinding.couponMessage.text = String.format(
                "%s - %s",
                resources.getString(R.string.coupon_applied_successfully),
                discountModel.couponMessage
            )
        }
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * Safe to call when no sheet was ever built; also closes the wait dialog, and runs on pause,
     * stop and destroy.
     */
    fun hideDialog() {
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog!!.isShowing) {
                bottomSheetDialog!!.dismiss()
            }
        }
        dismissPleaseWaitDialog()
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

    /**
     * Builds a fresh sheet and binding on each call, replacing the ones held in the fields, so
     * later coupon replies go to the newest sheet.
     */
    fun showBottomPaymentDialog() {
        bottomSheetDialog = BottomSheetDialog(context)
        paymentsBinding = DialogPaymentsBinding.inflate(layoutInflater)
        bottomSheetDialog!!.setContentView(paymentsBinding.root)
        bottomSheetDialog!!.setCanceledOnTouchOutside(true)

        // With discounts on, any old coupon text and message are cleared and the apply button
        // shown; otherwise the coupon option is hidden.
        if (paymentViewModel.isDiscountEnabled) {
            paymentsBinding.couponMessage.text = ""
            paymentsBinding.couponText.setText("")
            paymentsBinding.couponMessageLayout.visibility = View.GONE
            paymentsBinding.applyCoupon.visibility = View.VISIBLE
        } else {
            paymentsBinding.applyCoupon.visibility = View.GONE
        }

        // Tapping apply only reveals the coupon entry; the request is sent from submitCoupon.
        paymentsBinding.applyCoupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                paymentsBinding.couponLayout.visibility = View.VISIBLE
            }
        })

        paymentsBinding.submitCoupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty code shows a toast and sends nothing.
                if (paymentsBinding.couponText.text.toString().isEmpty()) {
                    Toast.makeText(
                        context,
                        activity!!.resources.getString(R.string.coupon_alert),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The reply comes back through showCouponMessage, which needs paymentsBinding
                    // still pointing at this sheet.
                    paymentViewModel.discount(
                        this@NewTestPDFFragment,
                        DiscountRequestModel(
                            paymentsBinding.couponText.text.toString(),
                            "", "3", testSeriesModel.id
                        )
                    )
                }
            }

        })

        // Closes the sheet and starts a payment through the host activity with the series id, its
        // title and the price the view model returns for the offer price.
        paymentsBinding.razorpayLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetDialog!!.dismiss()
                testSeriesListener.startTransaction(
                    testSeriesModel.id.toInt(),
                    3,
                    testSeriesModel.title,
                    paymentViewModel.getTransactionPrice(testSeriesModel.offerPrice),
                    0
                )
            }

        })

        // Same as the row above except for the last argument, 1 instead of 0, which tells the two
        // payment rows apart.
        paymentsBinding.paytmLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetDialog!!.dismiss()
                testSeriesListener.startTransaction(
                    testSeriesModel.id.toInt(),
                    3,
                    testSeriesModel.title,
                    paymentViewModel.getTransactionPrice(testSeriesModel.offerPrice),
                    1
                )
            }
        })
        // The sheet was created just above, so the check only keeps show from being called twice.
        if (!bottomSheetDialog!!.isShowing) bottomSheetDialog!!.show()
    }
}

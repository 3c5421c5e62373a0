/*
 * Shows the tests of one selected test series, with its price, features and logo, and lets the
 * user open, reattempt, share or buy it. On view creation the fragment takes a one-shot series id
 * from shared preferences and asks TestSeriesViewModel for the selected series. It then fills the
 * list, and a refresh or a return from a test refetches, by the series model when the id is -1 and
 * by the id otherwise. Opening a test runs getTestAttemptsCount, then testAttemptCountSuccess or
 * testAttemptCountFailure, then setTestMode and selectTestTitle. The payment bottom sheet applies
 * coupons through PaymentViewModel and hands the purchase to the hosting activity's
 * TestSeriesListener.
 */
package com.tornevo.core.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.R
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.adapter.TestTitleAdapter
import com.tornevo.core.databinding.DialogMaxTestAttemptBinding
import com.tornevo.core.databinding.DialogPaymentsBinding
import com.tornevo.core.databinding.FragmentNewTestTitleLayoutBinding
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class NewTestTitleFragment : CustomFragment(),
    TestTitleFragmentListener, PaymentDiscountListener,
    TestTitleAdapter.TestTitleAdapterListener {

    /**
     * Inflated in onCreateView; every view access in the fragment goes through it, so it must not
     * be read before that call.
     */
    private lateinit var binding: FragmentNewTestTitleLayoutBinding
    /**
     * Created in onViewCreated and registered on the nested scroll view's observer; onDestroyView
     * passes this same instance to a remove call.
     */
    private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var paymentViewModel: PaymentViewModel
    /**
     * The hosting activity itself, cast in onViewCreated; an activity that does not implement
     * TestSeriesListener makes that cast throw.
     */
    private lateinit var testSeriesListener: TestSeriesListener
    /**
     * Rebuilt on every showBottomPaymentDialog call, and showCouponMessage writes into the latest
     * one, so a coupon result arriving before the sheet was ever shown would hit an uninitialised
     * lateinit.
     */
    private lateinit var paymentsBinding: DialogPaymentsBinding

    /**
     * Stays null until the payment sheet is first opened, which is why hideDialog checks it before
     * dismissing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * -1 means no series id was handed over, and reloads then go through testSeriesModel instead
     * of the id.
     */
    private var testID = -1
    /**
     * Set by mainOnClick when a test is started; onResume consumes it so the list is refetched
     * once on return.
     */
    private var attemptingTest = false
    /**
     * The full filtered list; the adapter holds only a prefix of it, grown ten items at a time by
     * addData.
     */
    private lateinit var recyclerList: List<TestTitleModel>
    private lateinit var testSeriesModel: TestSeriesModel
    private lateinit var recyclerAdapter: TestTitleAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentNewTestTitleLayoutBinding.inflate(inflater)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.testSeriesListener = activity as TestSeriesListener

        this.paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel::class.java)
        this.testSeriesViewModel = ViewModelProviders.of(this).get(TestSeriesViewModel::class.java)

        // The id is read and then reset to -1, so it applies only to this creation of the view;
        // any exception leaves testID at -1.
        try {
            testID = sharedPreferences.getInt("TEST_SERIES_ID", -1)
            sharedPreferences.edit().putInt("TEST_SERIES_ID", -1).apply()
        } catch (e: Exception) {}

        // initAdapter reads testSeriesModel, so setView must already have stored it by the time
        // this call returns, or the lateinit access throws.
        this.testSeriesViewModel.getSelectedTestSeries(this)
        initAdapter()
        // Fills the list at once from the titles the view model already holds, passing empty lists
        // for the PDF and subjective parts.
        setTestTitle(testSeriesViewModel.testTitles, arrayListOf(), arrayListOf())

        binding.swipeRefresh.setOnRefreshListener {
            if (testID == -1)
                testSeriesViewModel.fetchTestTitle(this, this.testSeriesModel, true)
            else
                testSeriesViewModel.fetchTestTitleByTestSeriesId(
                    this,
                    testID.toString()
                )
        }

        binding.buyNow.setOnClickListener {
            this.showBottomPaymentDialog()
        }

        binding.shareLayout.setOnClickListener {
            // Builds text of the form get "Title" from, a line break, then the download line; a
            // title containing the upper-case word PREVIOUS picks the previous-paper wording
            // instead of the test-series one.
            val shareText = String.format(
                "%s \"%s\" %s\n%s",
                activity!!.resources.getString(R.string.test_series_get),
                testSeriesModel.title,
                if (testSeriesModel.title.contains("PREVIOUS")) activity!!.resources.getString(
                    R.string.prev_paper_from
                ) else activity!!.resources.getString(R.string.test_series_from),
                activity!!.resources.getString(R.string.download_app)
            )

            AppUtil.share(activity, shareText)
        }

        // Load the next page once the scroll view reaches its bottom
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            // Bottom of the last child minus the visible window's bottom edge; for example a child
            // bottom of 2000, height 800 and scrollY 1200 gives 0, which triggers the next page.
            // Only an exact 0 counts.
            val diff =
                (binding.nestedScroll
                    .getChildAt(binding.nestedScroll.childCount - 1).bottom - (binding.nestedScroll.height
                        + binding.nestedScroll.scrollY))
            if (diff == 0) {
                addData()
            }
        }
        binding.nestedScroll.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    /**
     * Appends the next page of at most ten items. With 25 filtered titles and 10 shown, 25 > 20
     * appends items 10 to 19; at 20 shown, 25 > 30 fails and items 20 to 24 are appended; at 25
     * shown, sizes match and nothing happens. Any exception, such as an uninitialised list, is
     * swallowed.
     */
    private fun addData() {
        try {
            if (this.recyclerAdapter.itemCount != this.recyclerList.size) {
                if (this.recyclerList.size > this.recyclerAdapter.itemCount + 10) {
                    this.recyclerAdapter.appendData(this.recyclerList.subList(recyclerAdapter.itemCount, this.recyclerAdapter.itemCount + 10))
                } else {
                    this.recyclerAdapter.appendData(this.recyclerList.subList(recyclerAdapter.itemCount, this.recyclerList.size))
                }
            }
        } catch (e: Exception) {}
    }

    private fun initAdapter() {
        // Stable ids are set on the adapter before it is attached to the list.
        this.recyclerAdapter = TestTitleAdapter(activity, this, this.testSeriesModel, this)
        this.recyclerAdapter.setHasStableIds(true)
        binding.testTitleList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.testTitleList.adapter = recyclerAdapter
    }

    override fun onResume() {
        super.onResume()
        // Any coupon result from an earlier payment sheet is dropped whenever the fragment comes
        // back to the foreground.
        paymentViewModel.resetDiscountModel()
        if (this.attemptingTest) {
            this.attemptingTest = false
            if (testID == -1)
                testSeriesViewModel.fetchTestTitle(this, this.testSeriesModel, true)
            else
                testSeriesViewModel.fetchTestTitleByTestSeriesId(
                    this,
                    testID.toString()
                )
        }
    }

    /**
     * Only the test title list is used here. A non-empty list shows the list view and a filtered
     * first page, while an empty one shows a toast and the no-data layout.
     */
    override fun setTestTitle(
        testTitleModelList: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        if (!AppUtil.isNullOrEmpty(testTitleModelList)) {
            binding.testTitleList.visibility = View.VISIBLE
            binding.noNetworkLayout.visibility = View.GONE
            binding.noDataLayout.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false

            val filteredTestTitleModelList = arrayListOf<TestTitleModel>()
            val filteredTestPdfModelList = arrayListOf<TestTitleModel>()
            // The mock test block shows only for a series whose isPaid() is "0" and whose
            // offerPrice, as an integer, is above zero; for example isPaid "0" with offerPrice "0"
            // hides it.
            if("0" == testSeriesModel.isPaid()){
                binding.mockTestLayout.visibility = View.VISIBLE
            }else{
                binding.mockTestLayout.visibility = View.GONE
            }
            if(testSeriesModel.offerPrice.toInt() <= 0){
                binding.mockTestLayout.visibility = View.GONE
            }

            // Free series only list the tests flagged as free
            for (testTitle in testTitleModelList) {
                // For such a series only titles with freeFlag "1" are kept, so a list with no free
                // titles leaves an empty adapter while the list view stays visible; for any other
                // isPaid value all titles are kept.
                if("0" == testSeriesModel.isPaid()){
                    if ("1" == testTitle.freeFlag) {
                        filteredTestTitleModelList.add(testTitle)
                    }
                }else{
                    filteredTestTitleModelList.add(testTitle)
                }
            }

            updateRecycler(filteredTestTitleModelList)

        } else {
            Toast.makeText(context, "No Data", Toast.LENGTH_SHORT).show()
            binding.swipeRefresh.isRefreshing = false
            binding.noNetworkLayout.visibility = View.GONE
            binding.testTitleList.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the adapter and loads the first ten items. A list of ten or fewer goes in whole
     * through updateData, which makes the adapter count equal the list size, so addData then has
     * nothing left to add.
     */
    private fun updateRecycler(filteredTestTitleModelList: List<TestTitleModel>) {
        this.recyclerList = filteredTestTitleModelList
        this.recyclerAdapter.clearData()

        if(this.recyclerList.size > 10){
            this.recyclerAdapter.appendData(this.recyclerList.subList(0,10))
        } else {
            this.recyclerAdapter.updateData(this.recyclerList)
        }
    }

    /**
     * Shows only the no-network layout and stops the refresh spinner.
     */
    override fun setLayoutForNoConnection() {
        binding.swipeRefresh.isRefreshing = false
        binding.testTitleList.visibility = View.GONE
        binding.noNetworkLayout.visibility = View.VISIBLE
        binding.noDataLayout.visibility = View.GONE
        binding.mockTestLayout.visibility = View.GONE
    }

    /**
     * Stores the series that the adapter, the share text, lead insertion and the payment sheet all
     * read, then fills the header views from it.
     */
    override fun setView(testSeriesModel: TestSeriesModel) {
        Timber.e("Test Series : %s", testSeriesModel.toString())
        this.testSeriesModel = testSeriesModel
        binding.name.text = testSeriesModel.title
        binding.offerPrice.text = String.format(
            "%s %s",
            activity!!.resources.getString(R.string.rs),
            testSeriesModel.offerPrice
        )
        // Prices are compared as doubles, and the original price is shown struck through only when
        // it is above the offer price; for example 999 against 499 shows it, 499 against 499 hides
        // it.
        if (testSeriesModel.price.toDouble() > testSeriesModel.offerPrice.toDouble()) {
            binding.price.visibility = View.VISIBLE
            val strikethroughSpan = StrikethroughSpan()
            // The text is set with the SPANNABLE buffer type so that the cast to Spannable below
            // holds; the span then covers the whole text, symbol included.
            binding.price.setText(
                String.format(
                    "%s %s",
                    activity!!.resources.getString(R.string.rs),
                    testSeriesModel.price
                ), TextView.BufferType.SPANNABLE
            )
            (binding.price.text as Spannable)
                .setSpan(
                    strikethroughSpan,
                    0,
                    binding.price.text.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        } else
            binding.price.visibility = View.GONE

        binding.feature1.text = testSeriesModel.feature1
        binding.feature2.text = testSeriesModel.feature2
        binding.feature3.text = testSeriesModel.feature3

        // The logo skips the memory cache but is kept on disk, both original and transformed.
        Glide.with(activity!!)
            .load(testSeriesModel.logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(binding.packageImage)
    }

    /**
     * Stores the chosen title in the view model first, since the started activity is opened
     * without any title extra.
     */
    override fun selectTestTitle(testTitleModel: TestTitleModel) {
        testSeriesViewModel.setSelectedTestTitle(testTitleModel)
        dismissPleaseWaitDialog()
        // The section picker opens only when the title asks for it and the mode is 1, which
        // testAttemptCountSuccess sets when no earlier attempt exists; otherwise TestActivity
        // opens.
        if ("1" == testTitleModel.showSectionSelector){
            if(testSeriesViewModel.testMode == 1){
                val intent = Intent(context, TestSectionActivity::class.java)
                context.startActivity(intent)
                return
            }
        }
        val intent = Intent(context, TestActivity::class.java)
        // The deep-link flag is passed as an extra only when the stored preference string is
        // exactly "true".
        if("true" == activity!!.getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE).getString("isdeeplink","false")){
            intent.putExtra("isdeeplink",true)
        }
        context.startActivity(intent)
    }

    override fun setTestMode(testMode: Int) {
        testSeriesViewModel.setTestMode(testMode)
    }

    override fun moveToTestSubjective(testSubjectiveModel: TestSubjectiveModel?) {}

    override fun reattemptTest(testTitleModel: TestTitleModel?) {
        testSeriesViewModel.reattemptTest(testTitleModel, this)
    }

    /**
     * Records a lead only for a series whose isPaid() is "0", passing the same constant 3 that the
     * payment and discount calls in this fragment pass.
     */
    override fun insertLead(remarks: String?) {
        if("0" == this.testSeriesModel.isPaid()){
            RetrofitClient.getInstance().api.insertLeads(
                headers,
                loginManager.getuserid(), this.testSeriesModel.id.toInt(),3,remarks)
                .enqueue(InsertLeadCallback())
        }
    }

    override fun loadingData(value: Boolean) {
        if (value) showPleaseWaitDialog()
        else dismissPleaseWaitDialog()
    }

    /**
     * The answer comes back through testAttemptCountSuccess or testAttemptCountFailure.
     */
    override fun getTestAttemptsCount(testTitleModel: TestTitleModel?, isReattempt: Boolean) {
        testSeriesViewModel.getTestAttemptsCount(this, testTitleModel, isReattempt)
    }

    /**
     * A reattempt goes straight to the view model. Otherwise the mode is 1 with no stored attempt,
     * 2 with an unfinished one and 3 with a completed one, and the title is opened. With no
     * network this returns silently before any dialog appears.
     */
    override fun testAttemptCountSuccess(testTitleModel: TestTitleModel, isReattempt: Boolean) {
        if (isReattempt) {
            showPleaseWaitDialog()
            reattemptTest(testTitleModel)
        } else {
            if (!AppUtil.isNetworkAvailable(context)) return

            showPleaseWaitDialog()

            if (this.isTestPaperPresent(testTitleModel)) {
                if (this.getTestPaperPresent(testTitleModel).isCompleted)
                    setTestMode(3)
                else setTestMode(2)
            } else setTestMode(1)

            dismissPleaseWaitDialog()

            selectTestTitle(testTitleModel)
        }
    }

    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {
        showMaxTestAttemptDialog(testTitleModel)
    }

    /**
     * Shown when attempts are used up. The result is fetched only when the title's showResult is
     * "1", otherwise a toast explains, and the dialog closes either way.
     */
    fun showMaxTestAttemptDialog(testTitleModel: TestTitleModel) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val dialogMaxTestAttemptBinding = DialogMaxTestAttemptBinding.inflate(layoutInflater)
        dialog.setContentView(dialogMaxTestAttemptBinding.root)

        dialogMaxTestAttemptBinding.viewResult.setOnClickListener {
            if ("1" == testTitleModel.showResult) {
                testSeriesViewModel.getTestAttempt(this, testTitleModel)
            } else {
                Toast.makeText(context, activity!!.resources.getString(R.string.show_result_error), Toast.LENGTH_SHORT).show()
            }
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

    /**
     * Called from onPause, onStop and onDestroy, so neither the payment sheet nor the wait dialog
     * stays up once the fragment leaves the screen.
     */
    fun hideDialog() {
        if (this.bottomSheetDialog != null) {
            if (this.bottomSheetDialog!!.isShowing) {
                this.bottomSheetDialog!!.dismiss()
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

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * A new sheet and binding are made on each call. Coupon entry is offered only when the view
     * model reports discounts enabled, and its fields are cleared each time.
     */
    fun showBottomPaymentDialog() {
        bottomSheetDialog = BottomSheetDialog(context)
        paymentsBinding = DialogPaymentsBinding.inflate(layoutInflater)
        bottomSheetDialog!!.setContentView(paymentsBinding.root)
        bottomSheetDialog!!.setCanceledOnTouchOutside(true)

        if (paymentViewModel.isDiscountEnabled()) {
            paymentsBinding.couponMessage.text = ""
            paymentsBinding.couponText.setText("")
            paymentsBinding.couponMessageLayout.visibility = View.GONE
            paymentsBinding.applyCoupon.visibility = View.VISIBLE
        } else paymentsBinding.applyCoupon.visibility = View.GONE

        paymentsBinding.applyCoupon.setOnClickListener { paymentsBinding.couponLayout.visibility = View.VISIBLE }
        paymentsBinding.submitCoupon.setOnClickListener {
            if (paymentsBinding.couponText.text.toString().isEmpty()) {
                Toast.makeText(context, activity!!.resources.getString(R.string.coupon_alert), Toast.LENGTH_SHORT).show()
            } else {
                // The request carries the entered code, an empty second field, the constant "3"
                // and the series id; the result arrives through showCouponMessage.
                paymentViewModel.discount(
                    this,
                    DiscountRequestModel(
                        paymentsBinding.couponText.text.toString(), "", "3",
                        testSeriesModel.id
                    )
                )
            }
        }

        paymentsBinding.razorpayLayout.setOnClickListener {
            bottomSheetDialog!!.dismiss()
            // The amount comes from getTransactionPrice on the offer price, so any applied coupon
            // is handled inside the view model; the last argument is 0 for Razorpay and 1 for
            // Paytm.
            testSeriesListener.startTransaction(
                testSeriesModel.id.toInt(),
                3,
                testSeriesModel.title,
                paymentViewModel.getTransactionPrice(testSeriesModel.offerPrice),
                0
            )
        }

        paymentsBinding.paytmLayout.setOnClickListener {
            bottomSheetDialog!!.dismiss()
            testSeriesListener.startTransaction(
                testSeriesModel.id.toInt(),
                3,
                testSeriesModel.title,
                paymentViewModel.getTransactionPrice(testSeriesModel.offerPrice),
                1
            )
        }

        if (!bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.show()
        }
    }

    /**
     * A null model means the coupon was rejected. Both outcomes hide the coupon input and show the
     * message row, red with a cross for failure and green with a check and the server's message
     * for success.
     */
    override fun showCouponMessage(discountModel: DiscountModel?) {
        dismissDialog()
        if (discountModel == null) {
            paymentsBinding.couponLayout.visibility = View.GONE
            paymentsBinding.couponMessageLayout.visibility = View.VISIBLE
            paymentsBinding.couponIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_clear_red, context.theme
                )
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
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_check_green, context.theme
                )
            )
            paymentsBinding.couponMessage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.success
                )
            )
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

    override fun setView(quizDataItem: NewQuizDataItem?) {}

    /**
     * Marks that a test is being started, so the next onResume reloads the titles.
     */
    override fun mainOnClick() {
        this.attemptingTest = true
    }

    // The result of the lead request is not used
    private class InsertLeadCallback<T> : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {}

        override fun onFailure(call: Call<T>, t: Throwable) {}
    }
}

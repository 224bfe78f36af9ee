/*
 * Store screen that lists purchasable products and drives purchases through StoreViewModel.
 * initView builds the view model from the subclass's billing repository. It fills SkuListAdapter
 * whenever the sku list arrives, ordered by the store config entry that matches getStoreConfigKey
 * and paired with IAP metadata, and locks the adapter from the purchase list. A row tap either
 * starts a purchase or opens a subscription intent. While product details are still empty,
 * checkSubscriptionStatus shows a LoadingDSDialog that is tracked through the fragment-holder map.
 * That dialog's result then leads to onLoadingDismissed or dismissLoadingDialog.
 */
package co.solvaza.library.views.store

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import co.solvaza.library.databinding.StoreFragmentBinding
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.views.base.CommonBaseFragment
import co.solvaza.library.views.customs.LoadingDSDialog
import com.andexert.library.RippleView
import ai.metaverse.ds.emulator.R
import app.constants.AppConstants
import app.common.castTo
import app.common.checkReloadData
import app.common.dismissDialog
import app.common.logMessage
import app.common.openUrlChooser
import app.common.parseHtml
import app.common.showAlertDialog
import ads.BillingClientManager
import app.base.BaseApplication

open class CommonStoreFragment :
    CommonBaseFragment<StoreFragmentBinding>(StoreFragmentBinding::class.java) {

    lateinit var viewModel: StoreViewModel

    @LayoutRes
    open fun getStoreLayoutId(): Int {
        return R.layout.store_screen
    }

    open fun getIapItemsKey(): String {
        return ""
    }

    open fun getStoreConfigKey(): String {
        return ""
    }

    @LayoutRes
    open fun getSubscriptionTermsLayoutId(): Int {
        return R.layout.subscription_terms
    }

    open fun shouldCheckPurchases(): Boolean{
        return false
    }


    /**
     * initView applies !! to this result, so any subclass that shows the store must return a
     * manager. The click handler calls it again to build the subscription intent.
     */
    open fun createRepository(): BillingClientManager?{
        return null
    }

    /**
     * The subscription check runs before the view model exists, and any exception it throws is
     * caught so view setup still goes on.
     */
    override fun initView(savedInstanceState: Bundle?) {
        try{
            checkSubscriptionStatus()
        }catch (e: Exception){
            e.fillInStackTrace()
        }

        binding?.let {

            val application = requireActivity().application

            val factory =
                StoreViewModelFactory(
                    application,
                    createRepository()!!
                )

            viewModel = ViewModelProvider(this, factory)[StoreViewModel::class.java]

            it.listView.isNestedScrollingEnabled = false

            val listProduct = arrayListOf<SkuInfo>()

            val adapter =
                SkuListAdapter(listProduct, getStoreLayoutId())

            adapter.setupRecyclerView(it.listView)
            // When purchases is null or has no auto-renewing entry, a purchase is launched unless
            // the adapter is locked. Otherwise the subscription intent for the product is started
            // through the activity's result launcher. For example, a sku with one auto-renewing
            // purchase always goes to the intent branch, even when the adapter is locked.
            adapter.itemClickListener = { _, item ->

                if (item.sku.purchases?.filter { p -> p.isAutoRenewing }
                        .isNullOrEmpty()) {
                    if (!adapter.isLocked) {
                        viewModel.launchPurchase(
                            requireActivity().castTo(),
                            item.sku
                        )
                    }
                } else {
                    createRepository()?.createSubscriptionIntent(
                        item.sku.skuDetails.productId
                    )?.let { intent ->
                        requireActivity().castTo<CommonBaseActivity<*>>().getActivityResultLauncher().launch(
                            intent
                        )
                    }
                }
            }

            viewModel.skuListLiveData.observe(
                this@CommonStoreFragment
            ) { list ->
                logMessage("Sku list ${list.size}")

                // The store config and IAP JSON are parsed again on every emission of the sku
                // list.
                val config = StoreConfigItem.parseList(BaseApplication.instance.storeConfigJson)
                    .firstOrNull { it.type == getStoreConfigKey() }
                val iapItems = IAPItem.parseList(BaseApplication.instance.iapJson)

                val items = config?.items ?: emptyList()

                // The order follows the config's items, not the billing list. Config ids that have
                // no matching sku are dropped, and skus missing from the config are not shown. For
                // example, config [a, b, c] with list [c, a] gives [a, c].
                val orderedSkus =
                    items.mapNotNull { item -> list.firstOrNull { i -> i.skuDetails.productId == item } }
                // Every shown sku needs an IAPItem whose item equals its productId, otherwise the
                // !! throws.
                val skuInfo = orderedSkus.map { i ->
                    SkuInfo(
                        i,
                        iapItems.firstOrNull { it.item == i.skuDetails.productId }!!
                    )
                }

                adapter.replaceItems(skuInfo)

            }

            viewModel.purchaseListLiveData.observe(this@CommonStoreFragment) {
                // The adapter is locked when any purchase has a product id that contains
                // AppConstants.productIdKeyword(), compared case-sensitively. The whole list is
                // redrawn because the lock affects every row.
                adapter.isLocked =
                    it.firstOrNull { p -> p.products
                        .any { id ->
                            id.contains(
                                AppConstants.productIdKeyword(),
                                false
                            )
                        } } != null
                adapter.notifyDataSetChanged()
            }


            inflateSubscriptionTerms(getSubscriptionTermsLayoutId())

        }

    }

    /**
     * Running the check on each start lets the loading dialog come back while product details are
     * still empty.
     */
    override fun onStart() {
        super.onStart()
        checkSubscriptionStatus()
    }


    /**
     * Runs only while the activity is alive. The dialog is looked up through its holder, and the
     * holder's fragment is recreated when it is missing or being removed. If product details are
     * still empty after the dismiss, the child back stack is popped.
     */
    open fun dismissLoadingDialog() {

        val currentActivity = activity

        if (currentActivity != null && !currentActivity.isDestroyed && !currentActivity.isFinishing){
            val holder = getFragmentHolders()[LoadingDSDialog::class.java.simpleName]
            var dialog: LoadingDSDialog? = null
            if (holder != null) {
                // Recreate the dialog when it is missing or being removed
                if (holder.fragment != null) {
                    if (holder.fragment?.isRemoving == true) {
                        holder.fragment = holder.fragmentCreator.invoke()
                    }
                } else {
                    holder.fragment = holder.fragmentCreator.invoke()
                }
                dialog = holder.fragment as? LoadingDSDialog
            }
            dialog?.dismiss()
            currentActivity.dismissDialog()

            val products = BaseApplication.instance.billingManager.productDetailsLiveData.value

            if (products.isNullOrEmpty()) {
                childFragmentManager.popBackStack()
            }
        }


    }

    /**
     * Does nothing unless shouldCheckPurchases is true and product details are empty. It registers
     * a LoadingDSDialog creator under the class simple name, observes product details so the
     * dialog can be closed once they arrive, and shows the dialog on the activity's
     * supportFragmentManager.
     */
    fun checkSubscriptionStatus(){
        if (!shouldCheckPurchases()) return
        val products = BaseApplication.instance.billingManager.productDetailsLiveData.value
        // Only show the loading dialog while no product details are available
        if (!products.isNullOrEmpty()) return

        addFragment(
            LoadingDSDialog::class.java.simpleName,
            null
        ) { LoadingDSDialog() }
        BaseApplication.instance.billingManager.productDetailsLiveData.observe(this) { list ->

            val currentActivity = activity

            if (currentActivity != null) {
                // The dialog is dismissed only when the list is non-empty, a fragment tagged
                // LoadingDSDialog.TAG is in childFragmentManager and the activity is neither
                // destroyed nor finishing. The dismiss allows state loss because this can fire
                // after state is saved.
                if (list.isNotEmpty() && childFragmentManager.findFragmentByTag(LoadingDSDialog.TAG) != null
                    && !currentActivity.isDestroyed && !currentActivity.isFinishing) {
                    val holder = getFragmentHolders()[LoadingDSDialog::class.java.simpleName]
                    var dialog: LoadingDSDialog? = null
                    if (holder != null) {
                        if (holder.fragment != null) {
                            if (holder.fragment?.isRemoving == true) {
                                holder.fragment = holder.fragmentCreator.invoke()
                            }
                        } else {
                            holder.fragment = holder.fragmentCreator.invoke()
                        }
                        dialog = holder.fragment as? LoadingDSDialog
                    }
                    dialog?.dismissAllowingStateLoss()
                }
            }
        }
        val holder = getFragmentHolders()[LoadingDSDialog::class.java.simpleName]
        var dialog: LoadingDSDialog? = null
        if (holder != null) {
            if (holder.fragment != null) {
                if (holder.fragment?.isRemoving == true) {
                    holder.fragment = holder.fragmentCreator.invoke()
                }
            } else {
                holder.fragment = holder.fragmentCreator.invoke()
            }
            dialog = holder.fragment as? LoadingDSDialog
        }
        if (dialog != null) {
            try {
                val currentActivity = activity
                if (currentActivity != null) {
                    // Any LoadingDSDialog already shown under the tag is dismissed first, so this
                    // path leaves only the new one on screen.
                    val shownDialog = currentActivity.supportFragmentManager.findFragmentByTag(
                        LoadingDSDialog.TAG
                    )
                    if (shownDialog != null && !currentActivity.isDestroyed && !currentActivity.isFinishing) {
                        (shownDialog as LoadingDSDialog).dismiss()
                    }
                    // A true result goes to onLoadingDismissed, and false dismisses the loading
                    // dialog directly.
                    dialog.resultCallback = {
                        if (it) {
                            onLoadingDismissed()
                        } else {
                            dismissLoadingDialog()
                        }
                    }
                    dialog.show(currentActivity.supportFragmentManager, LoadingDSDialog.TAG)

                    BaseApplication.instance.checkReloadData(
                        currentActivity
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows an alert only while the activity is alive, and the alert's callback ends in
     * dismissLoadingDialog.
     */
    open fun onLoadingDismissed() {
        val currentActivity = activity
        if (currentActivity != null && !currentActivity.isDestroyed && !currentActivity.isFinishing) {
            showAlertDialog(currentActivity) {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * The layout is inflated into subscriptionTermsView and must contain privacyPolicyView,
     * termsView and termsTextView, since each lookup uses !!. The links open only after the ripple
     * animation completes, and the terms label is rendered from HTML.
     */
    fun inflateSubscriptionTerms(layoutId: Int) {
        binding?.let {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(layoutId, it.subscriptionTermsView, true)
            val privacyPolicyView = view.findViewById<RippleView>(R.id.privacyPolicyView)!!
            val termsView = view.findViewById<RippleView>(R.id.termsView)!!
            val termsTextView = view.findViewById<AppCompatTextView>(R.id.termsTextView)!!

            privacyPolicyView.setOnRippleCompleteListener {
                requireContext().openUrlChooser(getString(R.string.policy_link), "Open Privacy Policy")
            }

            termsView.setOnRippleCompleteListener {
                requireContext().openUrlChooser(getString(R.string.term_link), "Open Term And Conditions")
            }

            termsTextView.text =
                getString(R.string.terms_label).parseHtml()
        }
    }
}

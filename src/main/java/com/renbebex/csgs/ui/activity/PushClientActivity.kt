/*
 * Collects a client's details (name, phone, district, area, budget range, sex and extra fields)
 * and submits them as one push request. The data-bound click handler sends each tap to an action.
 * The name and phone can come from a picked contact, a chosen online client or the user's own
 * profile, and the other fields come from bottom-sheet pickers and the budget slider. The fields
 * gather in the view model's shared clientPush object, which submitClient validates, completes and
 * sends. onCreate must run first, because almost every method reads the lateinit binding it sets.
 */
package com.renbebex.csgs.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.renbebex.architecture.data.response.BaseBean
import com.renbebex.architecture.ui.page.BaseActivity
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.CityStreetBean
import com.renbebex.csgs.data.bean.ClientPushBean
import com.renbebex.csgs.data.bean.DropBean
import com.renbebex.csgs.data.bean.OnlineClientBean
import com.renbebex.csgs.data.bean.UserBean
import com.renbebex.csgs.databinding.ActivityPushClientBinding
import com.renbebex.csgs.ui.viewmodels.PushClientViewModel
import com.permissionx.guolindev.PermissionX
import app.core.presenter.ClickHandler
import lib.architecture.common.ui.header.HeaderHelper
import app.core.net.BaseObserver
import app.repository.UserRepository
import app.common.ui.CommonDialogs
import app.common.ui.PhoneUtils
import com.chad.library.adapter.base.listener.OnItemClickListener

import java.util.ArrayList

class PushClientActivity : BaseActivity() {
    private val viewModel by viewModels<PushClientViewModel>()

    /**
     * Starting budget range in 万, shown on the slider at launch. The slider listener rewrites both
     * values, rounded down to a multiple of 10.
     */
    private var minBudget: Int = 200
    private var maxBudget: Int = 600

    /**
     * Set as the layout's handler in onCreate. The sex codes 1 and 2 used here are the same ones
     * loadUserInfo maps from the profile's "1"/"2".
     */
    private val clickListener = object : ClickHandler {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.tv_contacts_import -> requestContactsPermission()
                R.id.tv_clients_import -> openOnlineClientImport()
                R.id.tv_clients_self -> loadUserInfo()
                R.id.tv_location_one -> showDistrictPicker()
                R.id.tv_area -> showAreaPicker()
                // Request code 3 sends the current clientPush to the extra-fields screen.
                // onActivityResult merges the returned bean back through setMoreData.
                R.id.tv_input_more -> startActivityForResult(
                    Intent(
                        this@PushClientActivity, PushClientMoreActivity::class.java
                    ).apply {
                        putExtra("key_push_client_more", viewModel.clientPush)
                    }, 3
                )
                R.id.rb_male -> viewModel.clientPush.sex = 1
                R.id.rb_female -> viewModel.clientPush.sex = 2
                R.id.mbtn_push -> submitClient()
                else -> {}
            }
        }
    }

    // region 权限与流程

    private fun requestContactsPermission() {
        PermissionX.init(this)
            .permissions("android.permission.READ_CONTACTS").apply {
                setDialogTintColor(
                    ContextCompat.getColor(
                        this@PushClientActivity, R.color.colorPrimary
                    ), ContextCompat.getColor(
                        this@PushClientActivity, R.color.colorPrimary
                    )
                )
            }.explainReasonBeforeRequest().onExplainRequestReason { chain, data, _ ->
                chain.showRequestReasonDialog(
                    data,
                    "从通讯录导入需要获取读取联系人的权限",
                    getString(R.string.dialog_positive),
                    getString(R.string.dialog_negative)
                )
            }.onForwardToSettings { chain, data ->
                chain.showForwardToSettingsDialog(
                    data,
                    "从通讯录导入需要获取读取联系人的权限",
                    getString(R.string.dialog_positive),
                    getString(R.string.dialog_negative)
                )
            }.request { granted, _, _ ->
                onContactsPermissionResult(granted)
            }
    }

    /**
     * A grant opens the system contact picker with request code 1, which onActivityResult passes
     * to onContactPicked. A refusal only shows a toast.
     */
    private fun onContactsPermissionResult(granted: Boolean) {
        if (granted) {
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI
                ), 1
            )
        } else {
            showToast("需求读取读取联系人的权限才能继续")
        }
    }

    /**
     * Request code 2. The chosen OnlineClientBean comes back under "key_online_client" and fills
     * the name and phone fields.
     */
    private fun openOnlineClientImport() {
        startActivityForResult(
            Intent(this, OnlineClientImportActivity::class.java), 2
        )
    }

    // endregion

    private fun setupBudgetSlider(binding: ActivityPushClientBinding) {
        // Draws the initial range and label from minBudget and maxBudget, then keeps both fields
        // in step with the thumbs.
        binding.budgetSeekBar.run {
            setIndicatorTextDecimalFormat("10")
            setProgress(minBudget.toFloat(), maxBudget.toFloat())
            binding.tvBudget.text = "${minBudget}万~${maxBudget}万"

            setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onStartTrackingTouch(
                    view: RangeSeekBar, isLeft: Boolean
                ) {
                }

                override fun onStopTrackingTouch(
                    view: RangeSeekBar, isLeft: Boolean
                ) {
                }

                override fun onRangeChanged(
                    view: RangeSeekBar, leftValue: Float, rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Truncates each thumb to a whole number, then floors it to a multiple of 10.
                    // For example, 237.6 becomes 237 and then 230.
                    minBudget = (leftValue.toInt() / 10) * 10
                    maxBudget = (rightValue.toInt() / 10) * 10

                    // Any lower value under 50 snaps to 0, so the lowest nonzero minimum that can
                    // appear is 50.
                    if (minBudget < 50) {
                        minBudget = 0
                        binding.tvBudget.text = "${minBudget}万~${maxBudget}万"
                    }

                    // The raw right thumb value picks the label. Up to 1000 shows the real
                    // maximum, up to just below 1050 shows 1000 as the cap, and 1050 or more shows
                    // "1000万以上".
                    val newVal = if (rightValue <= 1000) "${minBudget}万~${maxBudget}万"
                    else if (rightValue < 1050) "${minBudget}万~1000万"
                    else "${minBudget}万~1000万以上"

                    binding.tvBudget.text = newVal
                }
            })
        }
    }

    /**
     * Builds the budget string sent with the request, using "-" where the on-screen label uses
     * "~". The branch reads the rounded maxBudget: 1001..1049 caps the text at 1000 and also
     * rewrites the label, 1000 or less keeps the real maximum, and 1050 or more gives the
     * open-ended form.
     */
    private fun buildBudgetText(): String {
        return when {
            maxBudget in 1001..1049 -> {
                "${minBudget}万-1000万".also {
                    binding.tvBudget.text = "${minBudget}万~1000万"
                }
            }

            maxBudget <= 1000 -> "${minBudget}万-${maxBudget}万"
            else -> "${minBudget}万-1000万以上"
        }
    }

    /**
     * A null intent or an unreadable contact leaves the fields untouched. With several numbers the
     * name is filled at once and the phone is left to the picker. A contact with no numbers fills
     * only the name.
     */
    private fun onContactPicked(intent: Intent?) {
        intent?.let {
            val contactInfo = PhoneUtils.getContactPhones(this, it.data)
            contactInfo?.let {
                binding.etClientName.setText(it.contactName)
                when {
                    it.phones.size == 1 -> {
                        // The raw contact number goes through parsePhoneState, and only its
                        // phoneNum is put in the field.
                        val phoneState = PhoneUtils.parsePhoneState(it.phones[0])
                        binding.etClientPhone.setText(phoneState.phoneNum)
                    }

                    it.phones.size > 1 -> showPhonePicker(it.phones)
                }
            }
        }
    }

    private fun fillFromOnlineClient(bean: OnlineClientBean) {
        binding.etClientName.setText(bean.wxInfo?.nickName)
        binding.etClientPhone.setText(bean.wxInfo?.phone)
    }

    /**
     * Checks run in order: name, phone, phone format, district, then area. The first one that
     * fails shows its toast and stops the submission. District and area are only set by their
     * pickers, so a user who never opened them cannot submit.
     */
    private fun submitClient() {
        val name = binding.etClientName.text.toString()
        if (TextUtils.isEmpty(name)) {
            showToast("请输入客户姓名");
            return
        }
        val phone = binding.etClientPhone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入客户手机号");
            return
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast("请输入有效的手机号");
            return
        }

        if (TextUtils.isEmpty(viewModel.clientPush.district)) {
            showToast("请选择区域");
            return
        }

        if (TextUtils.isEmpty(viewModel.clientPush.area)) {
            showToast("请选择面积");
            return
        }

        viewModel.clientPush.name = name
        viewModel.clientPush.phone = phone
        // The budget is rebuilt from the current slider values at submit time, not stored as the
        // slider moves.
        viewModel.clientPush.budget = buildBudgetText()

        viewModel.submitClientPush(viewModel.clientPush, object : BaseObserver<String>() {
            override fun onFailed(bean: BaseBean<String>) = showToast(bean.message)

            // The server's data string goes to the result screen, and this screen finishes so Back
            // does not return to a submitted form.
            override fun onSuccess(bean: BaseBean<String>) {
                startActivity(
                    Intent(
                        this@PushClientActivity,
                        PushClientResultActivity::class.java
                    ).also {
                        it.putExtra("key_push_result", bean.data)
                    }
                )
                finish()
            }
        })
    }

    /**
     * Fills the form with the logged-in user's own profile. Sex values other than "1" or "2", or
     * an empty one, leave the radio buttons and clientPush.sex as they are.
     */
    private fun loadUserInfo() {
        UserRepository.getInstance().getUserInfo(object : BaseObserver<UserBean>() {
            override fun onFailed(bean: BaseBean<UserBean>) {
                showToast(bean.message)
            }

            override fun onSuccess(bean: BaseBean<UserBean>) {
                bean.data?.let {
                    binding.etClientName.setText(it.name)
                    binding.etClientPhone.setText(it.phone)
                    if (!TextUtils.isEmpty(it.sex)) when (it.sex) {
                        "1" -> {
                            binding.maleButton.isChecked = true
                            viewModel.clientPush.sex = 1
                        }

                        "2" -> {
                            binding.femaleButton.isChecked = true
                            viewModel.clientPush.sex = 2
                        }

                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * If the city list has not loaded yet, the tap only starts a new load and shows no sheet, so
     * the user has to tap again once the data arrives.
     */
    private fun showDistrictPicker() {
        if (viewModel.cityStreetData.value == null) viewModel.loadCityStreets()
        else CommonDialogs.showBottomSheet(this,
            "选择业态",
            viewModel.cityStreetData.value!!,
            object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    (adapter.getItem(position) as CityStreetBean).let {
                        // The picked entry's child list is kept on the view model next to the
                        // district name stored in clientPush.
                        viewModel.children = it.child
                        viewModel.clientPush.district = it.name
                        binding.locationPicker.text = it.getTitle()
                    }
                }
            })
    }

    /**
     * The area title is both shown and stored, and submitClient checks the stored copy.
     */
    private fun showAreaPicker() {
        CommonDialogs.showBottomSheet(this, "请选择面积",
            viewModel.areaOptions,
            object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>, view: View,
                    position: Int
                ) {
                    (adapter.getItem(position) as DropBean).let {
                        binding.tvArea.text = it.title
                        viewModel.clientPush.area = it.title
                    }
                }
            })
    }

    private fun showPhonePicker(phones: List<String>) {
        CommonDialogs.showBottomSheet(
            this,
            "选择手机号",
            ArrayList<DropBean>().let {
                // Each phone string becomes one sheet entry. Tapping an entry passes its value
                // through parsePhoneState, the same path as the single-number case in
                // onContactPicked.
                for (i in phones) {
                    it.add(DropBean(i, false, i, 0))
                }
                it
            },
            object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>, view: View,
                    position: Int
                ) {
                    val phoneState =
                        PhoneUtils.parsePhoneState(((adapter.getItem(position)) as DropBean).value)
                    binding.etClientPhone.setText(phoneState.phoneNum)
                }
            })
    }

    override fun attachHeadHelper(headHelper: HeaderHelper) {
        super.attachHeadHelper(headHelper)
        headHelper.setTitle(getString(R.string.title_push_client))
    }

    /**
     * Assigned in onCreate. Any click, picker or result callback that reaches it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPushClientBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_push_client
        )
        initToolbar()
        binding.handler = clickListener

        setupBudgetSlider(binding)
        // Starts loading the city list early so the district picker usually has data on the first
        // tap.
        viewModel.loadCityStreets()
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatches on the request codes 1, 2 and 3 used when launching. resultCode is not read,
        // so each branch acts only when data carries the expected extra; with a null intent,
        // branches 2 and 3 do nothing, and branch 1 leaves the fields untouched.
        when (requestCode) {
            3 -> data?.getParcelableExtra<ClientPushBean>("key_push_client_more")
                ?.let {
                    viewModel.clientPush.setMoreData(it)
                }

            2 -> data?.getParcelableExtra<OnlineClientBean>("key_online_client")
                ?.let(::fillFromOnlineClient)

            1 -> onContactPicked(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls dispose on the instance returned by UserRepository.getInstance(), the same one
        // loadUserInfo uses.
        UserRepository.getInstance().dispose()
    }
}

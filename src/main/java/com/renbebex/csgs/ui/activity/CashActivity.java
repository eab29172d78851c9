/*
 * Lets the user request a cash-out for one of two cash types, taken as an integer from the
 * launching intent: type 0 drives the commission title, the invite rule and the withdrawal call,
 * and type 1 drives the coin title, the cash rule and the recharge call. onCreate reads the type
 * and two amounts from the intent, binds the layout and wires the amount options. The chosen
 * option key and the custom amount live in the WalletViewModel returned by getWalletModel. Each
 * option change first deselects the old view with setSelectedAmount, which reads the model's
 * current key, and only then writes the new key to the model. Submitting checks the three receiver
 * fields, shows a confirm dialog with the amount the model resolves, and sends the request from
 * the dialog's callback, while onActivityResult can prefill those fields from the account history
 * screen.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import app.core.net.BaseObserver;
import app.common.ui.ActivityStartersKt;
import app.common.ui.CommonDialogs;
import app.common.ui.DecimalUtils;
import app.common.ui.DialogCallback;
import app.common.ui.KeyboardUtils;
import app.core.presenter.ClickHandler;
import lib.architecture.common.ui.header.HeaderClickListener;
import lib.architecture.common.ui.header.HeaderHelper;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.CashAccountHistoryBean;
import com.renbebex.csgs.databinding.ActivityCashBinding;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class CashActivity extends BaseActivity {

    /**
     * Cash type from the intent: 0 selects the commission flow and 1 the coin flow, and any other
     * value matches neither branch in the rule, submit and request code.
     */
    public Integer cashType;
    /**
     * Available balance from the intent, shown in tvCurrentAvailable and used as the custom amount
     * when type 0 picks the third option.
     */
    public double amount;
    /**
     * Amount from the intent shown after a ¥ sign, and used as the custom amount when type 1 picks
     * the fourth option.
     */
    public double rmbAmount;
    /**
     * Set only at the end of onCreate; every handler below reaches the views through it, so none
     * of them may run before that.
     */
    public ActivityCashBinding binding;
    /**
     * Holds the WalletViewModel lazily; the model is created on the first getWalletModel call, not
     * in the constructor.
     */
    public final Lazy viewModel;

    /**
     * Builds the lazy holder from the WalletViewModel class, a StoreProvider for this activity and
     * a FactoryProvider that returns the activity's default factory.
     */
    public CashActivity() {
        final FactoryProvider factoryProvider = new FactoryProvider(this);
        viewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(WalletViewModel.class),
                new StoreProvider(this),
                factoryProvider
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an intent the fields keep their defaults: cashType stays null and both amounts
        // stay 0.
        Intent intent = getIntent();
        if (intent != null) {
            cashType = intent.getIntExtra("key_cash_type", 0);
            amount = intent.getDoubleExtra("key_cash_amount", 0);
            rmbAmount = intent.getDoubleExtra("key_cash_rmb", 0);
        }

        ActivityCashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_cash);
        initToolbar();
        // The first option starts highlighted.
        binding.tvAmount50.setSelected(true);
        binding.setClickHandler(clickListener);
        // The commission parts of the layout are turned on only for type 0; a null or any other
        // type turns them off.
        binding.setCommission(cashType != null && cashType == 0);
        TextView tvCoinCash = binding.tvDifferentHint;
        // String concatenation prints the double as Java writes it, so 10 shows as ¥10.0 and 12.5
        // as ¥12.5.
        tvCoinCash.setText("¥" + rmbAmount);
        TextView tvCurrentAvailable = binding.tvCurrentAvailable;
        tvCurrentAvailable.setText(DecimalUtils.formatDecimal(amount));
        binding.etCustomAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double customAmount;
                try {
                    // Each edit pushes the parsed value to the model, so typing 1, 2, ., 5 sets
                    // the custom amount to 1.0, 12.0, 12.0 and 12.5 in turn.
                    customAmount = s != null ? Double.parseDouble(s.toString()) : 0;
                } catch (NumberFormatException e) {
                    // empty or unfinished input counts as no amount
                    customAmount = 0;
                }
                getWalletModel().setCustomAmount(customAmount);
            }
        });
        binding.etCustomAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The old option is deselected before the model gets the new key, because
                // setSelectedAmount compares with and reads the model's current key; swapping the
                // two lines would make it return early and leave the old option highlighted.
                setSelectedAmount("amount_custom");
                getWalletModel().setSelectedAmount("amount_custom");
            }
        });
        // Stored only now, after all listeners are wired; clicks, results and submit all reach the
        // views through this field.
        this.binding = binding;
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intent intent = getIntent();
        // The type is read again from the intent here, and a missing intent sets it to null.
        cashType = intent != null ? intent.getIntExtra("key_cash_type", 0) : null;
        // Type 1 gives the coin title; 0, null or any other value gives the commission title.
        String title =
                cashType != null && cashType == 0 ? getString(R.string.title_commission_cash) :
                cashType != null && cashType == 1 ? getString(R.string.title_coin_cash) : getString(R.string.title_commission_cash);
        headHelper.setMode(4);
        headHelper.setTitle(title);
        String rule = getString(R.string.commission_cash_rule);
        // The right-hand text is the commission rule string for every type.
        headHelper.setRightText(rule);
        headHelper.setClickListener(3, new HeaderClickListener() {
            @Override
            public void onClick() {
                // Tapping it opens the invite rule for type 0 and the cash rule for type 1; other
                // types open nothing.
                if (cashType != null && cashType == 0) {
                    CommonDialogs.INSTANCE.showInviteRule(CashActivity.this);
                } else if (cashType != null && cashType == 1) {
                    CommonDialogs.INSTANCE.showCashRule(CashActivity.this);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when the touch lands outside it, then still passes the event on so
        // the views get the touch.
        KeyboardUtils.hideKeyboardOnTouchOutside(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used to open CashAccountHistoryActivity; a cancelled pick
        // or an empty result leaves the fields unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            CashAccountHistoryBean bean = data.getParcelableExtra("key_account");
            if (bean != null) {
                binding.etReceiverName.setText(bean.getUserName());
                binding.etCashAccount.setText(bean.getContent());
                binding.etReceiverBank.setText(bean.getBankType());
            }
        }
    }

    public final ClickHandler clickListener = new ClickHandler() {
        @Override
        public void onClick(View view) {
            // A null view gives a null id, which matches no branch.
            Integer id = view != null ? view.getId() : null;
            if (id != null && id == R.id.mbtn_history) {
                // The history screen gets the current cash type under the same key it reads.
                startActivity(new Intent(
                        CashActivity.this,
                        CashHistoryActivity.class
                ).putExtra("key_cash_type", cashType));
            } else if (id != null && id == R.id.tv_account_history) {
                ActivityStartersKt.startActivityForResult(
                        CashActivity.this,
                        CashAccountHistoryActivity.class,
                        1,
                        null
                );
            } else if (id != null && id == R.id.tv_cash_1) {
                // Each option follows the same order: deselect the old option through the model's
                // current key, highlight this one, then store the new key in the model.
                setSelectedAmount("amount_1");
                binding.tvAmount50.setSelected(true);
                getWalletModel().setSelectedAmount("amount_1");

            } else if (id != null && id == R.id.tv_cash_2) {
                setSelectedAmount("amount_2");
                binding.tvAmount100.setSelected(true);
                getWalletModel().setSelectedAmount("amount_2");

            } else if (id != null && id == R.id.tv_cash_3) {
                setSelectedAmount("amount_3");
                binding.tvAmountAll.setSelected(true);
                // For type 0 the third option takes the whole available amount: with amount 80 the
                // model's custom amount becomes 80.
                if (cashType != null && cashType == 0) {
                    getWalletModel().setCustomAmount(amount);
                }
                getWalletModel().setSelectedAmount("amount_3");

            } else if (id != null && id == R.id.tv_cash_4) {
                setSelectedAmount("amount_4");
                binding.tvDifferent.setSelected(true);
                // For type 1 the fourth option uses rmbAmount as the custom amount; for other
                // types it only changes the key.
                if (cashType != null && cashType == 1) {
                    getWalletModel().setCustomAmount(rmbAmount);
                }
                getWalletModel().setSelectedAmount("amount_4");

            } else if (id != null && id == R.id.mbtn_apply_cash) {
                submitWithdraw();
            }
        }
    };

    public final void submitWithdraw() {
        String name = binding.etReceiverName.getText().toString();
        String account = binding.etCashAccount.getText().toString();
        String bank = binding.etReceiverBank.getText().toString();
        // Fields are checked in the order name, account, bank, and only the first empty one gets a
        // toast.
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.hint_please_input_account_name);
            return;
        }
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.hint_please_input_account_num);
            return;
        }
        if (TextUtils.isEmpty(bank)) {
            showToast(R.string.hint_please_input_bank);
            return;
        }

        // Type 0 asks the model for the withdrawal amount, type 1 for the recharge amount, and any
        // other type shows 0.
        double cashAmount =
                cashType != null && cashType == 0 ? getWalletModel().resolveWithdrawAmount() :
                cashType != null && cashType == 1 ? getWalletModel().resolveRechargeAmount() : 0;
        // The dialog gets the amount through String.valueOf, so 50 shows as 50.0; no request is
        // sent at this point.
        CommonDialogs.INSTANCE.showCashConfirm(this, name, account, bank, String.valueOf(cashAmount), new DialogCallback() {
            @Override
            public void onShow() {
                // The request goes out from the dialog's onShow callback, with the account passed
                // before the name.
                sendWithdrawRequest(account, name, bank);
            }

            @Override
            public void onCancel() {
                DialogCallback.DefaultImpls.onCancel(this);
            }

            @Override
            public void onDismiss() {
                DialogCallback.DefaultImpls.onDismiss(this);
            }
        });
    }

    public final void sendWithdrawRequest(String account, String name, String bank) {
        // Type 0 submits a withdrawal and type 1 a recharge, and any other type sends nothing;
        // both paths share the same success and failure dialogs.
        if (cashType != null && cashType == 0) {
            getWalletModel().submitWithdrawal(account, name, bank, new BaseObserver<String>() {
                @Override
                public void onSuccess(BaseBean<String> bean) {
                    CommonDialogs.INSTANCE.showCashSubmitted(CashActivity.this);
                }

                @Override
                public void onFailed(BaseBean<String> bean) {
                    CommonDialogs.INSTANCE.showCashFailed(
                            CashActivity.this,
                            buildRejectMessage(bean.getMessage() != null ? bean.getMessage() : "")
                    );
                }
            });
        } else if (cashType != null && cashType == 1) {
            getWalletModel().submitRecharge(account, name, bank, new BaseObserver<String>() {
                @Override
                public void onSuccess(BaseBean<String> bean) {
                    CommonDialogs.INSTANCE.showCashSubmitted(CashActivity.this);
                }

                @Override
                public void onFailed(BaseBean<String> bean) {
                    CommonDialogs.INSTANCE.showCashFailed(
                            CashActivity.this,
                            buildRejectMessage(bean.getMessage() != null ? bean.getMessage() : "")
                    );
                }
            });
        }
    }

    /**
     * Joins a fixed heading line, a newline and msg; for msg "limit" the result is the heading, a
     * line break, then limit.
     */
    public final String buildRejectMessage(String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("您的提现申请已被拒绝");
        sb.append("\n");
        sb.append(msg);
        return sb.toString();
    }

    public final WalletViewModel getWalletModel() {
        // The first call creates the model through the lazy holder, and later calls return that
        // same instance.
        return (WalletViewModel) viewModel.getValue();
    }

    // Clears the selection state of the previously chosen amount option.
    public final void setSelectedAmount(final String amount) {
        // Picking the option that is already selected changes nothing. The method never stores the
        // new key, so each caller writes it to the model afterwards.
        if (TextUtils.equals(amount, getWalletModel().getSelectedAmount())) {
            return;
        }
        TextView textView = null;
        // Example: with amount_2 current and amount_3 requested, tvAmount100 is deselected.
        switch (getWalletModel().getSelectedAmount()) {
            case "amount_1":
                textView = binding.tvAmount50;
                break;
            case "amount_2":
                textView = binding.tvAmount100;
                break;
            case "amount_3":
                textView = binding.tvAmountAll;
                break;
            case "amount_4":
                textView = binding.tvDifferent;

                break;
            case "amount_custom":
                // The custom field has no selected state, so leaving it means dropping its focus
                // instead.
                binding.etCustomAmount.clearFocus();
                break;
            // Unknown keys deselect nothing.
            default:
                break;
        }
        if (textView != null) {
            textView.setSelected(false);
        }
    }

}

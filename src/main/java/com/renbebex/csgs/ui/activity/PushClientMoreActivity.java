/*
 * Lets the user fill in extra details for a client push and returns them to the caller. onCreate
 * takes the ClientPushBean from the "key_push_client_more" extra and binds it to the layout
 * together with the click handler. The accomplish button copies the five edit fields into that
 * bean, sets it as an OK result under the same extra name, and finishes the screen.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ClientPushBean;
import com.renbebex.csgs.databinding.ActivityPushClientMoreBinding;

import app.core.presenter.ClickHandler;
import lib.architecture.common.ui.header.HeaderHelper;

public final class PushClientMoreActivity extends BaseActivity  {

    /**
     * Null when the extra is missing. submitClientInfo then skips the field copy but still returns
     * an OK result whose extra is null.
     */
    public ClientPushBean clientPush;
    public ActivityPushClientMoreBinding binding;

    public final ClickHandler clickListener = new ClickHandler() {

        @Override
        public void onClick(View view) {
            // Only the accomplish button reacts; a null view or any other id does nothing.
            Integer viewId;
            if (view != null) {
                viewId = Integer.valueOf(view.getId());
            } else {
                viewId = null;
            }
            if (viewId != null && viewId.intValue() == R.id.mbtn_accomplish) {
                PushClientMoreActivity.this.submitClientInfo();
                // setResult has already run inside submitClientInfo, so the caller receives the
                // edited bean when this screen closes.
                PushClientMoreActivity.this.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityPushClientMoreBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_push_client_more);
        initToolbar();
        Intent intent = getIntent();
        clientPush = intent != null ? (ClientPushBean) intent.getParcelableExtra("key_push_client_more") : null;
        contentBinding.setListener(clickListener);
        contentBinding.setClientPush(clientPush);

        binding = contentBinding;
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.push_client_detail_client);
        headHelper.setTitle(title);
    }

    public final void submitClientInfo() {
        // All five values are read as plain text without checks, so empty fields are stored as
        // empty strings.
        String age = this.binding.ageEdit.getText().toString();
        String occupation = this.binding.occupationEdit.getText().toString();
        String projectName = this.binding.projectEdit.getText().toString();
        String totalPrice = this.binding.priceEdit.getText().toString();
        String remark = this.binding.remarkEdit.getText().toString();
        ClientPushBean clientPushBean = this.clientPush;
        if (clientPushBean != null) {
            clientPushBean.setAge(age);
            clientPushBean.setOccupation(occupation);
            clientPushBean.setBuildProjectName(projectName);
            clientPushBean.setTotalPrice(totalPrice);
            clientPushBean.setRemark(remark);
        }
        Intent intent = new Intent();
        intent.putExtra("key_push_client_more", clientPush);
        setResult(RESULT_OK, intent);
    }
}

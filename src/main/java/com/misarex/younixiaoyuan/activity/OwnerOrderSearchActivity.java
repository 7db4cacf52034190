/*
 * Search screen for a shop's orders. type and schoolShopID arrive as intent extras, and tapping
 * tv_go shows an UnreceivedOrdersFragment filtered by the entered text.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.fragment.UnreceivedOrdersFragment;

public class OwnerOrderSearchActivity extends BaseActivity {
    @Bind(R.id.tv_go)
    TextView tv_go;
    @Bind(R.id.et_search)
    EditText et_search;
    private String type;
    private String schoolShopID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_order_search;
    }

    @Override
    public void init() {
        // OwnerShopOrderActivity sends "type" as the tab's order type, "1" to "3", along with the
        // shop id. Either is null when the extra is absent.
        type = getIntent().getStringExtra("type");
        schoolShopID = getIntent().getStringExtra("schoolShopID");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initOnclick() {
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnreceivedOrdersFragment unreceivedOrdersFragment = UnreceivedOrdersFragment.newSearchInstance(true, et_search.getText().toString(), type, schoolShopID);
                // This uses add, not replace: each tap puts another fragment into
                // fragment_container over the earlier ones.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, unreceivedOrdersFragment).commit();
            }
        });
    }
}

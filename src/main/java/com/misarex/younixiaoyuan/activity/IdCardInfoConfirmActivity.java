/*
 * Shows the name, ID number and ID time handed over by the previous screen and lets the user
 * either close the screen or go on to face recognition. init reads every intent extra before
 * initView writes the three texts, so the values are ready when displayed. tv_no passes the same
 * data on to FaceRecognitionActivity, including the front-side file path, which this screen stores
 * but does not display.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.utils.StringUtils;

/**
 * 身份证信息确认
 */

public class IdCardInfoConfirmActivity extends BaseActivity{

    private String userName,idNumber,idTime;
    private String zhengFilePath;

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_idNumber)
    TextView tv_idNumber;
    @Bind(R.id.tv_id_time)
    TextView tv_id_time;

    @Bind(R.id.tv_yes)
    TextView tv_yes;
    @Bind(R.id.tv_no)
    TextView tv_no;
    String cardType="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcard_info;
    }

    @Override
    public void init() {
        userName=getIntent().getStringExtra("name");
        idNumber=getIntent().getStringExtra("idNumber");
        idTime=getIntent().getStringExtra("idTime");
        zhengFilePath=getIntent().getStringExtra("filePathZheng");
        // This replaces the empty default. If the caller sent no type extra, getStringExtra
        // returns null.
        cardType=getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        tv_name.setText(userName);
        tv_idNumber.setText(idNumber);
        tv_id_time.setText(idTime);
    }

    @Override
    public void initOnclick() {
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen; nothing else is started.
                finish();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, FaceRecognitionActivity.class);
                intent.putExtra("filePathZheng",zhengFilePath);
                intent.putExtra("name",userName);
                intent.putExtra("idNumber",idNumber);
                intent.putExtra("idTime",idTime);
                // The type is passed on only when present, and only then does this screen finish
                // after launching face recognition. Without a type, it stays on the back stack, so
                // pressing back returns here.
                if (StringUtils.isNotEmpty(cardType)){
                    intent.putExtra("type",cardType);
                }
                startActivity(intent);
                if (StringUtils.isNotEmpty(cardType)){
                    finish();
                }

            }
        });
    }
}

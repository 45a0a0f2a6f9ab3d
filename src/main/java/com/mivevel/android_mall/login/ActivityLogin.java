/*
 * On the login view, sends the trimmed phone and password with cmd login to URLs.MEMBER through
 * PostUtil.doAESPostWithMapBack. A reply with flag 1 passes its data map on, shows 登录成功 and closes
 * the screen; any other reply shows its msg text. Clicks reach onViewClicked through
 * ActivityLogin_ViewBinding, which passes the tapped view.
 */
package com.mivevel.android_mall.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.net.LocalDate;
import com.mivevel.android_mall.net.URLs;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.PostUtil;
import com.zhao.tool.weigit.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录: stores the member with LocalDate.SaveUserInfo and closes.
 */
public class ActivityLogin extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    /**
     * No setup is done here; a request starts only when tv_login is clicked.
     */
    @Override
    public void init(Bundle savedInstanceState) {
    }

    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onViewClicked(View view) {
        // Both ids come from the @OnClick list; any other view falls through the switch unhandled.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            MyToast.show(getMContext(), "请输入手机号和密码");
            return;
        }
        // Without a network nothing is sent and loadStart is not called, so there is no loadStop
        // to match.
        if (!isNetWorkOk()) return;
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "login");
        map.put("phone", phone);
        map.put("password", password);
        PostUtil.doAESPostWithMapBack(URLs.MEMBER, map, new PostUtil.Callback<Map<String, Object>>() {
            @Override
            public void onComplete() {
                loadStop();
            }

            @Override
            public void onError(Exception e) {
                LogError(e.toString());
            }

            @Override
            public void onResponse(Map<String, Object> response) {
                // Only flag 1 counts as success. On any other flag the screen stays open so the
                // user can try again.
                if (MapUtil.getInt(response, "flag") == 1) {
                    LocalDate.SaveUserInfo(getMContext(), MapUtil.getMap(response, "data"));
                    MyToast.show(getMContext(), "登录成功");
                    finish();
                } else {
                    MyToast.show(getMContext(), MapUtil.getString(response, "msg"));
                }
            }
        });
    }
}

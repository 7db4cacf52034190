package com.misarex.younixiaoyuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.bean.RegisterSuccessBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.utils.AesCrypto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginApiTest {

    @Before
    public void startBackend() throws Exception {
        TestBackend.get();
    }

    private ResultBean<RegisterSuccessBean> login(String mobile, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("loginPwd", password);
        params.put("deviceNo", "20190305test");
        params.put("deviceType", "ANDROID");
        Map<String, String> form = new HashMap<>();
        form.put("encipher", "1");
        form.put("data", AesCrypto.encrypt(new Gson().toJson(params)));
        return ApiClient.getInstance().getService().loginByPassword(form).blockingFirst();
    }

    @Test
    public void rightPasswordGivesTheUsersUuid() throws Exception {
        ResultBean<RegisterSuccessBean> result = login("13800000001", "pass1001");
        assertEquals("10000", result.getCode());
        assertEquals("u-1001", result.getData().getUuid());
    }

    @Test
    public void wrongPasswordOrUnknownNumberGivesTheServersFailure() throws Exception {
        ResultBean<RegisterSuccessBean> wrong = login("13800000001", "pass1002");
        assertEquals("10001", wrong.getCode());
        assertEquals("密码错误", wrong.getMsg());
        assertNull(wrong.getData());
        ResultBean<RegisterSuccessBean> unknown = login("13900000009", "pass1001");
        assertEquals("10001", unknown.getCode());
        assertEquals("该手机号未注册", unknown.getMsg());
    }
}

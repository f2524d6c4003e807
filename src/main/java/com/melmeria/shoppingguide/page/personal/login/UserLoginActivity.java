/*
 * Logs the user in with a phone number. The submit button reads the trimmed number and sends it to
 * user/login. On success the returned token field is stored through LoginUtil and the activity
 * closes. On failure the activity stays open with a message, so the user can try again.
 */
package com.melmeria.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;
import com.melmeria.shoppingguide.util.log.LoginUtil;

import java.util.Map;

import rx.functions.Action1;

/**
 * 登录：输入手机号，user/login 返回的 token 保存在本机，之后关闭
 */
public class UserLoginActivity extends FragmentActivity {

    private EditText editPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editPhone = (EditText) findViewById(R.id.login_phone);
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Trimming sends the number without surrounding spaces, and a box that holds only spaces
        // counts as empty.
        String phone = editPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getFields(ParamUtil.route(this, "user/login", "phone", phone)),
                new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> user) {
                        // The token is read from the response map under the key token, and the
                        // activity finishes only after it has been saved.
                        LoginUtil.saveToken(UserLoginActivity.this, user.get("token"));
                        Toast.makeText(UserLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("UserLoginActivity_login---HTTP_ERROR->" + throwable);
                        // Every error shows the same message, and the throwable itself is only
                        // logged.
                        Toast.makeText(UserLoginActivity.this, "登录失败：手机号未注册或网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

/*
 * Receives WeChat SDK callbacks. onCreate passes the launching intent to IWXAPI, which calls back
 * onReq or onResp on this activity. When login is approved, the returned auth code is posted to
 * the login API. On success, the token is saved and the user goes to phone binding or the main
 * screen, depending on isBindPhone. Any denied, cancelled or failed response simply finishes the
 * activity.
 */
package net.telnezo.dev.android.abacus.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.WeChatConfig;
import net.telnezo.dev.android.abacus.APIUtils.SPManager;
import net.telnezo.dev.android.abacus.EntityClass.LoginEntity;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.activity.SecurityCertificationActivity;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI iwxapi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, WeChatConfig.APP_ID, false);
        // handleIntent reads the SDK result from the intent and dispatches it to this handler.
        iwxapi.handleIntent(getIntent(), this);//必须调用此句话
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {

        // ERR_OK is the only case that stays open and makes a network call. Every other error code
        // closes the activity at once.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                String code = ((SendAuth.Resp) baseResp).code;
                // The response is cast to SendAuth.Resp, so this path assumes the response comes
                // from an auth request.
                loginHttp(code);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                finish();
                break;
            default:
                finish();
                //其他错误
                break;
        }
    }

    @Override
    protected void onPause() {
        // Both transition animations are set to 0 before super.onPause, so this screen leaves
        // without any animation.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    private void loginHttp(String code) {
        HashMap<String, Object> postMap = new HashMap<String, Object>();
        // The code is sent with type 1 to the login endpoint.
        postMap.put("code", code);
        postMap.put("type", 1);
        RequestData.post(API.login, postMap, new Http() {
            @Override
            public void Error(String data) {

                // After a failed login the toast is shown, but the activity stays open.
                Toast.makeText(WXEntryActivity.this, data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String data) {
                // The token is saved before the next screen starts, so that screen already has it.
                LoginEntity loginEntity = new Gson().fromJson(data, LoginEntity.class);
                String token = loginEntity.getData().getToken();
                SPManager.putToken(token);
                // isBindPhone 0 sends the user to SecurityCertificationActivity, and any other
                // value goes to RemainActivity. Both branches finish this activity.
                if (loginEntity.getData().getIsBindPhone() == 0) {
                    startActivity(new Intent(WXEntryActivity.this, SecurityCertificationActivity.class));
                    WXEntryActivity.this.finish();
                } else {
                    startActivity(new Intent(WXEntryActivity.this, RemainActivity.class));
                    WXEntryActivity.this.finish();

                }
            }
        });
    }

}

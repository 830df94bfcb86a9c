/*
 * Requests personal information by posting an empty parameter map to API.getInfo. On success the
 * raw result string is passed to SPUtil.putString under the key 个人信息, and on error a short toast
 * shows the message after the 获取个人信息 prefix.
 */
package net.telnezo.dev.android.abacus;

import android.widget.Toast;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;

public class Personalinformation {

    public static void load(){
        HashMap<String, Object> map = new HashMap<>();
        RequestData.post(API.getInfo, map, new Http() {
            @Override
            public void Success(String result) {

                SPUtil.putString(MyApplication.getContext(),"个人信息",result);

            }

            @Override
            public void Error(String msg) {
                Toast.makeText(MyApplication.getContext(), "获取个人信息：" + msg, Toast.LENGTH_SHORT).show();


            }
        });

    }
}

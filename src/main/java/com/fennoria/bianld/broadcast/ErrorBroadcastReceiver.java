/*
 * Reacts to app-wide network error broadcasts by reading an error code and message from the intent
 * and choosing one response per code. The response is a toast, a forced return to login with the
 * session cookie cleared, or a dialog on the activity that AppManager reports as current. Codes
 * SP0020, SP0021 and BB0031 each build a CommonDialog with a different button setup, and any code
 * not listed falls to the default branch, which toasts the server message as it arrived.
 */
package com.fennoria.bianld.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.view.activity.MinePrivilegeActivity;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.utils.AppManager;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.SPUtils;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.CommonDialog;

import java.util.Map;

/**全局异常处理广播接收器 （全局网络接口回调异常处理）*/
public class ErrorBroadcastReceiver  extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals("com.azbzu.fdbstore.NETWORK_ERROR")) {
            String code = intent.getStringExtra("intent_error_code");
            String msg = intent.getStringExtra("intent_error_msg");


            // Switching on a String compares codes with equals, so the case labels must match the
            // server codes exactly, including letter case.
            switch (code) {
                case "9995":// session 过期
                    ToastUtils.showShort("登录过期，请重新登录");
                    // The cookie held by CookieManager and the "cookie" entry in SPUtils are both
                    // cleared before the login screen opens.
                    CookieManager.setCookie("");
                    SPUtils.getInstance().remove("cookie");
                    final Intent loginIntent = new Intent(context, LoginActivity.class);
                    // NEW_TASK is needed because a receiver's context is not an activity, and
                    // CLEAR_TASK drops the existing back stack so Back cannot return to screens of
                    // the expired session.
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(loginIntent);
                    break;
                case "9999":// 系统开小差
                    ToastUtils.showShort("系统开小差，请稍后再试");
                    break;
                case "SP0020":// 暂无权限
                    // The dialog attaches to the fragment manager of the current activity, so that
                    // activity has to be present when the broadcast arrives.
                    CommonDialog.newInstance("",msg,"","去申请").setMargins(43,true)
                            .show(AppManager.getCurrentActivity().getSupportFragmentManager())
                            .setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                                @Override
                                public void onViewClick(int viewId, Map<String, Object> map) {
                                    // Only a click on tv_submit opens the privilege screen; clicks
                                    // on other views are ignored here.
                                    if(viewId==R.id.tv_submit){
                                        context.startActivity(new Intent(context, MinePrivilegeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                }
                            });
                    break;
                case "SP0021":// 仅提示，隐藏确认按钮
                    // An empty confirm label plus hiding tv_submit and view_line once the view is
                    // built leaves a message-only dialog.
                    CommonDialog.newInstance("",msg,"","").setMargins(43,true)
                            .show(AppManager.getCurrentActivity().getSupportFragmentManager())
                            .setOnViewInitListener(new BaseDialogFragment.OnViewInitListener() {
                                @Override
                                public void initSucc(View view) {
                                    view.findViewById(R.id.tv_submit).setVisibility(View.GONE);
                                    view.findViewById(R.id.view_line).setVisibility(View.GONE);
                                }
                            });
                    break;
                case "BB0031":
                    // No click listener is attached here, so this dialog only shows the message
                    // and its labelled button.
                    CommonDialog.newInstance("",msg,"","换一家").setMargins(43,true)
                            .show(AppManager.getCurrentActivity().getSupportFragmentManager());
                    break;
                default:// 全局异常提示
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }
}

/*
 * Opens an activity's detail screen by activity id. jump checks that the id is a positive number,
 * shows a progress dialog and sends a queryActivityById request carrying the id and the current
 * user's id as JSON. Both response handlers close the dialog. handleJumpResult then starts a
 * sign-in detail screen or a general detail screen, depending on the result code and activity
 * type, and can finish the calling activity. handleJumpError only shows the result description as
 * a toast.
 */
package com.welvaza.mp.activities.routeimpl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;
import app.task.StringResources;
import app.welratia.net.WelraTiaDataParser;
import app.activity.request.ActivityApiRequest;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.router.facade.annotation.Route;
import com.framework.view.dialog.MessageProgressDialog;
import com.welvaza.baselib.router.ActJumper;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.mp.activities.welratia.model.WelraTiaDetailInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动页面跳转
 */
@Route(path = "/act/jump")
public class ActJumperImpl implements ActJumper
{
    /**
     * No setup is needed; all the routing work is done in jump.
     */
    @Override
    public void init(Context context)
    {
    }


    /**
     * 跳转
     *
     * @param actId       活动id
     * @param finishAfter 是否结束上一个activity页面
     */
    @Override
    public void jump(final Context context, final String actId, final boolean finishAfter)
    {
        // The dialog is created before the id is checked but is shown only once the id passes.
        final MessageProgressDialog progressDialog = new MessageProgressDialog(context, true, StringResources.loading);
        // The id must be non-empty, all digits and above zero; "0" or "a1" fall through, and
        // nothing happens and no message is shown.
        if (!TextUtils.isEmpty(actId) && TextUtils.isDigitsOnly(actId) && (Integer.valueOf(actId) > 0))
        {
            progressDialog.show();

            String actParam;
            try
            {
                JSONObject actObj = new JSONObject();
                actObj.put("actId", actId);
                // The current user's id comes from the shared user store, so the body looks like
                // {"actId":"12","userId":...}.
                actObj.put("userId", UserDataStore.getInstance().getUser().userId);
                actParam = actObj.toString();
                // The context's hash code, as a string, is passed as the request tag, and
                // WelraTiaDataParser parses the response.
                RequestFactory.createRequest(Integer.toString(context.hashCode()), new ResponseCallback()
                {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response)
                    {
                        handleJumpError(progressDialog, request, response);
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response)
                    {
                        handleJumpResult(progressDialog, context, request, response, actId, finishAfter);
                    }
                }, WelraTiaDataParser.getInstance(), ActivityApiRequest.queryActivityById, actParam, null);

            } catch (JSONException e)
            {
                // When building the JSON fails, no request is sent and the exception is only
                // printed.
                e.printStackTrace();
            }

        }
    }


    /**
     * 加载页面失败
     */
    private static void handleJumpError(MessageProgressDialog progressDialog, IRequest request, IResponse response)
    {
        // The dialog may already be gone, so it is dismissed only while it is still showing.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }

        ToastUtil.showToast(response.getResultDesc());
    }

    /**
     * 页面是否跳转
     */
    private static void handleJumpResult(MessageProgressDialog progressDialog, Context context, IRequest request, IResponse response, String actId, boolean finishAfter)
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }

        // Result code 0 carries the activity data, which decides which screen opens.
        if (0 == response.getResultCode())
        {
            Object object = response.getResultData();
            if (object instanceof WelraTiaDetailInfo)
            {
                WelraTiaDetailInfo welraTiaDetailInfo = (WelraTiaDetailInfo) object;
                // 跳转报名和签到页面
                if (!TextUtils.isEmpty(welraTiaDetailInfo.actType) && "6".equals(welraTiaDetailInfo.actType))
                {
                    Intent in = new Intent("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL");
                    in.putExtra("extra_data1", String.valueOf(actId));
                    in.putExtra("act_detail_sign_info", welraTiaDetailInfo);
                    context.startActivity(in);
                }
                else
                {
                    Intent in = new Intent("com.ganglian.uhome.action.ACT_MANAGE_DETAIL");
                    in.putExtra("extra_data1", String.valueOf(actId));
                    in.putExtra("act_detail_info", welraTiaDetailInfo);
                    context.startActivity(in);
                }
            }

            // Finishing casts the context to FragmentActivity, so it must be one when finishAfter
            // is true. This runs even if the result data was not an WelraTiaDetailInfo.
            if (finishAfter)
            {
                ((FragmentActivity) context).finish();
            }
        }
        else if (-3 == response.getResultCode())
        {
            // For result code -3, the general detail screen opens with only extra_data3 set to -3
            // and no activity id; the caller is finished here as well when finishAfter is true.
            Intent in = new Intent("com.ganglian.uhome.action.ACT_MANAGE_DETAIL");
            in.putExtra("extra_data3", -3);
            context.startActivity(in);
            if (finishAfter)
            {
                ((FragmentActivity) context).finish();
            }
        }
        else
        {
            // Any other result code only shows the server's description.
            ToastUtil.showToast(response.getResultDesc());
        }
    }
}

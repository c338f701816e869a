/*
 * Shows an integral share toast using a ShareInfoBean's first and second texts.
 */
package app.integral;

import android.content.Context;

import app.share.bean.ShareInfoBean;
import com.welvaza.baselib.view.dialog.IntegralShareToast;

/**
 * 积分弹窗显示工具类
 */
public final class IntegralAlertDialog {

    public static void showAlert(Context context, ShareInfoBean bean) {
        // The toast appears only when thirdText, which IntegralApi fills from the response's
        // isShow field, equals "1". A null bean is skipped.
        if (bean != null && "1".equals(bean.thirdText)) {
            new IntegralShareToast(context, bean.firstText, bean.secondText).show();
        }
    }
}

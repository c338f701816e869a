/*
 * Turns a deep-link URL into an in-app screen launch: route reads the query parameters once, then
 * tests the URL against seven substring markers in a fixed order and acts on only the first that
 * matches. Each detail branch reads an id, and in some cases a title or type, from the parameters.
 * It starts an implicit Intent by action string only when the required values are non-empty,
 * either with extras for the target page or with an H5 URL built on AppConfig.baseUrl. After a
 * branch finishes, the stored pending-link value is reset, and open just forwards to route.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.localstore.CommonDataStore;

import com.framework.lib.util.StringUtil2;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.utils.JumpUtils;

import java.util.Map;

/**
 * 深度链接路由器
 *
 * 根据URL规则匹配并执行对应的跳转逻辑
 * 支持各种应用内页面的深度链接跳转
 */
public class DeepLinkRouter {

    /**
     * 路由跳转
     *
     * @param context 上下文
     * @param url     深度链接URL
     */
    public static void route(Context context, String url) {
        // Any exception in the branches, such as startActivity finding no activity for the action,
        // is caught below and printed, which also skips the reset of the stored link.
        try {
            // 提取URL参数
            Map<String, String> params = StringUtil2.getUrlParams(url);

            // 福利商城商品详情
            if (url.contains("segi.bonuse-sys.detail")) {
                // A null params map ends route at once, so the stored link is not reset; a present
                // map with an empty id falls through to the reset with nothing started.
                if (params == null) return;
                String commodityId = params.get("id");
                if (!TextUtils.isEmpty(commodityId)) {
                    Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_url",
                            AppConfig.baseUrl + "h5/bonuses-h5-v2/index.html#/commodityDetail/" + commodityId);
                    context.startActivity(intent);
                }
            }
            // 营销活动列表
            else if (url.contains("segi.activity-manage.list")) {
                // Needs no parameters, so this branch runs even when params is null.
                context.startActivity(new Intent("com.ganglian.uhome.action.ACT_MANAGE_LIST"));
            }
            // 营销活动详情
            else if (url.contains("segi.activity-manage.detail")) {
                if (params == null) return;
                String dataObj = params.get("id");
                if (!TextUtils.isEmpty(dataObj)) {
                    // The id goes to JumpUtils.openActivity with false as its third argument; that
                    // helper, not an Intent built here, opens the page.
                    JumpUtils.openActivity(context, dataObj, false);
                }
            }
            // PGC（专业生成内容）详情
            else if (url.contains("segi.pgc.detail")) {
                if (params == null) return;
                // PGC, UGC, topic and notice detail read the key objId, while the bonus and
                // activity detail branches read id.
                String pgcId = params.get("objId");
                if (!TextUtils.isEmpty(pgcId)) {
                    Intent intent = new Intent("com.ganglian.uhome.action.PICTORIAL_DETAIL");
                    intent.putExtra("pictorial_id", pgcId);
                    context.startActivity(intent);
                }
            }
            // UGC（用户生成内容）详情
            else if (url.contains("segi.ugc.detail")) {
                if (params == null) return;
                String objId = params.get("objId");
                String objType = params.get("objType");
                String operationType = params.get("operationType");

                // All three values must be non-empty; for example objId=9 and objType=2 with
                // operationType missing starts nothing but still resets the stored link.
                if (!TextUtils.isEmpty(objId) && !TextUtils.isEmpty(objType) && !TextUtils.isEmpty(operationType)) {
                    Intent intent;
                    // 闲置信息走特殊页面
                    if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {
                        intent = new Intent("com.ganglian.uhome.action.IDLE_DETAIL");
                    } else {
                        intent = new Intent("com.ganglian.uhome.action.UGC_DETAIL");
                    }
                    intent.putExtra("obj_id", objId);
                    intent.putExtra("obj_type", objType);
                    intent.putExtra("ugc_type", operationType);
                    context.startActivity(intent);
                }
            }
            // 话题详情
            else if (url.contains("segi.topic.detail")) {
                if (params == null) return;
                String topicId = params.get("objId");
                if (!TextUtils.isEmpty(topicId)) {
                    Intent intent = new Intent("com.ganglian.uhome.action.TOPIC_DETAIL");
                    intent.putExtra("topic_id", topicId);
                    context.startActivity(intent);
                }
            }
            // 资讯详情
            else if (url.contains("segi.notice.detail")) {
                if (params == null) return;
                String pgcId = params.get("objId");
                String title = params.get("title");
                // Here the title is required as well and is passed as a second extra next to the
                // built URL.
                if (!TextUtils.isEmpty(pgcId) && !TextUtils.isEmpty(title)) {
                    Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_url",
                            AppConfig.baseUrl + "h5/community-news-h5/?#/news/newsDetail?isHideHeader=1&infoId=" + pgcId);
                    intent.putExtra("params_title", title);
                    context.startActivity(intent);
                }
            }

            // 清除深度链接缓存
            CommonDataStore.getInstance().setTurnToActivity("");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The name MainActivity calls route by. */
    public static void open(Context context, String url) {
        route(context, url);
    }
}

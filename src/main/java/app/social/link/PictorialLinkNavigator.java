/*
 * Opens the screen for a pictorial or recommendation item, checking in order: a pictorial detail
 * screen when the type equals the PICTORIAL enum value, a topic detail screen for ACTIVITY, and
 * otherwise a route through AdvertActionRouter chosen by the link mode. Both methods follow this
 * order but read their values from different fields. An item that matches no branch opens nothing.
 */
package app.social.link;

import android.content.Context;
import android.content.Intent;

import app.advert.action.AdvertActionRouter;

import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.mp.social.module.pgc.model.PictorialInfo;
import com.welvaza.mp.social.module.pgc.model.RecommendBean;
import com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity;
import com.welvaza.view.social.module.topic.activity.TopicDetailActivity;

/**
 * Route to PGC or topic detail from business objects, otherwise to the configured link
 * through {@link AdvertActionRouter}.
 */
public class PictorialLinkNavigator {

    public static void openByInfo(PictorialInfo pictorialInfo, Context context) {
        // The enum value is turned into a string because it is compared with the item's type
        // field, which matches only when it holds the same text; a null type fails both checks and
        // falls through to the link mode.
        if (String.valueOf(BbsBussEnums.PICTORIAL.value()).equals(pictorialInfo.type)) {
            Intent intent = new Intent(context, PictorialDetailActivity.class);
            // Id and title are passed through String.valueOf, so the detail screens receive them
            // as strings whatever the field types are.
            intent.putExtra("pictorial_id", String.valueOf(pictorialInfo.pictorialId));
            intent.putExtra("pictorial_name", String.valueOf(pictorialInfo.pictorialTitle));
            context.startActivity(intent);
        } else if (String.valueOf(BbsBussEnums.ACTIVITY.value()).equals(pictorialInfo.type)) {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("topic_id", String.valueOf(pictorialInfo.pictorialId));
            intent.putExtra("topic_name", String.valueOf(pictorialInfo.pictorialTitle));
            context.startActivity(intent);
        } else if ("0".equals(pictorialInfo.linkMode) || "1".equals(pictorialInfo.linkMode)) {
            AdvertActionRouter.routeAction(context, 0, pictorialInfo.linkMode,
                    pictorialInfo.linkModules, "");
        } else if ("2".equals(pictorialInfo.linkMode)) {
            // For mode 2, the two listed module codes take the item's url as the target, while
            // every other code takes linkDetail.
            if (!"100999".equals(pictorialInfo.linkModules)
                    && !"100998".equals(pictorialInfo.linkModules)) {
                AdvertActionRouter.routeAction(context, 0, pictorialInfo.linkModules,
                        pictorialInfo.linkDetail, "");
            } else {
                AdvertActionRouter.routeAction(context, 0, pictorialInfo.linkModules,
                        pictorialInfo.url, "");
            }
        }
    }

    public static void openByRecommend(Context context, RecommendBean recommendBean) {
        if (String.valueOf(BbsBussEnums.PICTORIAL.value()).equals(recommendBean.getObjType())) {
            Intent intent = new Intent(context, PictorialDetailActivity.class);
            intent.putExtra("pictorial_id", String.valueOf(recommendBean.getPgcId()));
            intent.putExtra("pictorial_name", String.valueOf(recommendBean.getTitle()));
            context.startActivity(intent);
        } else if (String.valueOf(BbsBussEnums.ACTIVITY.value()).equals(recommendBean.getObjType())) {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("topic_id", String.valueOf(recommendBean.getPgcId()));
            intent.putExtra("topic_name", String.valueOf(recommendBean.getTitle()));
            context.startActivity(intent);
        } else if ("0".equals(recommendBean.getLinkMode())
                || "1".equals(recommendBean.getLinkMode())) {
            AdvertActionRouter.routeAction(context, 0, recommendBean.getLinkMode(),
                    recommendBean.getLinkModules(), "");
        } else if ("2".equals(recommendBean.getLinkMode())) {
            // Unlike openByInfo, mode 2 here always passes linkDetail; there is no url case for
            // any module code.
            AdvertActionRouter.routeAction(context, 0, recommendBean.getLinkModules(),
                    recommendBean.getLinkDetail(), "");
        }
    }

}

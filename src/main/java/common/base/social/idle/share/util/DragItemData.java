package common.base.social.idle.share.util;

import app.mp.social.module.ugc.util.IdleShareUtils;

/**
 * The idle-goods share helpers (type mapping, share channels, opening the idle screen) under the
 * name these callers use; everything comes from {@link IdleShareUtils}.
 */
public class DragItemData extends IdleShareUtils {
}

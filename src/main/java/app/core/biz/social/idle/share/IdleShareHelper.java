package app.core.biz.social.idle.share;

import app.mp.social.module.ugc.util.IdleShareUtils;

/**
 * The idle-goods share helpers (type mapping, share channels, opening the idle screen) under the
 * name these callers use; everything comes from {@link IdleShareUtils}.
 */
public class IdleShareHelper extends IdleShareUtils {
}

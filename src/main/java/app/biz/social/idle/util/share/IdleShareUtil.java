package app.biz.social.idle.util.share;

import app.mp.social.module.ugc.util.IdleShareUtils;

/**
 * The idle-goods share helpers (type mapping, share channels, opening the idle screen) under the
 * name these callers use; everything comes from {@link IdleShareUtils}.
 */
public class IdleShareUtil extends IdleShareUtils {
}

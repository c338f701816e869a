/*
 * Carries a like count, stored as text, with a list of PraiseVo entries.
 */
package com.welvaza.mp.social.module.pgc.model;

import java.util.List;

public class PraiseListVo {
    public String likeItCount;
    public List<PraiseVo> likeIt;
}

/*
 * Router provider contract with one call taking an oaCode string.
 */
package com.welvaza.baselib.router;

import com.framework.router.facade.template.IProvider;

public interface OfficialAccountsUtil extends IProvider {
    void openOfficialAccount(String oaCode);
}

/*
 * Serializable payment option (id, name, pay URL, picture, payee), where isChecked marks the
 * chosen option in a list.
 */
package com.welvaza.baselib.mp.pay.model;

import java.io.Serializable;

public class PaymentMethodInfo implements Serializable {

    public String id;

    public String name;

    public String payUrl;

    public String pic;

    public String payeeId;

    public boolean isChecked;
}

/*
 * A response carrying a list of privilege entries that is never returned as null.
 */
package com.drarotro.ui.payment.paymentModel;

import com.drarotro.bean.RespBean;

import java.util.ArrayList;
import java.util.List;

public class VipCardResponseBean extends RespBean {

    List<PrivilegeBean> privileges;

    /**
     * A missing list is replaced by an empty list stored in the field, so later calls return the
     * same instance.
     */
    public List<PrivilegeBean> getPrivileges() {
        if(privileges == null) {
            privileges = new ArrayList<>();
        }
        return privileges;
    }
}

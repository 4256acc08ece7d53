// Stand-in for the JD Kepler SDK (com.kepler.jd): plain stand-in, init succeeds and opening a JD page answers "JD app not installed".
package com.kepler.jd.sdk.bean;

/**
 * Extra tracking values sent along when a JD page is opened.
 */
public class KeplerAttachParameter {
    private String customerInfo = "";
    private String positionId = "";

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}

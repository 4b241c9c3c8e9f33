/*
 * Plain bean describing one customer with the customer it belongs to (by id and name), one branch
 * customer id and a creation date; it holds values only and checks nothing, so any of them may be
 * null.
 */
package com.ai.bss.business.dto.customer;

import java.util.Date;

public class AddCustomerReationRespDto {

    private Long customerId;

    private Long belongCustomerId;

    /**
     * In the relation tests this comes back as the owner's stored name, e.g. Root for owner 1.
     */
    private String belongCustomerName;

    private Long branchCustomerId;

    private Date createDate;

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getBelongCustomerId() {
        return belongCustomerId;
    }

    public void setBelongCustomerId(Long belongCustomerId) {
        this.belongCustomerId = belongCustomerId;
    }

    public String getBelongCustomerName() {
        return belongCustomerName;
    }

    public void setBelongCustomerName(String belongCustomerName) {
        this.belongCustomerName = belongCustomerName;
    }

    public Long getBranchCustomerId() {
        return branchCustomerId;
    }

    public void setBranchCustomerId(Long branchCustomerId) {
        this.branchCustomerId = branchCustomerId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}

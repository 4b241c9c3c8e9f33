/*
 * Optional filter values for a customer search; in the controller tests any field left null does
 * not narrow the result, and the two dates bound the stored creation date.
 */
package com.ai.bss.business.dto.customer;

import java.util.Date;

public class QueryCustomerReqDto {

    private Long customerId;

    private String customerName;

    private String industryType;

    /**
     * Creation-date bounds; in the tests a timestamp taken between adding customer 1 and customers
     * 2 and 3 returns 2 and 3 as start and only 1 as end.
     */
    private Date startCreateDate;

    private Date endCreateDate;

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public Date getStartCreateDate() {
        return startCreateDate;
    }

    public void setStartCreateDate(Date startCreateDate) {
        this.startCreateDate = startCreateDate;
    }

    public Date getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(Date endCreateDate) {
        this.endCreateDate = endCreateDate;
    }
}

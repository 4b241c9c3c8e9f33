/*
 * One customer in a flattened customer tree, with parentId naming the customer directly above it;
 * for the test tree under 1 this gives 11 with parent 1, 111 with parent 11 and 12 with parent 1.
 */
package com.ai.bss.business.dto.customer;

public class QueryLayerCustomerRespDto {

    private Long customerId;

    private String customerName;

    private Long parentId;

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

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}

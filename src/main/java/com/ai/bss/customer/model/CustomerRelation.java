/*
 * JPA entity linking a customer to a related customer under a relation type, with two read-only
 * associations loading both customers from the same id columns as the key.
 */
package com.ai.bss.customer.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * 客户关系，以客户、关联客户和关系类型为联合主键
 */
@Entity
@IdClass(CustomerRelationId.class)
public class CustomerRelation {

    @Id
    private Long customerId;

    @Id
    private Long relCustomerId;

    @Id
    private String customerRelType;

    /**
     * insertable and updatable are false because customerId already writes this column; the
     * association only reads it, so the key field, not this object, decides what is stored.
     */
    @ManyToOne
    @JoinColumn(name = "customerId", insertable = false, updatable = false)
    private Customer customer;

    @ManyToOne
    @JoinColumn(name = "relCustomerId", insertable = false, updatable = false)
    private Customer relCustomer;

    private Date createDate;

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Copies the id into the key field so key and association agree; customer must not be null,
     * since its id is read.
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
        this.customerId = customer.getCustomerId();
    }

    public Customer getRelCustomer() {
        return relCustomer;
    }

    public void setRelCustomer(Customer relCustomer) {
        this.relCustomer = relCustomer;
        this.relCustomerId = relCustomer.getCustomerId();
    }

    public String getCustomerRelType() {
        return customerRelType;
    }

    public void setCustomerRelType(String customerRelType) {
        this.customerRelType = customerRelType;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}

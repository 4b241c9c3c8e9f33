/*
 * Contract for reading and maintaining parent/child "branch" relations between customers. It
 * covers listing direct or all descendant customers, adding, updating or deleting a relation from
 * the parent or child side, and paging through stored relations.
 */
package com.ai.bss.customer.service;

import com.ai.bss.business.dto.customer.AddCustomerReationRespDto;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.customer.model.CustomerRelation;
import com.ai.bss.infrastructure.protocol.RequestParams;

import java.util.List;

public interface CustomerReationService {

    List<Customer> findAllBranchCustomerByCustomerId(Long customerId);

    List<Customer> findBranchCustomerByCustomerId(Long customerId);

    List<Customer> findRootCustomer();

    AddCustomerReationRespDto addCustomerReation(Long customerId, Long belongCustomerId, Long branchCustomerId);

    void updateCustomerReation(Long customerId, Long belongCustomerId, Long branchCustomerId);

    void deleteCustomerReation(Long customerId, Long belongCustomerId, Long branchCustomerId);

    List<CustomerRelation> queryCustomerReation(RequestParams<Long> params);
}

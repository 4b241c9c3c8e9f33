/*
 * Customer repository adding Specification queries for dynamic filters; findByCustomerId returns
 * null when no row matches.
 */
package com.ai.bss.customer.repository;

import com.ai.bss.customer.model.Customer;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CustomerRepository extends JpaRepository<Customer, Long>, JpaSpecificationExecutor<Customer> {

    Customer findByCustomerId(Long customerId);
}

/*
 * Spring Data repository for relations keyed by the composite id, with derived finders that match
 * on the customer association, that is on its id.
 */
package com.ai.bss.customer.repository;

import com.ai.bss.customer.model.Customer;
import com.ai.bss.customer.model.CustomerRelation;
import com.ai.bss.customer.model.CustomerRelationId;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface CustomerRelationRepository extends JpaRepository<CustomerRelation, CustomerRelationId> {

    List<CustomerRelation> findAllByCustomerAndCustomerRelType(Customer customer, String customerRelType);

    /**
     * Paged variant; the Page also carries the total count across all pages.
     */
    Page<CustomerRelation> findAllByCustomer(Customer customer, Pageable pageable);
}

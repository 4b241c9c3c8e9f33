/*
 * Maintains "branch" relations between customers through CustomerRelationRepository. In each
 * relation, customer is the parent and relCustomer is the child. Lookups use a Customer holding
 * only an id as the query key. Add, update and delete fill one CustomerRelation object, first for
 * the link from the parent (belongCustomerId) and then for the link to the child
 * (branchCustomerId). Because the class is @Transactional, the repository calls made within one
 * public method run in a single transaction.
 */
package com.ai.bss.customer.service.impl;

import com.ai.bss.business.dto.customer.AddCustomerReationRespDto;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.customer.model.CustomerRelation;
import com.ai.bss.customer.repository.CustomerRelationRepository;
import com.ai.bss.customer.repository.CustomerRepository;
import com.ai.bss.customer.service.CustomerReationService;
import com.ai.bss.infrastructure.protocol.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CustomerReationServiceImpl implements CustomerReationService {

    @Autowired
    CustomerRelationRepository customerRelationRepository;

    @Autowired
    CustomerRepository customerRepository;

    @Override
    public List<Customer> findAllBranchCustomerByCustomerId(Long customerId) {
        // The recursion fills this list in place and also returns it.
        List<Customer> resultList = new ArrayList<Customer>();
        resultList = recursionQueryBranchCustomer(customerId, resultList);
        return resultList;
    }

    /**
     * Walks depth-first, adding each child and then that child's descendants before the next
     * sibling. For example, if A has children B and C and B has child D, the result is [B, D, C].
     * No visited set is kept, so the relations below customerId are expected to contain no cycle.
     */
    private List<Customer> recursionQueryBranchCustomer(Long customerId, List<Customer> allChild) {
        Customer customer = new Customer();
        customer.setCustomerId(customerId);
        List<CustomerRelation> resultList = customerRelationRepository.findAllByCustomerAndCustomerRelType(customer, "branch");
        if (resultList.size() > 0) {
            for (CustomerRelation object : resultList) {
                allChild.add(object.getRelCustomer());
                recursionQueryBranchCustomer(object.getRelCustomer().getCustomerId(), allChild);
            }
        }
        return allChild;
    }

    @Override
    public List<Customer> findBranchCustomerByCustomerId(Long customerId) {
        List<Customer> result = new ArrayList<Customer>();
        Customer queryCustomer = new Customer();
        queryCustomer.setCustomerId(customerId);
        // Returns one level only: the relCustomer of each relation whose parent is customerId.
        List<CustomerRelation> resultList = customerRelationRepository.findAllByCustomerAndCustomerRelType(queryCustomer, "branch");
        if (resultList.size() > 0) {
            for (CustomerRelation relation : resultList) {
                result.add(relation.getRelCustomer());
            }
        }
        return result;
    }

    @Override
    public List<Customer> findRootCustomer() {
        return null;
    }

    @Override
    public AddCustomerReationRespDto addCustomerReation(Long customerId, Long belongCustomerId, Long branchCustomerId) {
        Customer customer = new Customer();
        AddCustomerReationRespDto reationRespDto = new AddCustomerReationRespDto();
        CustomerRelation customerRelation = new CustomerRelation();
        customerRelation.setCustomerRelType("branch");
        if (customer != null) {
            customer.setCustomerId(customerId);
            reationRespDto.setCustomerId(customerId);
        }
        // With belongCustomerId, saves the relation belongCustomer → customerId, so customerId
        // becomes a child of that customer. The response carries the parent id and name read from
        // the saved relation.
        if (belongCustomerId != null) {
            Customer belongCustomer = new Customer(belongCustomerId);
            customerRelation.setCustomer(belongCustomer);
            customerRelation.setRelCustomer(customer);
            customerRelation.setCreateDate(new Date());
            CustomerRelation result = customerRelationRepository.save(customerRelation);
            reationRespDto.setBelongCustomerId(result.getCustomer().getCustomerId());
            reationRespDto.setBelongCustomerName(result.getCustomer().getCustomerName());
        }
        // With branchCustomerId, the same relation object is pointed at customerId →
        // branchCustomer, making that customer a child of customerId. The child id is reported.
        if (branchCustomerId != null) {
            Customer branchCustomer = new Customer(branchCustomerId);
            customerRelation.setCustomer(customer);
            customerRelation.setRelCustomer(branchCustomer);
            customerRelationRepository.save(customerRelation);
            customerRelation.setCreateDate(new Date());
            CustomerRelation result = customerRelationRepository.save(customerRelation);
            reationRespDto.setBranchCustomerId(result.getRelCustomer().getCustomerId());
        }
        // The response's create date is taken when the response is built, separately from the
        // dates set on the relation.
        reationRespDto.setCreateDate(new Date());
        return reationRespDto;
    }

    @Override
    public void updateCustomerReation(Long customerId, Long belongCustomerId, Long branchCustomerId) {
        Customer customer = new Customer();
        CustomerRelation customerRelation = new CustomerRelation();
        customerRelation.setCustomerRelType("branch");
        if (customer != null) {
            customer.setCustomerId(customerId);
        }
        if (belongCustomerId != null) {
            Customer belongCustomer = new Customer(belongCustomerId);
            customerRelation.setCustomer(belongCustomer);
            customerRelation.setRelCustomer(customer);
            // saveAndFlush pushes each write to the database right away instead of waiting for the
            // transaction to commit.
            customerRelationRepository.saveAndFlush(customerRelation);
        }
        if (branchCustomerId != null) {
            Customer branchCustomer = new Customer(branchCustomerId);
            customerRelation.setCustomer(customer);
            customerRelation.setRelCustomer(branchCustomer);
            customerRelationRepository.saveAndFlush(customerRelation);
        }
    }

    @Override
    public void deleteCustomerReation(Long customerId, Long belongCustomerId, Long branchCustomerId) {
        Customer customer = new Customer();
        CustomerRelation customerRelation = new CustomerRelation();
        customerRelation.setCustomerRelType("branch");
        if (customer != null) {
            customer.setCustomerId(customerId);
        }
        // Deletes by passing relations built from ids, in the same parent → child direction that
        // addCustomerReation stores for each side.
        if (belongCustomerId != null) {
            Customer belongCustomer = new Customer(belongCustomerId);
            customerRelation.setCustomer(belongCustomer);
            customerRelation.setRelCustomer(customer);
            customerRelationRepository.delete(customerRelation);
        }
        if (branchCustomerId != null) {
            Customer branchCustomer = new Customer(branchCustomerId);
            customerRelation.setCustomer(customer);
            customerRelation.setRelCustomer(branchCustomer);
            customerRelationRepository.delete(customerRelation);
        }
    }

    @Override
    public List<CustomerRelation> queryCustomerReation(RequestParams<Long> params) {
        // Request page numbers are 1-based while PageRequest is 0-based, so page 1 maps to index
        // 0. For example, page 3 of size 20 covers relations 41 to 60.
        Pageable pageable = new PageRequest(params.getPageNumber() - 1, params.getPageSize());
        Page<CustomerRelation> result;
        // A non-null businessParams is read as a parent customer id and limits the page to that
        // customer's relations. Otherwise all relations are paged.
        if (params.getBusinessParams() != null) {
            Customer customer = new Customer(params.getBusinessParams());
            result = customerRelationRepository.findAllByCustomer(customer,pageable);
        } else {
            result = customerRelationRepository.findAll(pageable);
        }
        // Only the page content is returned; the total count held by the Page is not passed on.
        return result.getContent();
    }

}

/*
 * Service logic for customer records. It stamps each new customer with a creation time and runs
 * filtered, paged searches built as JPA criteria predicates. It also reads, updates and deletes
 * customers by id. Its last task flattens a customer's branch tree into one list by walking the
 * relation table recursively.
 */
package com.ai.bss.customer.service.impl;

import com.ai.bss.business.dto.customer.QueryCustomerReqDto;
import com.ai.bss.business.dto.customer.QueryLayerCustomerRespDto;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.customer.model.CustomerRelation;
import com.ai.bss.customer.repository.CustomerRelationRepository;
import com.ai.bss.customer.repository.CustomerRepository;
import com.ai.bss.customer.service.CustomerService;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CustomerServiceImpl implements CustomerService{

	@Autowired
	CustomerRepository customerRepository;
	@Autowired
	CustomerRelationRepository customerRelationRepository;
	
	@Override
	public Customer saveCustomer(Customer customer) {
		// Any creation date supplied by the caller is overwritten, so the date range filters in
		// queryCustomer always compare against the server's save time.
		customer.setCreateDate(new Date());
		return customerRepository.save(customer);
	}

	@Override
	public ResponseResult<List<Customer>> queryCustomer(RequestParams<QueryCustomerReqDto> params) {
		// A predicate is added only for each non-null request field, and all of them are ANDed.
		// Id, name and industry use substring LIKE with wildcards on both sides. The date bounds
		// are strict, so a record created exactly at the start or end instant is excluded.
		Specification<Customer> specification = new Specification<Customer>() {
			
			@Override
			public Predicate toPredicate(Root<Customer> root, CriteriaQuery<?> criteriaQuery,
					CriteriaBuilder criteriaBuilder) {
				List<Predicate> list = new ArrayList<>();
				
				if(params.getBusinessParams() != null)
				{
					if(params.getBusinessParams().getCustomerId() != null)
					{
						// The numeric id is cast to a string for LIKE, so a filter of 12 matches
						// ids 12, 120 and 512.
						list.add(criteriaBuilder.like(root.get("customerId").as(String.class), "%"+params.getBusinessParams().getCustomerId()+"%"));
					}
					if(params.getBusinessParams().getCustomerName() != null)
					{
						list.add(criteriaBuilder.like(root.get("customerName").as(String.class), "%"+params.getBusinessParams().getCustomerName()+"%"));
					}
					if(params.getBusinessParams().getStartCreateDate() != null)
					{
						list.add(criteriaBuilder.greaterThan(root.get("createDate").as(Date.class), params.getBusinessParams().getStartCreateDate()));
					}
					if(params.getBusinessParams().getEndCreateDate() != null)
					{
						list.add(criteriaBuilder.lessThan(root.get("createDate").as(Date.class), params.getBusinessParams().getEndCreateDate()));
					}
					if(params.getBusinessParams().getIndustryType() != null)
					{
						list.add(criteriaBuilder.like(root.get("industryType").as(String.class), "%"+params.getBusinessParams().getIndustryType()+"%"));
					}
				}
				
				Predicate[] p = new Predicate[list.size()];
				// With no request fields set, the list is empty; and() of zero predicates is a
				// true conjunction, so every customer matches.
				return criteriaBuilder.and(list.toArray(p));
			}
		};
		
		// Ascending customerId order keeps page boundaries stable between calls.
		Sort sort =new Sort(Sort.Direction.ASC,"customerId");
		Pageable pageable = new PageRequest(params.getPageNumber()-1,params.getPageSize(),sort);//方法中已经默认页数为从0开始，所以这里输入页数要减一
		
		Page<Customer> resultPage = customerRepository.findAll(specification, pageable);
		// Only the rows of the requested page are returned; the total count held by the Page is
		// dropped.
		ResponseResult<List<Customer>> result = ResponseResult.sucess(resultPage.getContent());
		return result;
	}

	@Override
	public Customer queryCustomerByCustomerId(Long customerId) {
		return customerRepository.findByCustomerId(customerId);
	}

	@Override
	public String queryCustomerNameByCustomerId(Long customerId) {
		Customer customer = customerRepository.findByCustomerId(customerId);
		// Returns null when no customer has that id, rather than throwing.
		return customer == null ? null : customer.getCustomerName();
	}

	@Override
	public Customer updateCustomerByCustomerId(Customer customer) {
		// saveAndFlush writes the change to the database immediately instead of waiting for
		// commit.
		return customerRepository.saveAndFlush(customer);
	}

	@Override
	public void deleteCustomerByCustomerId(Long customerId) {
		customerRepository.delete(customerId);
	}

	@Override
	public List<QueryLayerCustomerRespDto> queryLayerCustomerRel(Long customerId) {
		List<QueryLayerCustomerRespDto> resultCustomer = new ArrayList<QueryLayerCustomerRespDto>();
		// A fresh accumulator is passed down and filled in place by every recursive call.
		return recursionQueryLayerCustomer(customerId, resultCustomer);
	}
	
	//递归查询单个客户所下属的所有分支客户
	//操作： 输入客户，查询关系表，找寻关系类型为branch的分支，再把分支的CustomerId作为输入递归查找该下一级分支
	private List<QueryLayerCustomerRespDto> recursionQueryLayerCustomer(Long customerId, List<QueryLayerCustomerRespDto> resultCustomer)
	{
		// A Customer holding only the id is built as the lookup key for the relation query; a null
		// id is looked up as 0.
		Customer customer = new Customer();
		if(customerId == null)
		{
			customer.setCustomerId(0L);
		}
		else {
			customer.setCustomerId(customerId);
		}
		List<CustomerRelation> branchCustomers = customerRelationRepository.findAllByCustomerAndCustomerRelType(customer, "branch");
		if(branchCustomers.size() > 0)
		{
			for(CustomerRelation customerRelation : branchCustomers)
			{
				Customer branch = customerRelation.getRelCustomer();
				QueryLayerCustomerRespDto respDto = new QueryLayerCustomerRespDto();
				respDto.setCustomerId(branch.getCustomerId());
				respDto.setCustomerName(branch.getCustomerName());
				// The parent is the id that was queried, so top-level branches of a null input
				// report parent 0.
				respDto.setParentId(customer.getCustomerId());
				resultCustomer.add(respDto);
				// Descendants are appended depth-first. If A has branches B and C, and B has D,
				// the list is B(parent A), D(parent B), C(parent A).
				recursionQueryLayerCustomer(branch.getCustomerId(), resultCustomer);
			}
		}
		return resultCustomer;
	}
}

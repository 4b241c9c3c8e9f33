/*
 * Exposes customer HTTP endpoints for lookups, create, update and delete, paged and layered
 * queries, and parent/child "branch" relations between customers. Each handler hands its work to
 * CustomerService or CustomerReationService, and most handlers wrap the result in a
 * ResponseResult. The all-branch and single-customer lookups return the bare data instead.
 * Parameters without @RequestBody are bound from request parameters, so an id that is left out
 * arrives as null. The handlers keep no state beyond the two injected services.
 */
package com.ai.bss.customer.controller;

import com.ai.bss.business.dto.customer.AddCustomerReationRespDto;
import com.ai.bss.business.dto.customer.QueryCustomerReqDto;
import com.ai.bss.business.dto.customer.QueryLayerCustomerRespDto;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.customer.model.CustomerRelation;
import com.ai.bss.customer.service.CustomerReationService;
import com.ai.bss.customer.service.CustomerService;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CustomerController {

    @Autowired
    CustomerReationService customerReationService;

    @Autowired
    CustomerService customerService;

    /**
     * Returns every customer reachable downward through branch relations, not just direct
     * children, by way of the relation service's recursive walk. The list is returned without a
     * ResponseResult wrapper.
     */
    @RequestMapping(value = "/queryAllBranchCustomer", method = RequestMethod.POST)
    public List<Customer> queryAllBranchCustomer(Long customerId) {
        return customerReationService.findAllBranchCustomerByCustomerId(customerId);
    }

    /**
     * 查询接口
     * 
     * @param params
     * @return
     */
    @RequestMapping(value = "/queryCustomer", method = RequestMethod.POST)
    public ResponseResult<List<Customer>> queryCustomer(@RequestBody RequestParams<QueryCustomerReqDto> params) {
        // Paging, filtering and building the response envelope all happen in CustomerService, so
        // this handler passes the request through unchanged.
        return customerService.queryCustomer(params);
    }

    /**
     * 根据客户ID查询客户详情
     * 
     * @param customerId
     * @return
     */
    @RequestMapping(value = "/queryCustomerByCustomerId", method = RequestMethod.POST)
    public Customer queryCustomerByCustomerId(Long customerId) {
        // Returns the entity directly. What comes back for an unknown id is decided by
        // CustomerService.
        return customerService.queryCustomerByCustomerId(customerId);
    }

    /**
     * 查询下级客户列表
     * 
     * @return
     */
    @RequestMapping(value = "/queryBranchCustomer", method = RequestMethod.GET)
    public ResponseResult<List<Customer>> queryBranchCustomer(Long customerId) {
        // This endpoint checks for a missing id before querying and answers with an error result
        // instead of searching with a null customer.
        if (null == customerId) {
            return ResponseResult.error("客户ID不能为空");
        }
        // Returns direct children only, one level of branch relations, unlike
        // queryAllBranchCustomer.
        List<Customer> resultList = customerReationService.findBranchCustomerByCustomerId(customerId);
        ResponseResult<List<Customer>> result = ResponseResult.sucess(resultList);
        return result;
    }

    /**
     * 添加客户
     * 
     * @param customer
     * @return
     */
    @RequestMapping(value = "/customer", method = RequestMethod.POST)
    public ResponseResult<Customer> addCustomer(@RequestBody Customer customer) {
        // Sends back the entity returned by saveCustomer, not the request body as received.
        Customer resultCustomer = customerService.saveCustomer(customer);
        ResponseResult<Customer> result = ResponseResult.sucess(resultCustomer);
        return result;
    }

    /**
     * 修改客户信息
     * 
     * @param customer
     * @return
     */
    @RequestMapping(value = "/customer", method = RequestMethod.PUT)
    public ResponseResult<Customer> updateCustomer(@RequestBody Customer customer) {
        // The customer to update is identified by the customer id carried inside the body.
        Customer resultCustomer = customerService.updateCustomerByCustomerId(customer);
        ResponseResult<Customer> result = ResponseResult.sucess(resultCustomer);
        return result;
    }

    /**
     * 删除客户
     * 
     * @param customerId
     * @return
     */
    @RequestMapping(value = "/customer", method = RequestMethod.DELETE)
    public ResponseResult<Customer> deleteCustomer(Long customerId) {
        // Returns a success result with no data once the service call completes without throwing.
        customerService.deleteCustomerByCustomerId(customerId);
        ResponseResult<Customer> result = ResponseResult.sucess();
        return result;
    }

    /**
     * 分层查询接口
     * 
     * @param customerId
     * @return
     */
    @RequestMapping(value = "/queryCustomerByLayer", method = RequestMethod.GET)
    public ResponseResult<List<QueryLayerCustomerRespDto>> queryCustomerByLayer(Long customerId) {
        // customerId is passed to the layered query without a null check here.
        List<QueryLayerCustomerRespDto> resultList = customerService.queryLayerCustomerRel(customerId);
        ResponseResult<List<QueryLayerCustomerRespDto>> result = ResponseResult.sucess(resultList);
        return result;
    }

    /**
     * Creates up to two branch relations. belongCustomerId makes customerId a child of that
     * customer, and branchCustomerId makes that customer a child of customerId. Either id may be
     * omitted.
     */
    @RequestMapping(value = "/addCustomerReation", method = RequestMethod.POST)
    public ResponseResult<AddCustomerReationRespDto> addCustomerReation(Long customerId, Long belongCustomerId,
                                                                        Long branchCustomerId) {
        AddCustomerReationRespDto dto = customerReationService.addCustomerReation(customerId, belongCustomerId, branchCustomerId);
        ResponseResult<AddCustomerReationRespDto> result = ResponseResult.sucess(dto);
        return result;
    }

    /**
     * Mirrors addCustomerReation and removes the relation for each side whose id is given.
     */
    @RequestMapping(value = "/deleteCustomerReation", method = RequestMethod.DELETE)
    public ResponseResult<CustomerRelation> deleteCustomerReation(Long customerId, Long belongCustomerId,
                                                                  Long branchCustomerId) {
        customerReationService.deleteCustomerReation(customerId, belongCustomerId, branchCustomerId);
        ResponseResult<CustomerRelation> result = ResponseResult.sucess();
        return result;
    }

    /**
     * businessParams holds an optional parent customer id used as a filter, and the page number in
     * params is 1-based.
     */
    @RequestMapping(value = "/queryCustomerReation", method = RequestMethod.POST)
    public ResponseResult<List<CustomerRelation>> queryCustomerReation(@RequestBody RequestParams<Long> params) {
        List<CustomerRelation> resultList = customerReationService.queryCustomerReation(params);
        // The count given to the result is the size of the returned page, not the total number of
        // matching relations.
        ResponseResult<List<CustomerRelation>> result = ResponseResult.sucess(resultList.size(), resultList);
        return result;
    }

}

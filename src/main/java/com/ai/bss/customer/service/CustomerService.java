/*
 * Contract for customer records. It covers saving, paged queries returned in a ResponseResult,
 * lookup of a customer or only its name by id, and update and delete by id. It also provides a
 * layered view of a customer's relations as QueryLayerCustomerRespDto rows.
 */
package com.ai.bss.customer.service;

import com.ai.bss.business.dto.customer.QueryCustomerReqDto;
import com.ai.bss.business.dto.customer.QueryLayerCustomerRespDto;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

public interface CustomerService {

    Customer saveCustomer(Customer customer);

    ResponseResult<List<Customer>> queryCustomer(RequestParams<QueryCustomerReqDto> params);

    Customer queryCustomerByCustomerId(Long customerId);

    String queryCustomerNameByCustomerId(Long customerId);

    Customer updateCustomerByCustomerId(Customer customer);

    void deleteCustomerByCustomerId(Long customerId);

    /**
     * 分层查询接口
     *
     * @param customerId
     * @return
     */
    List<QueryLayerCustomerRespDto> queryLayerCustomerRel(Long customerId);
}

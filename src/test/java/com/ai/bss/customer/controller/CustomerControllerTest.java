/*
 * Drives the customer HTTP endpoints through MockMvc against a full Spring Boot context with its
 * own in-memory H2 database. Test methods share that database and nothing rolls back, so each uses
 * its own customer ids: 100, 101, 103, and 1 to 3 for search. Lookup by id returns the customer
 * itself, while create, update and search wrap results in a success and data envelope.
 */
package com.ai.bss.customer.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.instanceOf;
import static org.hamcrest.Matchers.notNullValue;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.util.NestedServletException;

/**
 * The named H2 URL keeps this class's data apart from other test classes that use their own
 * database names.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:customer")
@AutoConfigureMockMvc
public class CustomerControllerTest {

    @Autowired
    private MockMvc mockMvc;

    private ResultActions addCustomer(String json) throws Exception {
        return mockMvc.perform(post("/customer").contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private ResultActions queryCustomer(String json) throws Exception {
        return mockMvc.perform(post("/queryCustomer").contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Response body is the bare customer, so paths such as $.customerName are read from the root.
     */
    private ResultActions detail(long customerId) throws Exception {
        return mockMvc.perform(post("/queryCustomerByCustomerId").param("customerId", String.valueOf(customerId)));
    }

    @Test
    public void addCustomerSavesItWithCreateDate() throws Exception {
        // No createDate is sent, so a non-null one in the reply and in storage shows the server
        // fills it.
        addCustomer("{\"customerId\":100,\"customerName\":\"Acme\"}")
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data.customerId").value(100))
                .andExpect(jsonPath("$.data.createDate", notNullValue()));
        detail(100).andExpect(jsonPath("$.customerName").value("Acme"))
                .andExpect(jsonPath("$.createDate", notNullValue()));
    }

    @Test
    public void updateCustomerOverwritesStoredValues() throws Exception {
        addCustomer("{\"customerId\":101,\"customerName\":\"Acme\",\"industryType\":\"Bank\"}");
        mockMvc.perform(put("/customer").contentType(MediaType.APPLICATION_JSON)
                .content("{\"customerId\":101,\"customerName\":\"Acme Ltd\",\"industryType\":\"Retail\"}"))
                .andExpect(jsonPath("$.data.customerName").value("Acme Ltd"));
        detail(101).andExpect(jsonPath("$.customerName").value("Acme Ltd"))
                .andExpect(jsonPath("$.industryType").value("Retail"));
    }

    @Test
    public void deleteCustomerRemovesItAndFailsOnMissingId() throws Exception {
        addCustomer("{\"customerId\":103,\"customerName\":\"Acme\"}");
        mockMvc.perform(delete("/customer").param("customerId", "103")).andExpect(jsonPath("$.success").value(true));
        // A missing customer comes back as an empty body, not an error envelope.
        detail(103).andExpect(content().string(""));
        try {
            // Customer 104 never existed; the repository error is not turned into a response but
            // escapes MockMvc wrapped in NestedServletException, and the AssertionError is reached
            // only if no exception is thrown.
            mockMvc.perform(delete("/customer").param("customerId", "104"));
            throw new AssertionError("deleting a missing customer must fail");
        } catch (NestedServletException e) {
            assertThat(e.getCause(), instanceOf(EmptyResultDataAccessException.class));
        }
    }

    @Test
    public void queryCustomerFiltersAndPages() throws Exception {
        addCustomer("{\"customerId\":1,\"customerName\":\"SearchA\",\"industryType\":\"Bank\"}");
        // Sleeps on both sides of the captured time so it falls strictly after customer 1's
        // creation date and before those of 2 and 3.
        Thread.sleep(20);
        long between = System.currentTimeMillis();
        Thread.sleep(20);
        addCustomer("{\"customerId\":2,\"customerName\":\"SearchB\",\"industryType\":\"Retail\"}");
        addCustomer("{\"customerId\":3,\"customerName\":\"SearchC\",\"industryType\":\"Bank\"}");
        // Left unclosed on purpose: each query appends extra filters, then closes businessParams
        // and the outer object with the trailing }}.
        String page = "{\"pageNumber\":1,\"pageSize\":10,\"businessParams\":{\"customerName\":\"Search\"";

        queryCustomer(page + "}}").andExpect(jsonPath("$.data[*].customerId", contains(1, 2, 3)));
        queryCustomer(page + ",\"customerId\":2}}").andExpect(jsonPath("$.data[*].customerId", contains(2)));
        queryCustomer(page + ",\"industryType\":\"Bank\"}}").andExpect(jsonPath("$.data[*].customerId", contains(1, 3)));
        // Dates are sent as epoch milliseconds; from the captured time on, customers 2 and 3
        // match, and up to it only customer 1.
        queryCustomer(page + ",\"startCreateDate\":" + between + "}}")
                .andExpect(jsonPath("$.data[*].customerId", contains(2, 3)));
        queryCustomer(page + ",\"endCreateDate\":" + between + "}}").andExpect(jsonPath("$.data[*].customerId", contains(1)));
        // No filter at all: page 2 of size 2 starts at the third record, which is customer 3 when
        // results run in ascending id order, since ids 100 and up sort after it.
        queryCustomer("{\"pageNumber\":2,\"pageSize\":2}").andExpect(jsonPath("$.data[0].customerId").value(3));
    }
}

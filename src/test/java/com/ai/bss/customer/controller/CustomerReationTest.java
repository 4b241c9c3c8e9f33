/*
 * Exercises the customer relation endpoints over a small four-customer tree built through the
 * public API. Relations appear stored parent to child: customer 1 relates to 11 and 12, and 11 to
 * 111. Branch queries return direct children only, while the all-branch and by-layer queries walk
 * the whole tree depth first.
 */
package com.ai.bss.customer.controller;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * 客户树：1(Root) -> 11, 12；11 -> 111
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:relation")
@AutoConfigureMockMvc
public class CustomerReationTest {

    @Autowired
    private MockMvc mockMvc;

    private ResultActions addReation(String customerId, String belongCustomerId, String branchCustomerId) throws Exception {
        return mockMvc.perform(post("/addCustomerReation").param("customerId", customerId)
                .param("belongCustomerId", belongCustomerId).param("branchCustomerId", branchCustomerId));
    }

    private ResultActions queryReation(String businessParams) throws Exception {
        return mockMvc.perform(post("/queryCustomerReation").contentType(MediaType.APPLICATION_JSON)
                .content("{\"pageNumber\":1,\"pageSize\":10" + businessParams + "}"));
    }

    /**
     * Runs before every test on the shared database; customers and relations are re-posted each
     * time, and since repeats overwrite rather than add, every test starts from the same tree even
     * after one deletes a link.
     */
    @Before
    public void buildTree() throws Exception {
        for (String customer : new String[] {"1,Root", "11,BranchA", "12,BranchB", "111,Grand"}) {
            String[] values = customer.split(",");
            mockMvc.perform(post("/customer").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"customerId\":" + values[0] + ",\"customerName\":\"" + values[1] + "\"}"));
        }
        // Puts 11 under owner 1 and 111 under 11 in one call.
        addReation("11", "1", "111");
        // Adds 12 under 1, with no owner given for customer 1.
        addReation("1", null, "12");
    }

    @Test
    public void addCustomerReationStoresBelongAndBranchLinks() throws Exception {
        // Repeats the setup call; the reply names owner 1 as Root, and a total of 3 relations
        // shows the repeat left no extra row.
        addReation("11", "1", "111")
                .andExpect(jsonPath("$.data.belongCustomerId").value(1))
                .andExpect(jsonPath("$.data.belongCustomerName").value("Root"))
                .andExpect(jsonPath("$.data.branchCustomerId").value(111));
        queryReation("").andExpect(jsonPath("$.total").value(3));
        mockMvc.perform(get("/queryBranchCustomer").param("customerId", "11"))
                .andExpect(jsonPath("$.data[*].customerId", contains(111)));
    }

    @Test
    public void deleteCustomerReationLeavesSibling() throws Exception {
        // Removes only the link from 1 to 12; 11 stays as the sole direct child.
        mockMvc.perform(delete("/deleteCustomerReation").param("customerId", "1").param("branchCustomerId", "12"))
                .andExpect(jsonPath("$.success").value(true));
        mockMvc.perform(get("/queryBranchCustomer").param("customerId", "1"))
                .andExpect(jsonPath("$.data[*].customerId", contains(11)));
    }

    @Test
    public void queryCustomerReationOfOneCustomer() throws Exception {
        // A bare number as businessParams filters to customer 1's own relations: 11 and 12, total
        // 2.
        queryReation(",\"businessParams\":1")
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.data[*].relCustomer.customerId", contains(11, 12)));
    }

    @Test
    public void queryBranchCustomerNeedsCustomerId() throws Exception {
        mockMvc.perform(get("/queryBranchCustomer").param("customerId", "1"))
                .andExpect(jsonPath("$.data[*].customerName", contains("BranchA", "BranchB")));
        // Without customerId the reply carries success false and the required-id message.
        mockMvc.perform(get("/queryBranchCustomer"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").value("客户ID不能为空"));
    }

    @Test
    public void queryAllBranchCustomerIncludesGrandchild() throws Exception {
        // Unwrapped array in depth-first order: 111 comes right after its parent 11, before 12.
        mockMvc.perform(post("/queryAllBranchCustomer").param("customerId", "1"))
                .andExpect(jsonPath("$[*].customerId", contains(11, 111, 12)));
    }

    @Test
    public void queryCustomerByLayerGivesParentIds() throws Exception {
        // Same depth-first order as the all-branch query, each entry with the id of the customer
        // directly above it.
        mockMvc.perform(get("/queryCustomerByLayer").param("customerId", "1"))
                .andExpect(jsonPath("$.data[*].customerId", contains(11, 111, 12)))
                .andExpect(jsonPath("$.data[*].parentId", contains(1, 11, 1)));
    }
}

/*
 * Uploads a small CSV to the import endpoint and checks both the reply and the rows written to the
 * customer, import_log and import_log_detail tables. The CSV holds one valid line and three
 * invalid ones, each failing a different check: missing name, non-numeric id and too few columns.
 */
package com.ai.bss.customer.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

@RunWith(SpringRunner.class)
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:import")
@AutoConfigureMockMvc
public class CustomerImportControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    public void importCustomerInfoSavesGoodLinesAndLogsBadOnes() throws Exception {
        // The header line is not counted, so the four data lines give totalCount 4; only 2001 has
        // all seven columns, a numeric id and a name.
        String csv = "customerId,customerName,vipFlag,industryType,mgmtDistrict,mgmtCounty,regionId\n"
                + "2001,Alpha,1,IT,HZ,XH,571\n"
                + "2002,,0,Retail,HZ,SC,571\n"
                + "x2003,Gamma,0,Retail,HZ,SC,571\n"
                + "2004,Delta,0,Retail\n";
        MockMultipartFile file = new MockMultipartFile("file", "customers.csv", "text/csv", csv.getBytes("UTF-8"));
        mockMvc.perform(fileUpload("/importCustomerInfo").file(file))
                .andExpect(jsonPath("$.data.totalCount").value(4))
                .andExpect(jsonPath("$.data.successCount").value(1))
                .andExpect(jsonPath("$.data.failedCount").value(3))
                .andExpect(jsonPath("$.data.status").value("1"));
        mockMvc.perform(post("/queryCustomerByCustomerId").param("customerId", "2001"))
                .andExpect(jsonPath("$.customerName").value("Alpha"))
                .andExpect(jsonPath("$.regionId").value("571"));

        // queryForMap needs exactly one import_log row, which holds because this class has its own
        // H2 database; H2 reports column names in upper case and the map keeps select order, hence
        // the exact string.
        Map<String, Object> log = jdbcTemplate.queryForMap("select total_count, success_count, failed_count from import_log");
        assertEquals("{TOTAL_COUNT=4, SUCCESS_COUNT=1, FAILED_COUNT=3}", log.toString());
        assertEquals("客户名称必传", jdbcTemplate.queryForObject(
                "select failed_reason from import_log_detail where import_data = '2002,,0,Retail,HZ,SC,571'", String.class));
        assertEquals("csv文件格式不对，文件内容必须为7列", jdbcTemplate.queryForObject(
                "select failed_reason from import_log_detail where import_data = '2004,Delta,0,Retail'", String.class));
        // Failed detail rows are marked with result 1, so all three rejected lines are logged; the
        // non-numeric id line is counted here though its reason is not checked.
        assertEquals(Integer.valueOf(3), jdbcTemplate.queryForObject(
                "select count(*) from import_log_detail where import_result = '1'", Integer.class));
    }
}

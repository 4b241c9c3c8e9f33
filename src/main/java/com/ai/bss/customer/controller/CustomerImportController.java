/*
 * Accepts an uploaded customer CSV as the multipart part "file" and passes it to
 * CustomerImportService. Any exception that escapes the import is logged and turned into an error
 * result carrying the exception message. Otherwise the import log summary is returned as a
 * success.
 */
package com.ai.bss.customer.controller;

import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.customer.service.CustomerImportService;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class CustomerImportController {
    private final static Logger log = LoggerFactory.getLogger(CustomerImportController.class);

    @Autowired
    private CustomerImportService customerImportService;

    @RequestMapping(value = "/importCustomerInfo", method = RequestMethod.POST)
    public ResponseResult importCustomerInfo(@RequestParam("file") MultipartFile file) {
        ImportLog importLog = null;
        try {
            // The service absorbs per-row failures and counts them in the returned log, so the
            // exceptions caught here are those it does not catch per row, such as a failed file
            // read.
            importLog = customerImportService.importCustomerInfo(file);
        } catch (Exception ex) {
            log.error("importCustomerInfo error: ", ex.getMessage());
            return ResponseResult.error(ex.getMessage());
        }
        return ResponseResult.sucess(importLog);
    }

}

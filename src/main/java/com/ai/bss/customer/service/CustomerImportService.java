/*
 * Contract for importing customers from an uploaded file and returning an ImportLog that
 * summarises how many rows succeeded and failed.
 */
package com.ai.bss.customer.service;

import com.ai.bss.business.importlog.model.ImportLog;

import org.springframework.web.multipart.MultipartFile;

public interface CustomerImportService {

    /**
     * 客户导入
     * @return
     */
    ImportLog importCustomerInfo(MultipartFile file);
}

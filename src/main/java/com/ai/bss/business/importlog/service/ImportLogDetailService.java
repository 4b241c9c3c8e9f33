/*
 * Service contract through which each per-record import result is stored, implemented over the
 * detail repository.
 */
package com.ai.bss.business.importlog.service;

import com.ai.bss.business.importlog.model.ImportLogDetail;

public interface ImportLogDetailService {

    /**
     * 保存导入明细日志
     */
    void saveImportLogDetail(ImportLogDetail importLogDetail);
}

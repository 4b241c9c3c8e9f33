/*
 * Service contract for import run records, backed by ImportLogServiceImpl over the repository.
 */
package com.ai.bss.business.importlog.service;

import com.ai.bss.business.importlog.model.ImportLog;

public interface ImportLogService {

    /**
     * 保存导入日志，无logId时新增，有logId时更新
     * @return 保存后的日志（含logId）
     */
    ImportLog saveImportLog(ImportLog importLog);
}

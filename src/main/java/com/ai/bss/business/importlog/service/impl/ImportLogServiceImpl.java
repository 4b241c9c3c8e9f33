/*
 * Thin transactional pass-through from the service to the repository.
 */
package com.ai.bss.business.importlog.service.impl;

import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.business.importlog.repository.ImportLogRepository;
import com.ai.bss.business.importlog.service.ImportLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImportLogServiceImpl implements ImportLogService {

    @Autowired
    ImportLogRepository importLogRepository;

    @Override
    public ImportLog saveImportLog(ImportLog importLog) {
        // Spring Data persists a log with a null id and merges one that has an id, and a merge
        // returns a different instance, so callers must use the returned log.
        return importLogRepository.save(importLog);
    }
}

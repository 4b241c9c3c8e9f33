/*
 * Stores detail rows by handing them straight to the repository, each call inside a transaction.
 */
package com.ai.bss.business.importlog.service.impl;

import com.ai.bss.business.importlog.model.ImportLogDetail;
import com.ai.bss.business.importlog.repository.ImportLogDetailRepository;
import com.ai.bss.business.importlog.service.ImportLogDetailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImportLogDetailServiceImpl implements ImportLogDetailService {

    @Autowired
    ImportLogDetailRepository importLogDetailRepository;

    @Override
    public void saveImportLogDetail(ImportLogDetail importLogDetail) {
        importLogDetailRepository.save(importLogDetail);
    }
}
